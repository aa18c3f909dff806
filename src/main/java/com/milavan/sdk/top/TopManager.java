package com.milavan.sdk.top;

/**
 * The HttpEngine the login SDK's requests go through, handed in by LoginManager.initSDK.
 */
public class TopManager {
    private static HttpEngine httpEngine;

    public static void init(HttpEngine engine) {
        httpEngine = engine;
    }

    public static HttpEngine getHttpEngine() {
        return httpEngine;
    }
}
