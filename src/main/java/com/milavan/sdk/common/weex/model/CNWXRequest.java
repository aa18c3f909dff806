/*
 * Pairs an api name with a map of string parameters, filled by setting the public fields directly.
 */
package com.milavan.sdk.common.weex.model;

import java.util.Map;

public class CNWXRequest {

    public String api;
    public Map<String, String> data;

    @Override
    public String toString() {
        return "CNWXRequest{" +
                "api='" + api + '\'' +
                ", data=" + data +
                '}';
    }
}
