/*
 * Stand-in for Tingyun APM (com.networkbench), which no registry serves. The app calls it around
 * lifecycle methods, clicks and library calls; here each call only does the wrapped work itself
 * and records nothing observable.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

public final class NBSActionInstrumentation {
    private static Object lastTarget;

    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object target) {
        lastTarget = target;
    }

    public static void onClickEventExit() {
        lastTarget = null;
    }

    public static void onItemClickEnter(View view, int position, Object target) {
        lastTarget = target;
    }

    public static void onItemClickExit() {
        lastTarget = null;
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object target) {
        lastTarget = target;
    }

    public static void onOptionsItemSelectedExit() {
        lastTarget = null;
    }

    public static void onPageSelectedEnter(int position, Object target) {
        lastTarget = target;
    }

    public static void onPageSelectedExit() {
        lastTarget = null;
    }

    public static void onKeyDownAction(int keyCode, String name) {
    }
}
