/*
 * Stand-in for Alibaba UserTrack analytics (com.ut.*), a service that cannot be reached here: hits
 * and page names are kept in memory, nothing is sent.
 */
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTPageHitHelper {
    private static final UTPageHitHelper instance = new UTPageHitHelper();
    private String currentPageName;
    private final Map<String, String> pageProperties = new HashMap<String, String>();

    public static UTPageHitHelper getInstance() {
        return instance;
    }

    public void pageAppear(Object page) {
        if (currentPageName == null && page != null) {
            currentPageName = page.getClass().getSimpleName();
        }
    }

    public void pageDisAppear(Object page) {
        currentPageName = null;
        pageProperties.clear();
    }

    void setCurrentPageName(String name) {
        currentPageName = name;
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    public void updatePageProperties(Map<String, String> properties) {
        if (properties != null) {
            pageProperties.putAll(properties);
        }
    }
}
