/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An open page: its url and start parameters, and the events sent to its JS. */
public class H5Page implements H5CoreNode {
    private final String url;
    private final Bundle params;
    private final H5Context context;
    private final List<Object[]> sentEvents = new ArrayList<Object[]>();
    private final H5Bridge bridge = new H5Bridge() {
        @Override
        public void sendToWeb(String action, JSONObject param, H5CallBack callback) {
            sentEvents.add(new Object[]{action, param});
        }
    };

    public H5Page(String url, Bundle params, android.content.Context context) {
        this.url = url;
        this.params = params;
        this.context = new H5Context(context);
    }

    public H5Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public Bundle getParams() {
        return params;
    }

    public H5Bridge getBridge() {
        return bridge;
    }

    public void sendEvent(String action, JSONObject param) {
        sentEvents.add(new Object[]{action, param});
    }

    /** Events sent to the page's JS, as {action, param}. */
    public List<Object[]> getSentEvents() {
        return sentEvents;
    }
}
