/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.aspect;

/** A join point of the framework: the method signature being run and its target. */
public class FrameworkPoint {
    private final String pointCut;
    private final Object target;

    public FrameworkPoint(String pointCut, Object target) {
        this.pointCut = pointCut;
        this.target = target;
    }

    public String getPointCut() {
        return pointCut;
    }

    public Object getTarget() {
        return target;
    }
}
