/*
 * Stand-in for Alibaba UserTrack analytics (com.ut.*), a service that cannot be reached here: hits
 * and page names are kept in memory, nothing is sent.
 */
package com.ut.mini;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTTracker {
    private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
    private final Map<Object, String> pageNames = new HashMap<Object, String>();

    public void send(Map<String, String> hit) {
        sent.add(hit);
    }

    /** The hits sent so far (nothing leaves the device). */
    public List<Map<String, String>> getSentHits() {
        return sent;
    }

    public void updatePageName(Object page, String pageName) {
        pageNames.put(page, pageName);
        UTPageHitHelper.getInstance().setCurrentPageName(pageName);
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
        UTPageHitHelper.getInstance().updatePageProperties(properties);
    }

    public void updatePageUrl(Object page, Uri url) {
    }

    /** The page shown now and the properties set for the next one (wireless part). */
    private Object currentPage;
    private final Map<String, String> nextPageProperties = new HashMap<String, String>();

    public void pageAppear(Object page) {
        currentPage = page;
        if (!nextPageProperties.isEmpty()) {
            UTPageHitHelper.getInstance().updatePageProperties(new HashMap<String, String>(nextPageProperties));
            nextPageProperties.clear();
        }
    }

    public void pageDisAppear(Object page) {
        if (currentPage == page) {
            currentPage = null;
        }
    }

    public void updateNextPageProperties(Map<String, String> properties) {
        if (properties != null) {
            nextPageProperties.putAll(properties);
        }
    }
}
