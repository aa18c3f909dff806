package com.milavan.wireless.cdss.protocol.response;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Header of every csp frame.
 */
public class BaseData implements Serializable {
    public String protocol;
    public String version;

    public void parseHeader(JSONObject frame) {
        protocol = frame.optString("protocol", null);
        version = frame.optString("version", null);
    }
}
