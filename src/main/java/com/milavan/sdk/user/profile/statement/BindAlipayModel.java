/*
 * Implements the model side of an Alipay bind flow, where each method starts one server request or
 * the Alipay SDK authorization and reports only through the presenter. loadSign, requestBind,
 * requestUnbind and checkChangePhone each build a request and run it in a WorkflowConfig chain.
 * Each chain routes a successful reply's data, a server failure's code and message, or a thrown
 * BaseException to the matching presenter callback. requestAuth runs the blocking AuthTask on a
 * new thread and hands the raw result back through mHandler, which parses it and calls
 * onAuthSuccess or onAuthFailed. The bind, unbind and phone-check requests take the auth code from
 * an AlipayAuthResult.
 */
package com.milavan.sdk.user.profile.statement;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.milavan.sdk.common.exception.BaseException;
import com.milavan.sdk.common.model.BaseOutDO;
import com.milavan.sdk.common.model.ErrorInfo;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.user.api.alipay.BindAlipayRequest;
import com.milavan.sdk.user.api.alipay.GetAlipaySignRequest;
import com.milavan.sdk.user.api.alipay.UnBindAlipayRequest;
import com.milavan.sdk.user.api.mobilebind.CheckMobileCanChangeRequest;
import com.milavan.sdk.user.entity.AlipayAuthResult;

import java.util.TreeMap;
import java.util.UUID;

import workflow.Callback;
import workflow.WorkflowConfig;

public class BindAlipayModel implements BindAlipayContract.Model {


    private static final String TAG = "BindAlipayModel";

    /**
     * Set through setPresenter; every callback below calls it without a null check, so it must be
     * set before any request or authorization starts.
     */
    BindAlipayContract.Presenter presenter;

