package com.evrovel.zto.s;

import android.app.Activity;

import com.security.inner.enhance.x;

/**
 * Singleton: the constructor is private, and callers obtain the instance through getInstance.
 */
public class FaceRecognition {

    /**
     * Base64 segments separated by '~', with a trailing '~'.
     */
    private static final String encodedMessages = "RmFjZVJlY29nbml0aW9uRmFpbA==~YWN0aXZpdHkgaXMgbnVsbA==~Y2FsbGJhY2sgaXMgbnVsbA==~dG9rZW4gPSA=~dXVJZCA9IA==~";
    private static FaceRecognition instance = new FaceRecognition();

    private FaceRecognition() {
    }

    public static FaceRecognition getInstance() {
        return (FaceRecognition) x.l(16777224);
    }

    /**
     * Each public method passes this and its arguments to x with a fixed id. The id and the
     * argument order must stay paired.
     */
    public void faceRecognition(Activity activity, String input, String extra, ZTOFaceSDKCallback callback) {
        x.v(16777225, this, activity, input, extra, callback);
    }

    public void goToFaceWelcome(Activity activity, String input, String extra, ZTOFaceSDKCallback callback) {
        x.v(16777226, this, activity, input, extra, callback);
    }

    public void setDevURL() {
        x.v(16777227, this);
    }

    public void setQaURL() {
        x.v(16777228, this);
    }

    public void setSSOAppID(String appId) {
        x.v(16777229, this, appId);
    }
}
