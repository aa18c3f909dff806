package com.common.tool;

import android.os.Handler;

/**
 * A Handler with a thread of its own.
 */
public class ThreadHandler extends Handler {

    private ThreadHandler(CommonHandlerThread thread, Callback callback) {
        super(thread.getLooper(), callback);
    }

    /** Starts a thread named name and returns a handler that runs callback's messages on it. */
    public static ThreadHandler createHandler(String name, Callback callback) {
        CommonHandlerThread thread = new CommonHandlerThread(name);
        thread.start();
        return new ThreadHandler(thread, callback);
    }
}
