/*
 * Has an instance side and a static side. The instance side is a serializable holder for a version
 * string and a map from page name to UTPage, filled through setters. The static side keeps one
 * process-wide map from page URL to router key. savePageMap replaces that map from router targets,
 * and getRouterKeyByUrl reads it. Lookups only find keys after savePageMap has stored them;
 * otherwise a name is derived from the URL.
 */
package com.milavan.sdk.common.ut;

import android.support.annotation.NonNull;

import com.milavan.android.log.CNLog;
import com.milavan.phoenix.Target;
import com.milavan.sdk.common.util.CommonUtils;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.weex.utils.UriUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class UTPageConfig implements Serializable {
    private static final String TAG = "UTPageConfig";

    private String version;
    private Map<String, UTPage> pages;

    public UTPageConfig() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public String getVersion() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return version;
    }

    public void setVersion(String version) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.version = version;
    }

    public Map<String, UTPage> getPages() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return pages;
    }

    public void setPages(Map<String, UTPage> pages) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.pages = pages;
    }

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Keyed by page URL, valued by router key, the reverse direction of the map given to
     * savePageMap.
     */
    private static final Map<String, String> PAGE_MAP = new HashMap<> ();

    @NonNull
    public static Map<String, String> pageMap() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the live shared map rather than a copy, so changes a caller makes here affect
        // later lookups.
        return PAGE_MAP;
    }

    /**
     * 存储router key 与 url之间的map映射，方便 ut page name 与url之间的转化
     */
    public static void savePageMap(Map<String, Target> pages) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // When CommonUtils.isEmpty reports the input as empty, the existing mapping is kept rather
        // than cleared.
        if (!CommonUtils.isEmpty(pages)) {
            // 清除旧数据
            PAGE_MAP.clear();
            for(Map.Entry<String, Target> entry: pages.entrySet()) {
                // If two router keys share a URL, the key iterated later wins; for example,
                // entries a→U then b→U leave U mapped to b.
                PAGE_MAP.put(entry.getValue().getPageUrl(), entry.getKey());
            }
        }
    }

    public static String getRouterKeyByUrl(String url) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // HashMap allows a null key, so a null url is looked up like any other value.
        String routerKey = pageMap().get(url);
        // A stored key that StringUtil treats as blank counts as missing and falls through to the
        // derived name.
        if (StringUtil.isNotBlank(routerKey)) {
            return routerKey;
        } else {
            //如果没有的话，就由url生成router key
            routerKey = UriUtils.handleUTPageNameScheme(url);
            CNLog.e(TAG, "NO router key ! user this:  " + routerKey);
        }
        return routerKey;
    }
}
