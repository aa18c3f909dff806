/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/** Sends events to a page's JS. */
public interface H5Bridge {
    void sendToWeb(String action, JSONObject param, H5CallBack callback);
}
