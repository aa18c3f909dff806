/*
 * Stand-in for Tingyun APM (com.networkbench), which no registry serves. The app calls it around
 * lifecycle methods, clicks and library calls; here each call only does the wrapped work itself
 * and records nothing observable.
 */
package com.networkbench.agent.impl.instrumentation;

public final class NBSAppInstrumentation {
    private static String lastActivity;

    private NBSAppInstrumentation() {
    }

    public static void activityCreateBeginIns(String name) {
        lastActivity = name;
    }

    public static void activityCreateEndIns() {
    }

    public static void activityStartBeginIns(String name) {
        lastActivity = name;
    }

    public static void activityStartEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
        lastActivity = name;
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
        lastActivity = name;
    }

    public static void activityResumeEndIns() {
    }
}
