package com.brivitro.ztohand.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * 支付宝 SDK：授权在子线程里调起，结果回到主线程
 */
public class AlipaySdkHelper {

    private static final AlipaySdkHelper INSTANCE = new AlipaySdkHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AlipaySdkHelper getInstance() {
        return INSTANCE;
    }

    public void auth(final Activity activity, final String authInfo, final ResultMapCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }, "alipay-auth").start();
    }

    public interface ResultMapCallback {
        void onResult(Map<String, String> resultMap);
    }
}
