package com.milavan.sdk.common.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the parameters of a gateway call: build(method).put(key, value)...create().
 */
public class ParamBuilder {
    private final JSONObject params = new JSONObject();

    private ParamBuilder(String method) {
        put("method", method);
    }

    public static ParamBuilder build(String method) {
        return new ParamBuilder(method);
    }

    public ParamBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject create() {
        return params;
    }
}
