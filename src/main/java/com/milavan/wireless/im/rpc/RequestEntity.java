package com.milavan.wireless.im.rpc;

import java.util.HashMap;
import java.util.Map;

/**
 * A call of a server method (action) with its parameters.
 */
public class RequestEntity {

    private final String action;
    private final Map<String, Object> params = new HashMap<>();

    public RequestEntity(String action) {
        this.action = action;
    }

    public RequestEntity put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
