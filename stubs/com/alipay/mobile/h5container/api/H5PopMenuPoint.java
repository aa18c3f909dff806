/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.h5container.api;

import java.util.ArrayList;
import java.util.List;

/** The page's pop-up menu: menu points to add and to remove. */
public class H5PopMenuPoint {
    private final List<Object> addPoints = new ArrayList<Object>();
    private final List<Object> removePoints = new ArrayList<Object>();

    public List<Object> getAddPoints() {
        return addPoints;
    }

    public List<Object> getRemovePoints() {
        return removePoints;
    }
}
