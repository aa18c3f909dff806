package com.milavan.sdk.common.device;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.helper.NetworkInfoHelper;
import com.milavan.sdk.common.util.Environment;

/**
 * The device a request comes from, as the gateway takes it.
 */
public class DevUtils {

    /** Brand, model, OS version, device id and network as one JSON text. */
    public static String getDevInfoJson(Context context) {
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("device_id", Environment.deviceID(context));
        info.put("network", new NetworkInfoHelper(context).getNetworkInfo());
        return info.toJSONString();
    }
}
