/*
 * Stand-in for Alibaba UserTrack analytics (com.ut.*), a service that cannot be reached here: hits
 * and page names are kept in memory, nothing is sent.
 */
package com.ut.device;

import android.content.Context;
import android.provider.Settings;

public class UTDevice {
    /** The device id UT would report: here the Android id. */
    public static String getUtdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
