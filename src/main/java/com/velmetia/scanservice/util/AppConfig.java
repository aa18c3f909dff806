package com.velmetia.scanservice.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identity of this installation towards the licence server: a uuid made on first use and kept, and
 * the device id used when the IMEI cannot be read.
 */
public class AppConfig {

    private static AppConfig instance;
    private final Context context;

    private AppConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    /** Makes the installation uuid if there is none yet. */
    public void init() {
        getUuid();
    }

    public String getUuid() {
        PreferenceHelper preferences = PreferenceHelper.getInstance(context);
        String uuid = preferences.getString("UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            preferences.putString("UUID", uuid);
        }
        return uuid;
    }

    /** The Android id of the device, else the installation uuid. */
    public String getDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? getUuid() : androidId;
    }
}
