package com.evrovel.hardware;

import android.content.Context;
import android.content.Intent;

import com.evrovel.device.Config;

/**
 * Process-wide access to the device: it holds the application context the scanner was set up with
 * and tells the app when the scanner has been stopped by the device registration check.
 */
public class HardwareManager {

    private static HardwareManager instance;
    private Context context;

    private HardwareManager() {
    }

    public static synchronized HardwareManager getInstance() {
        if (instance == null) {
            instance = new HardwareManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Broadcasts {@link Config#ACTION_STOP_SCAN}: a scan was asked for while the scanner is stopped. */
    public void sendMsg() {
        if (context != null) {
            context.sendBroadcast(new Intent(Config.ACTION_STOP_SCAN));
        }
    }
}
