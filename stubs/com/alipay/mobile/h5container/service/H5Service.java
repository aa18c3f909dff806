/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.h5container.service;

import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The container service: plugins, providers, menu points and the stack of open pages. */
public class H5Service implements com.alipay.mobile.h5container.api.H5CoreNode {

    /** Providers by interface name. */
    public static class ProviderManager {
        private final Map<String, Object> providers = new HashMap<String, Object>();

        public void setProvider(String name, Object provider) {
            providers.put(name, provider);
        }

        public Object getProvider(String name) {
            return providers.get(name);
        }
    }

    /** Extension points by class name. */
    public static class PointManager {
        private final Map<String, Object> points = new HashMap<String, Object>();

        public Object getPoint(String name) {
            return points.get(name);
        }

        public void setPoint(String name, Object point) {
            points.put(name, point);
        }
    }

    private final ProviderManager providerManager = new ProviderManager();
    private final PointManager pointManager = new PointManager();
    private final Map<H5Plugin, H5EventFilter> plugins = new LinkedHashMap<H5Plugin, H5EventFilter>();
    private final List<H5Page> pages = new ArrayList<H5Page>();

    public ProviderManager getProviderManager() {
        return providerManager;
    }

    public PointManager getPointManager() {
        return pointManager;
    }

    public void registerPlugin(H5Plugin plugin) {
        H5EventFilter filter = new H5EventFilter();
        plugin.onPrepare(filter);
        plugin.onInitialize(this);
        plugins.put(plugin, filter);
    }

    /** Opens a page (no web view here); it becomes the top page. */
    public H5Page startPage(android.content.Context context, String url, Bundle params) {
        H5Page page = new H5Page(url, params, context);
        pages.add(page);
        return page;
    }

    public H5Page getTopH5Page() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public void popPage() {
        if (!pages.isEmpty()) {
            pages.remove(pages.size() - 1);
        }
    }

    /**
     * Hands a JS API call to the plugins whose filter names its action: interceptEvent first, then
     * handleEvent; true once a plugin has taken it.
     */
    public boolean sendEvent(H5Event event, H5BridgeContext context) {
        for (Map.Entry<H5Plugin, H5EventFilter> e : plugins.entrySet()) {
            if (e.getValue().hasAction(event.getAction()) && e.getKey().interceptEvent(event, context)) {
                return true;
            }
        }
        for (Map.Entry<H5Plugin, H5EventFilter> e : plugins.entrySet()) {
            if (e.getValue().hasAction(event.getAction()) && e.getKey().handleEvent(event, context)) {
                return true;
            }
        }
        return false;
    }
}
