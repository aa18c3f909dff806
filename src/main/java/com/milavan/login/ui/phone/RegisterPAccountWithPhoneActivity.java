package com.milavan.login.ui.phone;

import android.app.Activity;
import android.content.Intent;

import com.milavan.login.LoginManager;
import com.milavan.login.service.callback.ILogin;

/**
 * Registers a personal account for a CP user who has none: the user binds a phone, then the
 * account of the Alipay auth code is logged in (forced) with it; the callback is told the result.
 * Leaving the page first cancels.
 */
public class RegisterPAccountWithPhoneActivity extends PhoneLoginActivity {
    private static ILogin.LoginCallback pendingCallback;
    private ILogin.LoginCallback callback;
    private boolean done;

    public static void action(Activity activity, String authCode, ILogin.LoginCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, RegisterPAccountWithPhoneActivity.class);
        intent.putExtra(EXTRA_AUTH_CODE, authCode);
        intent.putExtra(EXTRA_TITLE, "注册");
        intent.putExtra(EXTRA_BUTTON, "注册");
        intent.putExtra(EXTRA_TIP, "支付宝授权成功，请完善手机号");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pendingCallback;
        pendingCallback = null;
    }

    @Override
    protected void onPhoneBound(String phone) {
        done = true;
        if (callback != null) {
            LoginManager.instance().getLoginService().forceLoginByAuthCode(phone,
                    getIntent().getStringExtra(EXTRA_AUTH_CODE), callback);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // A rotation re-creates the page, which takes the callback on: nothing is cancelled
        if (isChangingConfigurations()) {
            pendingCallback = callback;
        } else if (!done && callback != null) {
            callback.onCancel();
        }
        super.onDestroy();
    }
}
