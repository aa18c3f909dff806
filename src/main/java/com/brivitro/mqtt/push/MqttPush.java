package com.brivitro.mqtt.push;

import android.app.Application;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.net.RetrofitBuilder;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.ChannelPush;
import com.brivitro.framework.push.base.bean.mqtt.MqttTokenResp;
import com.brivitro.framework.push.base.bean.mqtt.RequestToken;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * MQTT 通道：向 ZPush 服务端取连接 token，再由 {@link MqttManager} 连接
 */
public class MqttPush extends ChannelPush {

    interface TokenApi {
        @POST("zpush/mqtt/pushMqttToken")
        Call<HttpResult<MqttTokenResp>> requestToken(@Body RequestToken body);
    }

    public MqttPush(Application application, boolean enableDebugLog) {
        super(application, enableDebugLog);
    }

    @Override
    public boolean init() {
        TokenApi api = new RetrofitBuilder(PushConfig.serverUrl()).setDebug(mEnableDebugLog).create(TokenApi.class);
        new Thread(() -> {
            try {
                Response<HttpResult<MqttTokenResp>> response = api.requestToken(RequestToken.create()).execute();
                HttpResult<MqttTokenResp> result = response.body();
                if (result == null || !result.isStatus() || result.getResult() == null || !result.getResult().isStatus()) {
                    PushLogger.warn("MqttPush, no token " + (result == null ? response.code() : result.getMessage()));
                    return;
                }
                MqttManager.getInstance().connect(result.getResult(), rid -> PushConfig.getInstance().setClientId(rid));
            } catch (Exception e) {
                PushLogger.error("MqttPush, connect failed " + e.getMessage());
            }
        }, "mqtt-push").start();
        return true;
    }

    @Override
    public void setAlias(String alias, PushNotificationMessage pushNotificationMessage) {
        PushLogger.info("MqttPush, alias is not supported");
    }
}
