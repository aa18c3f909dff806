package com.brivitro.iamaccount.login;

import android.app.Activity;
import android.os.Bundle;

import com.brivitro.iamaccount.GenericActivity;
import com.brivitro.iamaccount.login.model.MobileLoginParams;

/**
 * 打开账号密码登录界面（LoginFragment）；带第三方 access token 时登录同时绑定该账号
 */
public class PwdLoginFragment {

    public static void start(Activity activity) {
        GenericActivity.launchFragment(activity, LoginFragment.class, new Bundle());
    }

    public static void start(Activity activity, MobileLoginParams params) {
        Bundle data = new Bundle();
        if (params != null && params.idpAccessToken != null) {
            data.putString(LoginFragment.ARGUMENTS_KEY_IDP_ACCESS_TOKEN, params.idpAccessToken);
        }
        GenericActivity.launchFragment(activity, LoginFragment.class, data);
    }
}
