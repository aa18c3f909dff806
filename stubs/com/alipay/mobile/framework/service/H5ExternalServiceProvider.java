/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.framework.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The container services registered by the host, by interface name. */
public class H5ExternalServiceProvider {
    private static final H5ExternalServiceProvider instance = new H5ExternalServiceProvider();
    private final Map<String, Object> providers = new ConcurrentHashMap<>();

    public static H5ExternalServiceProvider getInstance() {
        return instance;
    }

    public void setProvider(String interfaceName, Object provider) {
        providers.put(interfaceName, provider);
    }

    public Object getProvider(String interfaceName) {
        return providers.get(interfaceName);
    }
}
