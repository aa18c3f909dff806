package com.common.tool;

import android.os.HandlerThread;
import android.os.Process;

/**
 * Background HandlerThread of the SDK (log writer, OCR, state checks): background priority, and a
 * name prefixed "CR-" so the SDK's threads can be told apart.
 */
public class CommonHandlerThread extends HandlerThread {

    public CommonHandlerThread(String name) {
        super("CR-" + name, Process.THREAD_PRIORITY_BACKGROUND);
    }
}
