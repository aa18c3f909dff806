/*
 * Static entry points for login-related requests over one Retrofit HttpService created at class
 * load. Password and SMS login each build an Authorization credential, then call the plain login
 * endpoint or the bind endpoint depending on whether an IDP access token is given. Their LoginInfo
 * results arrive through an inner HttpCallback that rejects null data and are forwarded through
 * the caller's public dispatch methods. Local encryption or encoding errors are reported the same
 * way before any request is made.
 */
package com.brivitro.iamaccount.login;

import com.brivitro.iamaccount.HttpCallback;
import com.brivitro.iamaccount.HttpResponse;
import com.brivitro.iamaccount.RetrofitService;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.login.model.LoginInfo;
import com.brivitro.iamaccount.login.model.SendSmsRequest;
import com.brivitro.iamaccount.user.User;
import com.brivitro.iamaccount.util.Utilities;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import evvirel.commons.util.CodeException;

/**
 * 封装登录相关接口实现代码
 */
public final class HttpRepository {
    /**
     * Built once when the class initializes and shared by every method here.
     */
    public static final HttpService SERVICE = RetrofitService.getInstance().createService(HttpService.class);

    public HttpRepository() {
        // empty implements
    }

    /**
     * 通过用户名、密码登录
     */
    public static void loginByPassword(String loginName, String password, String idAccessToken, HttpCallback<User> callback) {
        String encoded;
        try {
            // The credential is "loginName:password" as UTF-8, RSA-encrypted with the key from
            // Params.getPublicParam(), then base64-encoded.
            encoded = Utilities.base64Encode(Utilities.encryptByRSA((loginName + ":" + password).getBytes("UTF-8"),
                    Params.getPublicParam()));
            // The whole "Secret <base64>" string is URL-encoded, so its space becomes "+" in the
            // header value.
            encoded = URLEncoder.encode("Secret " + encoded, "UTF-8");
        } catch (Exception e) {
            // 加密或编码失败
            callback.dispatchFailure(e);
            // Returning stops any request from being sent after the failure was dispatched.
            return;
        }
        Call<HttpResponse<LoginInfo>> call;
        // Only a null token selects plain login; any non-null value, even empty, selects binding
        // and is sent as X-Access-Token.
        if (idAccessToken == null) {
            call = SERVICE.login(encoded, SDKConfig.getAppId());
        } else {
            call = SERVICE.bindIdpUser(encoded, idAccessToken, SDKConfig.getAppId());
        }
        // False makes a null LoginInfo fail with -1002, which then reaches the caller through
        // onFailure.
        call.enqueue(new HttpCallback<LoginInfo>(false) {
            @Override
            protected void onSuccess(LoginInfo data) {
                // The inner hook already runs on the main thread, so the caller's dispatchSuccess
                // runs its hook synchronously, after its own null check.
                callback.dispatchSuccess((User) data);
            }

            @Override
            protected void onFailure(CodeException error) {
                callback.dispatchFailure(error);
            }
        });
    }

    /**
     * 通过短信验证码登录
     */
    public static void loginBySms(String phone, String nationCode, String smsCode, String idAccessToken, HttpCallback<User> callback) {
        String encoded;
        try {
            // Only the phone is URL-encoded; the nation code and SMS code are appended as given.
            encoded = URLEncoder.encode(phone, "UTF-8");
        } catch (Exception e) {
            // 编码失败
            callback.dispatchFailure(e);
            return;
        }
        // For phone "5550100", nation code "1" and code "4321" this yields "Smsotp 55501001:4321",
        // with no separator between phone and nation code.
        encoded = "Smsotp " + encoded + nationCode + ":" + smsCode;
        Call<HttpResponse<LoginInfo>> call;
        if (idAccessToken == null) {
            call = SERVICE.login(encoded, SDKConfig.getAppId());
        } else {
            call = SERVICE.bindIdpUser(encoded, idAccessToken, SDKConfig.getAppId());
        }
        // Same forwarding as password login, including the null-data rule.
        call.enqueue(new HttpCallback<LoginInfo>(false) {
            @Override
            protected void onSuccess(LoginInfo data) {
                callback.dispatchSuccess((User) data);
            }

            @Override
            protected void onFailure(CodeException error) {
                callback.dispatchFailure(error);
            }
        });
    }

    /**
     * IDP 三方登录
     */
    public static void idpLogin(String idpId, String code, HttpCallback<Object> callback) {
        // App id, IDP id and OAuth code go as query parameters; the LoginInfo is forwarded to a
        // callback typed as Object.
        SERVICE.idpLogin(SDKConfig.getAppId(), idpId, code).enqueue(new HttpCallback<LoginInfo>(false) {
            @Override
            protected void onSuccess(LoginInfo data) {
                callback.dispatchSuccess(data);
            }

            @Override
            protected void onFailure(CodeException error) {
                callback.dispatchFailure(error);
            }
        });
    }

    /**
     * 解除 IDP 账号绑定
     */
    public static void unbindIdpUser(String idToken, HttpCallback callback) {
        // The caller's callback is given to Retrofit directly, so it receives the reply's own
        // error codes and data with no forwarding layer.
        SERVICE.unbindIdpUser(SDKConfig.getAppId(), idToken).enqueue(callback);
    }

    /**
     * Each annotation sets the HTTP method, path and where every argument is placed: header, query
     * parameter or JSON body.
     */
    public interface HttpService {

        /**
         * These match requestUserInfo's path and its query parameter name.
         */
        String PATH_USER_INFO = "/mobile/userinfo";
        String QUERY_USER_INFO_TOKEN = "access_token";

        /**
         * 登录。
         *
         * @param token  口令，使用 “Secret ” 或 “Smsotp ” 前缀，作为 Authorization 头部发送。
         * @param app_id 应用编号
         */
        @POST("/mobile/login")
        Call<HttpResponse<LoginInfo>> login(@Header("Authorization") String token,
                                            @Query("appid") String app_id);

        /**
         * 登录并绑定 IDP 账号。
         */
        @POST("/mobile/bind-idp-user")
        Call<HttpResponse<LoginInfo>> bindIdpUser(@Header("Authorization") String token,
                                                  @Header("X-Access-Token") String accessToken,
                                                  @Query("appid") String app_id);

        /**
         * 使用 OAuth 三方登录。
         *
         * @param appId  应用编号
         * @param idpId  IDP 的ID
         * @param code   OAuth 登录取到的 code
         */
        @POST("/mobile/idp-login")
        Call<HttpResponse<LoginInfo>> idpLogin(@Query("appid") String appId,
                                               @Query("idp_id") String idpId,
                                               @Query("code") String code);

        /**
         * 刷新 accessToken。
         *
         * @param refreshToken RefreshToken
         * @param unionId      当前登录用户的 union_id
         */
        @GET("/mobile/token")
        Call<HttpResponse<LoginInfo>> refreshToken(@Query("refresh_token") String refreshToken,
                                                   @Query("union_id") String unionId);

        /**
         * 请求 access_token 对应账号的用户信息。
         */
        @GET("/mobile/userinfo")
        Call<HttpResponse<User>> requestUserInfo(@Query("access_token") String token);

        /**
         * 发送短信验证码
         *
         * @param appId 应用编号
         */
        @POST("/mobile/send-sms")
        Call<HttpResponse> sendSms(@Query("appid") String appId,
                                   @Body SendSmsRequest requestData);

        /**
         * 解除 IDP 账号绑定。
         */
        @POST("/mobile/unbind-user")
        Call<HttpResponse> unbindIdpUser(@Query("appid") String appId,
                                         @Query("access_token") String accessToken);
    }

}
