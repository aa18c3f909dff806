package com.megvii.meglive_sdk.h;

/**
 * Stand-in for the Megvii MegLive SDK's detection listener (obfuscated name as the app imports
 * it): the liveness result (1000 = passed) and the collected data to upload.
 */
public interface b_2 {
    void onDetectFinish(String bizToken, int errorCode, String errorMessage, String data);
}
