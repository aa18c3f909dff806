package com.evrovel.hardware.scanner.gk;

import android.content.Context;
import android.content.Intent;

/**
 * Settings of the GK terminal's system scan service, sent as broadcasts like the other
 * "com.evrovel.action.*" switches.
 */
public class GKDeviceControler {

    /** Whether the scan service takes a picture with each 2D read ("extra" true/false). */
    public static void setNeedPicture(Context context, boolean need) {
        Intent intent = new Intent("com.evrovel.action.NEED_PICTURE");
        intent.putExtra("extra", need);
        context.sendBroadcast(intent);
    }
}
