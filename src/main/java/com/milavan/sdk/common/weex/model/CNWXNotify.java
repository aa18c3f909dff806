/*
 * Holds an event name together with a map of arbitrary values, filled by setting the public fields
 * directly.
 */
package com.milavan.sdk.common.weex.model;

import java.util.Map;

public class CNWXNotify {

    public String eventName;
    public Map<String, Object> data;

    @Override
    public String toString() {
        return "CNWXRequest{" +
                "api='" + eventName + '\'' +
                ", data=" + data +
                '}';
    }
}
