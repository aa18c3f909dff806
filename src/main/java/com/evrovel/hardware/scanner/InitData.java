package com.evrovel.hardware.scanner;

import android.content.Context;
import android.util.Log;

import com.evrovel.device.Config;
import com.evrovel.device.api.HttpRequest;
import com.evrovel.hardware.HardwareManager;

/**
 * Runs the device registration check when a scanner is set up: a device the server reports as
 * stopped gets its scanning stopped ({@link ScannerConfig#isStopScan}).
 */
public class InitData {

    private Thread thread;
    private volatile boolean cancelled = false;

    public void init(final Context context) {
        HardwareManager.getInstance().init(context);
        // the "courier.server" setting points the check at the server stand-in
        String server = System.getProperty("courier.server");
        if (server != null) {
            Config.url = server + "/Callback/Post";
        }
        cancelled = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean stopped = new HttpRequest().getState(context);
                    if (stopped && !cancelled) {
                        ScannerConfig.isStopScan = true;
                    }
                } catch (RuntimeException e) {
                    Log.d("gkdebug", "device check failed: " + e);
                }
            }
        }, "InitData");
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
