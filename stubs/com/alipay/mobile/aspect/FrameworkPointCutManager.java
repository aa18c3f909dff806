/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.aspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Advice registered for framework methods, run when the framework reaches them. */
public class FrameworkPointCutManager {
    private static final FrameworkPointCutManager instance = new FrameworkPointCutManager();
    private final Map<String, List<FrameworkPointCutAdvice>> advices = new HashMap<String, List<FrameworkPointCutAdvice>>();

    public static FrameworkPointCutManager getInstance() {
        return instance;
    }

    public void registerPointCutAdvice(String pointCut, FrameworkPointCutAdvice advice) {
        List<FrameworkPointCutAdvice> list = advices.get(pointCut);
        if (list == null) {
            list = new ArrayList<FrameworkPointCutAdvice>();
            advices.put(pointCut, list);
        }
        list.add(advice);
    }

    /** Runs the advice registered for a framework method. */
    public void onPoint(String pointCut, Object target) {
        List<FrameworkPointCutAdvice> list = advices.get(pointCut);
        if (list != null) {
            FrameworkPoint point = new FrameworkPoint(pointCut, target);
            for (FrameworkPointCutAdvice a : new ArrayList<FrameworkPointCutAdvice>(list)) {
                a.mobilePrepare(point);
            }
        }
    }
}
