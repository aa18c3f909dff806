/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.h5container.api;

import java.util.HashSet;
import java.util.Set;

public class H5EventFilter {
    private final Set<String> actions = new HashSet<String>();

    public void addAction(String action) {
        actions.add(action);
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }
}
