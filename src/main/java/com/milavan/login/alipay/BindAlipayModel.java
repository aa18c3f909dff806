/*
 * Drives the Alipay account binding flow for a presenter. loadSign fetches a sign bean,
 * requestAuth runs the Alipay SDK authorization on a worker thread and posts its raw result back
 * through mHandler, and requestBind or requestUnbind send the resulting auth code with the
 * presenter's session to the server. Outcomes are reported to the presenter through a success or
 * failure callback, so setPresenter must be called before any other method.
 */
package com.milavan.login.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.request.BindAlipayRequest;
import com.milavan.login.api.request.GetAlipaySignRequest;
import com.milavan.login.api.request.UnBindAlipayRequest;
import com.milavan.login.support.CNLog;

import java.util.UUID;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.WorkflowConfig;

public class BindAlipayModel implements BindAlipayContract.Model {
    /**
     * 调用SDK调起支付宝认证的flag
     */
    public static final int SDK_AUTH_FLAG = 1;

    private static final String TAG = "BindAlipayModel";

    /**
     * Set only by setPresenter and dereferenced without a null check in the callbacks and in
     * requestBind and requestUnbind, so it must be assigned before those run.
     */
    BindAlipayContract.Presenter presenter;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this model; auth results posted from the worker thread are handled, and the
     * presenter is called, on that thread.
     */
    Handler mHandler = new Handler() {
        {
            if (this == null) {
                NullGuard.fail();
            }
            Exist.started();
        }

        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            if (this == null) {
                NullGuard.fail();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Only messages tagged SDK_AUTH_FLAG are handled; any other what value is ignored.
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    try {
                        // msg.obj carries the raw string returned by AuthTask.auth in requestAuth;
                        // an exception while parsing it or inside a presenter callback is caught
                        // and printed, and the presenter then gets no result.
                        String result = (String) msg.obj;
                        CNLog.i("allipay auth: " + result);
                        AlipayAuthResult authResult = new AlipayAuthResult(result);
                        // Status 6001 goes to onAuthCancel. For example, status 9000 with result
                        // code 200 reaches onAuthSuccess, but 9000 with any other code falls
                        // through to onAuthFailed.
                        String resultStatus = authResult.getResultStatus();
                        // resultStatus 为“9000”且result_code为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            presenter.onAuthSuccess(authResult);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            presenter.onAuthCancel(authResult.getMemo());
                            CNLog.w("Alipay authResult: " + authResult);
                        } else {
                            // 其他状态值则为授权失败
                            presenter.onAuthFailed(authResult.getMemo());
                            CNLog.w("Alipay authResult: " + authResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    public BindAlipayModel() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public void setPresenter(BindAlipayPresenter bindAlipayPresenter) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        this.presenter = bindAlipayPresenter;
    }

    @Override
    public void loadSign() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each call sends a fresh random UUID string with the request, and the identity map passes
        // the response on unchanged as the AlipaySignBean for onLoadSignSuccess; failures go to
        // onLoadSignFailed.
        GetAlipaySignRequest request = new GetAlipaySignRequest(UUID.randomUUID().toString());
        WorkflowConfig.newFlow()
                .action(request.startAction())
                .map(result -> result)
                .callback(new ICallback<AlipaySignBean>() {
                    @Override
                    public void success(AlipaySignBean alipaySignBean) {
                        presenter.onLoadSignSuccess(alipaySignBean);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        presenter.onLoadSignFailed(throwable);
                    }
                })
                .execute();
    }

    @Override
    public void requestUnbind(AlipayAuthResult authResult) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The session is read from the presenter at call time. The response is mapped to null and
        // discarded, and on success the same authResult passed in is handed back to the presenter.
        UnBindAlipayRequest request = new UnBindAlipayRequest(authResult.getAuthCode(), presenter.getSession());
        WorkflowConfig.newFlow()
                .action(request.startAction())
                .map(response -> null)
                .callback(new ICallback<Object>() {
                    @Override
                    public void success(Object s) {
                        presenter.onRequestUnbindSuccess(authResult);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        presenter.onRequestUnbindFailed(throwable);
                    }
                })
                .execute();
    }

    @Override
    public void requestBind(AlipayAuthResult authResult) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Same shape as requestUnbind but with a bind request: only the auth code from the earlier
        // authorization and the current session are sent.
        BindAlipayRequest request = new BindAlipayRequest(authResult.getAuthCode(), presenter.getSession());
        WorkflowConfig.newFlow()
                .action(request.startAction())
                .map(response -> null)
                .callback(new ICallback<Object>() {
                    @Override
                    public void success(Object o) {
                        presenter.onRequestBindSuccess(authResult);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        presenter.onRequestBindFailed(throwable);
                    }
                })
                .execute();
    }

    @Override
    public void requestAuth(Activity activity, String authInfo) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("支付宝拉起SDK： " + authInfo);
        // AuthTask.auth returns its result string only when the SDK flow ends, so it runs on a new
        // thread and the result is posted to mHandler tagged SDK_AUTH_FLAG instead of being
        // handled here.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {

                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                String result = authTask.auth(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
