package com.milavan.sdk;

import android.util.Log;

/**
 * A Runnable whose work (executeRun) cannot crash the thread it is posted to: a Throwable is
 * logged.
 */
public abstract class CNRunnable implements Runnable {

    public abstract void executeRun();

    @Override
    public final void run() {
        try {
            executeRun();
        } catch (Throwable t) {
            Log.e("CNRunnable", Log.getStackTraceString(t));
        }
    }
}
