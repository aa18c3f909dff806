package com.milavan.sdk.user.face;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.milavan.sdk.common.util.CommonUtils;

/**
 * The courier's face verification, done in Alipay's certification: it is opened when Alipay is
 * installed; the listener (may be null) is told whether it could start.
 */
public class FaceAuthHelper {
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    static final String CERTIFICATION_URI = "alipays://platformapi/startapp?appId=20000067";

    /** Told whether the verification could start. */
    public interface Listener {
        void onFaceAuthStarted();

        void onFaceAuthFailed(String message);
    }

    private final Context context;
    private final Listener listener;

    public FaceAuthHelper(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void requestAuth() {
        if (!CommonUtils.isAppInstalled(context, ALIPAY_PACKAGE)) {
            if (listener != null) {
                listener.onFaceAuthFailed("手机没有安装支付宝钱包，请先安装支付宝钱包!");
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CERTIFICATION_URI));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (listener != null) {
            listener.onFaceAuthStarted();
        }
    }

    /** Opens the face verification settings (the certification itself). */
    public static void onStartFaceSetting(Context context) {
        new FaceAuthHelper(context, null).requestAuth();
    }
}
