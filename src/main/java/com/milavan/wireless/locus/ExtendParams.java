package com.milavan.wireless.locus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Values sent with every report.
 */
public class ExtendParams implements Serializable {
    private Map<String, String> params = new HashMap<>();

    public void addParams(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
