package com.brivitro.iamaccount.login.model;

import android.content.Context;

/**
 * 请求登录验证码（或第三方账号绑定）的参数
 */
public class MobileLoginParams {
    public final Context context;
    public final String mobile;
    public final String countryCode;
    public final String idpAccessToken;

    public MobileLoginParams(Context context, String mobile, String countryCode) {
        this(context, mobile, countryCode, null);
    }

    public MobileLoginParams(Context context, String mobile, String countryCode, String idpAccessToken) {
        this.context = context;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.idpAccessToken = idpAccessToken;
    }
}
