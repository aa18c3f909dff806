package com.brivitro.scannerutill.urovo.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The scan service's settings: text put before and after each read, and whether a read beeps and
 * vibrates.
 */
public class SettingHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("urovo_scan_settings", Context.MODE_PRIVATE);
    }

    public static String getScanPrefix(Context context) {
        return preferences(context).getString("scan_prefix", "");
    }

    public static String getScanSuffix(Context context) {
        return preferences(context).getString("scan_suffix", "");
    }

    public static boolean isScanSounds(Context context) {
        return preferences(context).getBoolean("scan_sounds", true);
    }

    public static boolean isScanVibrate(Context context) {
        return preferences(context).getBoolean("scan_vibrate", true);
    }
}
