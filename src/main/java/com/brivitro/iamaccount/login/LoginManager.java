package com.brivitro.iamaccount.login;

import android.app.Activity;
import android.os.Bundle;

import com.brivitro.iamaccount.CommonSP;
import com.brivitro.iamaccount.GenericActivity;
import com.brivitro.iamaccount.OnceLiveData;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.SDKHelper;
import com.brivitro.iamaccount.config.model.AvailableLoginMethod;
import com.brivitro.iamaccount.login.model.LoginRecord;
import com.brivitro.iamaccount.login.model.LoginToken;
import com.brivitro.iamaccount.user.User;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录流程：各登录页面的打开、验证码页面间传递的凭据、登录成功后的保存
 */
public class LoginManager {

    /**
     * 请求验证码成功后的凭据，验证码输入页面从这里取
     */
    public static LoginToken sLoginToken;

    /**
     * 打开验证码输入页面
     */
    public static MobileCodeVerify sMobileCodeVerifyImpl = (activity, token) ->
            GenericActivity.launchFragment(activity, CodeVerifyFragment.class, new Bundle());

    private static OnceLiveData<String> sWxLogin;

    public static void openUI(Activity activity, AvailableLoginMethod.LoginMode mode) {
        if (mode == AvailableLoginMethod.LoginMode.PASSWORD) {
            PwdLoginFragment.start(activity);
        } else {
            SmsLoginFragment.start(activity, null);
        }
    }

    /**
     * 微信授权登录：拉起微信，授权码经 {@link #onWxAuthCode} 回来
     */
    public static OnceLiveData<String> wxLogin() {
        sWxLogin = new OnceLiveData<>();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        WXAPIFactory.createWXAPI(SDKConfig.getAppContext(), null).sendReq(req);
        return sWxLogin;
    }

    public static void onWxAuthCode(String accessToken) {
        if (sWxLogin != null) {
            sWxLogin.setValue(accessToken);
        }
    }

    /**
     * 登录成功：保存用户和本次登录方式
     */
    static void onLoginSuccess(User user, AvailableLoginMethod.LoginMode mode, String countryCode, String mobile) {
        SDKHelper.setUser(user);
        CommonSP.setLastLoginRecord(new LoginRecord(mode.name(), countryCode, mobile));
    }
}
