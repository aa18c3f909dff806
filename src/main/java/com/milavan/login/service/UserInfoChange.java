package com.milavan.login.service;

import android.app.Activity;

import com.milavan.login.LoginManager;
import com.milavan.login.api.request.CheckAlipaySameRequest;
import com.milavan.login.data.Session;
import com.milavan.login.service.callback.Action;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

/**
 * Changes of the signed-in user's bindings. Both start with an Alipay authorisation of the current
 * user: changing the mobile goes on to the phone page once Alipay confirms it is the same person;
 * changing Alipay binds the newly authorised Alipay account.
 */
public class UserInfoChange {
    private final Activity activity;

    public UserInfoChange(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    public void changeMobile(boolean flag, Action<Session> action) {
        LoginManager.instance().getLoginService().loadSign(
                new UserInfoChange$1(this, activity, LoginManager.instance().getSessionCode(), action));
    }

    public void changeAlipay(Action<Boolean> action) {
        LoginManager.instance().getLoginService().loadSign(
                new UserInfoChange$5(this, activity, LoginManager.instance().getSessionCode(), action));
    }

    /**
     * Whether the Alipay account of authCode is the session's own (scene: "1" mobile change); the
     * callback is told true, or why not.
     */
    static void requestAuthCode(UserInfoChange change, String sessionCode, String authCode, String scene,
                                final Action<Boolean> callback) {
        WorkflowConfig.create().from(new CheckAlipaySameRequest(sessionCode, authCode, scene).startAction())
                .onSuccess(new SuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean same) {
                        if (same != null && same) {
                            callback.onAction(Boolean.TRUE);
                        } else {
                            callback.onFail("-1001", "支付宝账号与当前账号不一致");
                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onFail("-1000", "验证支付宝失败");
                    }
                })
                .start();
    }
}
