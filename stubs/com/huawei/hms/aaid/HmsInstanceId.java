package com.huawei.hms.aaid;

import android.content.Context;

/**
 * Stand-in for Huawei HMS's instance id (it needs HMS Core and Huawei's servers): no token can be
 * had here.
 */
public class HmsInstanceId {
    private static final HmsInstanceId instance = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return instance;
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available on this device");
    }
}
