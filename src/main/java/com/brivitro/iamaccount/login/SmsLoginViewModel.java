package com.brivitro.iamaccount.login;

import androidx.lifecycle.ViewModel;

import com.brivitro.iamaccount.HttpCallback;
import com.brivitro.iamaccount.OnceLiveData;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.SdkResult;
import com.brivitro.iamaccount.login.model.MobileLoginParams;
import com.brivitro.iamaccount.login.model.MobileLoginResponse;
import com.brivitro.iamaccount.login.model.SendSmsRequest;

import evvirel.commons.util.CodeException;

/**
 * 短信登录：请求登录验证码
 */
public class SmsLoginViewModel extends ViewModel {

    public OnceLiveData<SdkResult<MobileLoginResponse>> requestLoginVerifyCode(MobileLoginParams params) {
        final OnceLiveData<SdkResult<MobileLoginResponse>> result = new OnceLiveData<>();
        HttpCallback callback = new HttpCallback<Object>(true) {
                    @Override
                    protected void onSuccess(Object data) {
                        result.setValue(SdkResult.success(new MobileLoginResponse()));
                    }

                    @Override
                    protected void onFailure(CodeException error) {
                        result.setValue(SdkResult.<MobileLoginResponse>failure(error));
                    }
                };
        HttpRepository.SERVICE.sendSms(SDKConfig.getAppId(), new SendSmsRequest(params.mobile, params.countryCode, "login"))
                .enqueue(callback);
        return result;
    }
}
