package com.evrovel.device.tool;

import com.google.gson.Gson;

/**
 * One shared Gson for the device requests and the scan screens' logs and extras.
 */
public class GsonUtils {

    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
