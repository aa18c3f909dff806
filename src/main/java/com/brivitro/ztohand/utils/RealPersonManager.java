package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.evrovel.zto.s.ZTOFaceSDKCallback;
import com.brivitro.ztohand.main.mine.realperson.bean.FaceInfoResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 方法实现由 com.security.inner.enhance.x 按编号分派执行
public class RealPersonManager {
    private static final String ENCODED_STRINGS = "~LQ==~LyBwcm9jIC8gY3B1aW5mbw==~L3Byb2MgLyBjcHVpbmZv~MQ==~Mw==~VVVJRA==~YWJp77ya~ZmFjZV92ZXJpZnlfc3dpdGNo~bg==~cGVyc29uX3JlYWxfc3dpdGNo~cmVhbF9jaGVja19wcm92aW5jZQ==~djc=~djg=~6K+l5omL5py6Q1BV5p625p6E5LiN5pSv5oyB5a6e5Lq66K6k6K+BIQ==~";

    public interface FaceInfoCallback {
        void onFaceInfo(FaceInfoResponse resp);
    }

    public static void setFaceMode(int mode) {
        com.security.inner.enhance.x.v(16777301, mode);
    }

    public static void startFaceVerify(Activity activity, ZTOFaceSDKCallback callback) {
        com.security.inner.enhance.x.v(16777302, activity, callback);
    }

    public static void startFaceCheck(Activity activity, FaceInfoCallback callback) {
        com.security.inner.enhance.x.v(16777303, activity, callback);
    }

    private static void notifyFaceInfo(FaceInfoCallback callback) {
        com.security.inner.enhance.x.v(16777304, callback);
    }

    public static void setFaceSessionId(String sessionId) {
        com.security.inner.enhance.x.v(16777305, sessionId);
    }

    public static boolean hasFaceVerify() {
        return com.security.inner.enhance.x.z(16777306);
    }

    public static boolean isFaceSupported(Activity activity) {
        return com.security.inner.enhance.x.z(16777307, activity);
    }

    public static void startFaceCompare(Activity activity, ZTOFaceSDKCallback callback) {
        com.security.inner.enhance.x.v(16777308, activity, callback);
    }

    public static boolean isRealPersonEnabled() {
        return com.security.inner.enhance.x.z(16777309);
    }

    public static void startFaceRecheck(Activity activity, ZTOFaceSDKCallback callback) {
        com.security.inner.enhance.x.v(16777310, activity, callback);
    }

    public static boolean isFaceRegistered() {
        return com.security.inner.enhance.x.z(16777311);
    }

    public static void startFaceReview(Activity activity, ZTOFaceSDKCallback callback) {
        com.security.inner.enhance.x.v(16777312, activity, callback);
    }

    public static boolean isFaceVerifyPassed() {
        return com.security.inner.enhance.x.z(16777313);
    }

    public static boolean isRealNameRequired() {
        return com.security.inner.enhance.x.z(16777314);
    }

    public static boolean isFaceCheckNeeded() {
        return com.security.inner.enhance.x.z(16777315);
    }

    private static String getFaceToken() {
        return (String) com.security.inner.enhance.x.l(16777316);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public static final int STATUS_PASS = 100;
    public static final int STATUS_FAIL = 101;
    public static final int STATUS_CANCEL = 102;
    public static final int STATUS_PENDING = 103;

    public abstract static class FaceCallbackAdapter implements ZTOFaceSDKCallback {
        private static final String ENCODED_STRINGS = "MA==~";

        public void onStart() {
            com.security.inner.enhance.x.v(33554434, this);
        }

        public abstract void onResultCode(String statusCode);

        public void onRetry() {
            com.security.inner.enhance.x.v(33554435, this);
        }

        public void onDismiss() {
            com.security.inner.enhance.x.v(33554436, this);
        }

        @Override
        public void onCancel() {
            com.security.inner.enhance.x.v(33554437, this);
        }

        @Override
        public void onError() {
            com.security.inner.enhance.x.v(33554438, this);
        }

        @Override
        public void onPending() {
            com.security.inner.enhance.x.v(33554439, this);
        }

        @Override
        public void onSuccess(String personName) {
            com.security.inner.enhance.x.v(33554440, this, personName);
        }
    }
}
