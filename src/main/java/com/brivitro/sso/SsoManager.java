package com.brivitro.sso;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.brivitro.account.bean.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the single sign-on server: password and SMS-code login, SMS codes and token refresh.
 * The server address is the line (data centre) one given to init; switchToCloud moves it to the
 * cloud fallback and isAuthorized tells whether that fallback is in use.
 */
public class SsoManager {

    /**
     * The server's answer to a password login from a device it does not know yet: the login goes on
     * with an SMS code (see loginBySms).
     */
    public static final String SMS_VERIFY_REQUIRED = "sms_verify_required";

    private static final SsoManager INSTANCE = new SsoManager();

    private Context context;
    private String appId;
    private OkHttpClient okHttpClient;
    private String serverUrl;
    private boolean onCloud;
    private SsoApi api;
    private final Gson gson = new Gson();

    private SsoManager() {
    }

    public static SsoManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String server, String appId, OkHttpClient okHttpClient) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.okHttpClient = okHttpClient;
        openSession(server, false);
    }

    /**
     * Whether the client talks to the cloud fallback rather than the line server.
     */
    public boolean isAuthorized() {
        return onCloud;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void switchToCloud(String url) {
        openSession(url, true);
    }

    public void switchToLine(String url) {
        openSession(url, false);
    }

    /**
     * Points the client at url as a line server, without checking that it answers.
     */
    public void openSessionWithoutVerify(String url) {
        openSession(url, false);
    }

    private synchronized void openSession(String url, boolean cloud) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String base = url.endsWith("/") ? url : url + "/";
        onCloud = cloud;
        if (base.equals(serverUrl) && api != null) {
            return;
        }
        serverUrl = base;
        // answers come back on the main thread, where the screens handle them
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(base)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (okHttpClient != null) {
            builder.client(okHttpClient);
        }
        api = builder.build().create(SsoApi.class);
    }

    private SsoApi api() {
        if (api == null) {
            throw new IllegalStateException("SsoManager.init was not called");
        }
        return api;
    }

    private Map<String, String> fields(String grantType) {
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", grantType);
        fields.put("client_id", appId == null ? "" : appId);
        fields.put("device_id", deviceId());
        return fields;
    }

    @SuppressLint("HardwareIds")
    private String deviceId() {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 账号密码登录
     */
    public void login(String userCode, String password, final SsoAuthListener listener) {
        Map<String, String> fields = fields("password");
        fields.put("username", userCode == null ? "" : userCode);
        fields.put("password", password == null ? "" : password);
        api().token(fields).enqueue(new Callback<SsoInfoEntity>() {
            @Override
            public void onResponse(Call<SsoInfoEntity> call, Response<SsoInfoEntity> response) {
                SsoInfoEntity info = response.body();
                if (response.isSuccessful() && info != null) {
                    if (!TextUtils.isEmpty(info.getAccess_token())) {
                        listener.onSuccess(info, null);
                    } else if (SMS_VERIFY_REQUIRED.equals(info.getError())) {
                        listener.onLoginFailed(info);
                    } else {
                        listener.onFailure(error(info.getError(), info.getError_description()));
                    }
                } else {
                    listener.onFailure(readError(response));
                }
            }

            @Override
            public void onFailure(Call<SsoInfoEntity> call, Throwable t) {
                listener.onError(error("network_error", t.getMessage()));
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String mobile, final SsoCompleteListener listener) {
        Map<String, String> fields = fields("sms");
        fields.put("mobile", mobile == null ? "" : mobile);
        api().sendSms(fields).enqueue(new Callback<SsoErrorEntity>() {
            @Override
            public void onResponse(Call<SsoErrorEntity> call, Response<SsoErrorEntity> response) {
                SsoErrorEntity answer = response.body();
                if (!response.isSuccessful()) {
                    listener.onError(readError(response));
                } else if (answer != null && !TextUtils.isEmpty(answer.getError())) {
                    listener.onError(answer);
                } else {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<SsoErrorEntity> call, Throwable t) {
                listener.onError(error("network_error", t.getMessage()));
            }
        });
    }

    /**
     * 短信验证码登录；userCode/password 不为空时同时校验该账号（新设备验证）
     */
    public void loginBySms(String mobile, String smsCode, String userCode, String password, final SsoInfoListener listener) {
        Map<String, String> fields = fields("sms");
        fields.put("mobile", mobile == null ? "" : mobile);
        fields.put("code", smsCode == null ? "" : smsCode);
        if (!TextUtils.isEmpty(userCode)) {
            fields.put("username", userCode);
            fields.put("password", password == null ? "" : password);
        }
        api().token(fields).enqueue(new Callback<SsoInfoEntity>() {
            @Override
            public void onResponse(Call<SsoInfoEntity> call, Response<SsoInfoEntity> response) {
                SsoInfoEntity info = response.body();
                if (response.isSuccessful() && info != null && !TextUtils.isEmpty(info.getAccess_token())) {
                    listener.onInfo(info);
                } else {
                    listener.onFailure(response.isSuccessful() && info != null
                            ? error(info.getError(), info.getError_description()) : readError(response));
                }
            }

            @Override
            public void onFailure(Call<SsoInfoEntity> call, Throwable t) {
                listener.onFailure(error("network_error", t.getMessage()));
            }
        });
    }

    /**
     * Exchanges a refresh token for a new token, on the calling thread.
     */
    public Response<SsoInfoEntity> refreshToken(String refreshToken) throws IOException {
        Map<String, String> fields = fields("refresh_token");
        fields.put("refresh_token", refreshToken == null ? "" : refreshToken);
        return api().token(fields).execute();
    }

    private SsoErrorEntity readError(Response<?> response) {
        SsoErrorEntity entity = null;
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                entity = gson.fromJson(body.string(), SsoErrorEntity.class);
            } catch (Exception ignored) {
                // not a JSON error body: fall back to the HTTP status below
            }
        }
        if (entity == null) {
            entity = error("http_" + response.code(), response.message());
        }
        return entity;
    }

    private static SsoErrorEntity error(String error, String description) {
        SsoErrorEntity entity = new SsoErrorEntity();
        entity.setError(error);
        entity.setError_description(description);
        entity.setMessage(description);
        return entity;
    }
}
