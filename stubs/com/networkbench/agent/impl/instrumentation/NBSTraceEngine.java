/*
 * Stand-in for Tingyun APM (com.networkbench), which no registry serves. The app calls it around
 * lifecycle methods, clicks and library calls; here each call only does the wrapped work itself
 * and records nothing observable.
 */
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {
    private static String current;

    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
        current = name;
    }

    public static void startTracingInFragment(String name) {
        current = name;
    }

    public static void enterMethod(NBSTraceUnit unit, String name) {
        current = name;
    }

    public static void exitMethod() {
        current = null;
    }
}
