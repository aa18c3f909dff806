package com.milavan.sdk.common.constants;

/**
 * Where the SDK's TOP gateway is. The address is a setting: the system property "courier.server"
 * (the base URL of the courier server, which the program's start sets), with the TOP router path
 * after it.
 */
public class CNApis {
    public static final String SERVER_PROPERTY = "courier.server";
    public static final String TOP_PATH = "/router/rest";

    private static String server() {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            base = "http://127.0.0.1";
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static String getApiUrl() {
        return server() + TOP_PATH;
    }

    public static String getHttpsUrl() {
        return getApiUrl();
    }
}
