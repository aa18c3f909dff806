package com.milavan.sdk.common.constants;

import com.alibaba.sdk.android.oss.ClientConfiguration;

import java.net.URI;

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

    /** Where OSS uploads go: with the setting "courier.server", that server; else the host the code names. */
    public static String ossHost(String host) {
        String base = System.getProperty(SERVER_PROPERTY);
        return base == null || base.isEmpty() ? host : server();
    }

    /**
     * With the setting, the upload client reaches that server as its HTTP proxy too, the server's
     * address in the Host header: OSS SDK 2.9.5 puts an object of an IP endpoint at "//key", which the
     * server stand-in routes only in the absolute form a proxy request gives ("http://host:port//key").
     */
    public static void ossProxy(ClientConfiguration conf) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base != null && !base.isEmpty()) {
            URI server = URI.create(server());
            conf.setProxyHost(server.getHost());
            conf.setProxyPort(server.getPort());
            conf.setIpWithHeader(server.getAuthority());
        }
    }
}