    /**
     * Created with the no-argument Handler constructor, it is bound to the Looper of the thread
     * that builds this model. handleMessage and the presenter calls it makes therefore run there
     * rather than on the auth thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only messages tagged SDK_AUTH_FLAG, as sent by requestAuth, are handled; any
                // other what value is ignored.
                case SDK_AUTH_FLAG: {
                    try {
                        String authInfo = (String) msg.obj;
                        Log.i(TAG, "allipay auth: " + authInfo);
                        // If parsing the raw result throws, the catch below only prints the trace
                        // and neither onAuthSuccess nor onAuthFailed is called.
                        AlipayAuthResult authResult = new AlipayAuthResult(authInfo);
                        String resultStatus = authResult.getResultStatus();
                        // resultStatus 为9000且result_code 为200则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            presenter.onAuthSuccess(authResult);

                        } else {
                            // 其他状态值则为授权失败
                            presenter.onAuthFailed(authResult.getMemo());
                            Log.w(TAG, "Alipay authResult: " + authResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void loadSign() {

        // A fresh random UUID goes with each sign request, so repeated calls send different ids.
        GetAlipaySignRequest request = new GetAlipaySignRequest(UUID.randomUUID().toString());

        WorkflowConfig.begin().
                then(request.startAction()).
                onNext(new Callback<BaseOutDO>() {
                    @Override
                    public boolean invoke(BaseOutDO baseOutDO) {

                        // A reply with success false still arrives in onNext and is reported with
                        // the server's errorCode and message, while thrown BaseExceptions take the
                        // onError path below.
                        if (baseOutDO.success) {
                            presenter.loadSign((String) baseOutDO.data);
                        } else {
                            presenter.onFailed(new ErrorInfo(baseOutDO.errorCode, baseOutDO.message));
                        }

                        return false;
                    }
                }).
                onError(new Callback<BaseException>() {
                    @Override
                    public boolean invoke(BaseException e) {
                        // Wraps the exception itself in ErrorInfo, so the presenter gets the same
                        // onFailed callback for both kinds of failure.
                        presenter.onFailed(new ErrorInfo(e));
                        return false;
                    }
                }).
                end();

    }

    @Override
    public void requestUnbind(AlipayAuthResult authResult) {
        // Only the auth code of the authorization result is sent to the server.
        UnBindAlipayRequest request = new UnBindAlipayRequest(authResult.getAuthCode());

        WorkflowConfig.begin().          //begin
                then(request.startAction()).
                onNext(new Callback<BaseOutDO>() {
                    @Override
                    public boolean invoke(BaseOutDO baseOutDO) {

                        if (baseOutDO.success) {
                            // The unbind reply's data is cast to Boolean and passed through as is.
                            presenter.onUnbindSuccess((Boolean) baseOutDO.data);
                        } else {
                            presenter.onFailed(new ErrorInfo(baseOutDO.errorCode, baseOutDO.message));
                        }

                        return false;
                    }
                }).
                onError(new Callback<BaseException>() {
                    @Override
                    public boolean invoke(BaseException e) {
                        presenter.onFailed(new ErrorInfo(e));
                        return false;
                    }
                }).
                end();

    }

    @Override
    public void checkChangePhone(AlipayAuthResult authResult) {

        CheckMobileCanChangeRequest request = new CheckMobileCanChangeRequest(authResult.getAuthCode());

        WorkflowConfig.begin().          //begin
                then(request.startAction()).
                onNext(new Callback<BaseOutDO>() {
                    @Override
                    public boolean invoke(BaseOutDO baseOutDO) {

                        if (baseOutDO.success) {

                            // Here the reply data is read as a String, unlike bind and unbind,
                            // which read a Boolean.
                            presenter.checkChangePhone((String) baseOutDO.data);

                        } else {
                            presenter.onFailed(new ErrorInfo(baseOutDO.errorCode, baseOutDO.message));
                        }

                        return false;
                    }
                }).
                onError(new Callback<BaseException>() {
                    @Override
                    public boolean invoke(BaseException e) {
                        presenter.onFailed(new ErrorInfo(e));
                        return false;
                    }
                }).
                end();          //end

    }

    @Override
    public void requestBind(AlipayAuthResult authResult) {
        BindAlipayRequest request = new BindAlipayRequest(authResult.getAuthCode());

        WorkflowConfig.begin().          //begin
                then(request.startAction()).
                onNext(new Callback<BaseOutDO>() {
                    @Override
                    public boolean invoke(BaseOutDO baseOutDO) {

                        if (baseOutDO.success) {
                            presenter.onBindSuccess((Boolean) baseOutDO.data);
                        } else {
                            presenter.onFailed(new ErrorInfo(baseOutDO.errorCode, baseOutDO.message));
                        }

                        return false;
                    }
                }).
                onError(new Callback<BaseException>() {
                    @Override
                    public boolean invoke(BaseException e) {
                        presenter.onFailed(new ErrorInfo(e));
                        return false;
                    }
                }).
                end();         //end

    }

    /**
     * Tag shared by the auth thread's Message and the switch in mHandler.
     */
    public static final int SDK_AUTH_FLAG = 1;

    @Override
    public void requestAuth(final Activity activity, final String sign) {

        Log.i(TAG, "支付宝拉起SDK： " + sign);

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // AuthTask.auth blocks until the Alipay authorization finishes, which is why it
                // runs on authThread instead of the calling thread.
                AuthTask authTask = new AuthTask(activity);
                String result = authTask.auth(sign, true);

                // The result string crosses back to mHandler's thread in msg.obj.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

        };

        // 必须异步调用
        Thread authThread = new Thread(runnable);
        authThread.start();

    }

    public void setPresenter(BindAlipayContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds the two sign parameters in a TreeMap, which keeps its keys sorted, so method always
     * precedes target_id. target_id is a new random UUID on each call.
     */
    private TreeMap<String, String> getSignParams() {
        TreeMap<String, String> bizParams = new TreeMap<String, String>();

        bizParams.put("method", "milavan.yima.alipay.auth.sign");
        bizParams.put("target_id", UUID.randomUUID().toString());

        return bizParams;
    }


}
