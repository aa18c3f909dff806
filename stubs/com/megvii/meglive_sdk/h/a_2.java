package com.megvii.meglive_sdk.h;

/**
 * Stand-in for the Megvii MegLive SDK's pre-detection listener (obfuscated name as the app
 * imports it): preparation started, and finished with a result code (1000 = ready).
 */
public interface a_2 {
    void onPreStart();

    void onPreFinish(String bizToken, int errorCode, String errorMessage);
}
