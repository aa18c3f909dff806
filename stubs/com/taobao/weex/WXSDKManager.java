/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

public class WXSDKManager {
    private static final WXSDKManager instance = new WXSDKManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static WXSDKManager getInstance() {
        return instance;
    }

    public void postOnUiThread(Runnable runnable, long delay) {
        uiHandler.postDelayed(runnable, delay);
    }
}
