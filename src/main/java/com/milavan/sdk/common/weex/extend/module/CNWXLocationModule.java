package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.CourierSDK;
import com.milavan.wireless.locus.OnLocationListener;
import com.milavan.wireless.locus.SimpleLocation;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCLocation": the courier's position, the last known one or a fresh fix.
 */
public class CNWXLocationModule extends WXModule {

    @JSMethod
    public void getLastLocation(JSCallback callback) {
        answer(callback, CourierSDK.instance().getLatestLocation());
    }

    @JSMethod
    public void getLocation(final JSCallback callback) {
        CourierSDK.instance().getCurrentLocation(new OnLocationListener() {
            @Override
            public void onLocation(SimpleLocation location) {
                answer(callback, location);
            }
        });
    }

    static void answer(JSCallback callback, SimpleLocation location) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", location != null);
        if (location != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("latitude", location.getLatitude());
            data.put("longitude", location.getLongitude());
            result.put("data", data);
        }
        callback.invoke(result);
    }
}
