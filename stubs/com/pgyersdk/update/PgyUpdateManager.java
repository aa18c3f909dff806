package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pgyer (蒲公英) update SDK. There is no Pgyer service here: a check finds no
 * newer build, and the answer is delivered on the main thread as the SDK does.
 */
public class PgyUpdateManager {

    private static UpdateManagerListener listener;

    public static void register(Activity activity, final UpdateManagerListener updateListener) {
        listener = updateListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateManagerListener current = listener;
                if (current != null) {
                    current.onNoUpdateAvailable();
                }
            }
        });
    }

    public static void unregister() {
        listener = null;
    }
}
