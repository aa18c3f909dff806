package com.evrovel.zto.s;

/**
 * Called once the face service has told which verification the user goes through (first
 * certification or face verification).
 */
public interface ZTOFaceSDKSWitchCallBack {
    void onResult();
}
