package com.brivitro.sso;

import com.brivitro.account.bean.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The SSO server's endpoints: one token endpoint for every grant, and the SMS code sender.
 */
interface SsoApi {

    @FormUrlEncoded
    @POST("oauth/access_token")
    Call<SsoInfoEntity> token(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("sms/send_code")
    Call<SsoErrorEntity> sendSms(@FieldMap Map<String, String> fields);
}
