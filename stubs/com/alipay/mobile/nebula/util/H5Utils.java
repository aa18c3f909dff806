/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;

import java.util.HashMap;
import java.util.Map;

public class H5Utils {
    private static final Map<String, Object> services = new HashMap<String, Object>();

    static {
        services.put(H5Service.class.getName(), new H5Service());
    }

    @SuppressWarnings("unchecked")
    public static <T> T findServiceByInterface(String name) {
        return (T) services.get(name);
    }

    public static String getString(JSONObject param, String key) {
        return getString(param, key, "");
    }

    public static String getString(JSONObject param, String key, String def) {
        if (param == null || !param.containsKey(key) || param.get(key) == null) {
            return def;
        }
        return String.valueOf(param.get(key));
    }

    public static boolean getBoolean(JSONObject param, String key, boolean def) {
        if (param == null || param.get(key) == null) {
            return def;
        }
        Object v = param.get(key);
        return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
    }

    public static float getFloat(JSONObject param, String key) {
        return getFloat(param, key, 0f);
    }

    public static float getFloat(JSONObject param, String key, float def) {
        if (param == null || param.get(key) == null) {
            return def;
        }
        try {
            return Float.parseFloat(String.valueOf(param.get(key)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static JSONArray getJSONArray(JSONObject param, String key, JSONArray def) {
        if (param == null || !(param.get(key) instanceof JSONArray)) {
            return def;
        }
        return param.getJSONArray(key);
    }

    public static JSONObject getJSONObject(JSONObject param, String key, JSONObject def) {
        if (param == null || !(param.get(key) instanceof JSONObject)) {
            return def;
        }
        return param.getJSONObject(key);
    }
}
