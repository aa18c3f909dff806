package com.milavan.login.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.request.GetAlipaySignRequest;
import com.milavan.login.data.EnterpriseSession;
import com.milavan.login.support.CNLog;

import java.util.UUID;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

/**
 * Runs an Alipay authorisation: fetches the sign (milavan.member.wireless.courier.getalipaysigndata),
 * hands it to the Alipay SDK off the main thread, and tells the callback the result on the main
 * thread: the auth result when Alipay answers "9000" with result code "200", error 5 when the user
 * cancels ("6001"), error -1 otherwise.
 */
public class BindAlipayPresenter {
    public static final int ERROR_CANCEL = 5;
    public static final int ERROR_FAILED = -1;

    private final BindAlipayContract.GetAuthCallback callback;
    private final EnterpriseSession session;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BindAlipayPresenter(BindAlipayContract.GetAuthCallback callback, EnterpriseSession session) {
        this.callback = callback;
        this.session = session;
    }

    public EnterpriseSession getSession() {
        return session;
    }

    /** Authorisation only: the auth code goes to the callback, nothing is bound. */
    public void authOnly() {
        WorkflowConfig.create().from(new GetAlipaySignRequest(UUID.randomUUID().toString()).startAction())
                .onSuccess(new SuccessListener<String>() {
                    @Override
                    public void onSuccess(String sign) {
                        if (TextUtils.isEmpty(sign)) {
                            callback.onRequestError(ERROR_FAILED, "获取支付宝加签失败！");
                        } else {
                            auth(sign);
                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        CNLog.w("load alipay sign failed: " + error);
                        callback.onRequestError(ERROR_FAILED, "获取支付宝加签失败！");
                    }
                })
                .start();
    }

    private void auth(final String sign) {
        final Activity activity = callback.provideActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AlipayAuthResult result = new AlipayAuthResult(new AuthTask(activity).auth(sign, true));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }, "alipay-auth").start();
    }

    final void deliver(AlipayAuthResult result) {
        CNLog.i("alipay auth: " + result);
        if (TextUtils.equals(result.getResultStatus(), "9000") && TextUtils.equals(result.getResultCode(), "200")) {
            callback.onAuthSuccess(result);
        } else if (TextUtils.equals(result.getResultStatus(), "6001")) {
            callback.onRequestError(ERROR_CANCEL, result.getMemo());
        } else {
            callback.onRequestError(ERROR_FAILED, TextUtils.isEmpty(result.getMemo()) ? "支付宝授权失败" : result.getMemo());
        }
    }
}
