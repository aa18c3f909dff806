package com.evrovel.zto.s;

/**
 * Called once the face service has told which verification the user goes through (first
 * certification or face verification).
 */
public interface ZTOFaceSDKSWitchCallBack {
    void onResult();

    /**
     * The state could not be had: the request failed or the service answered with an error (by
     * default nothing is done).
     */
    default void onError(String message) {
    }
}
