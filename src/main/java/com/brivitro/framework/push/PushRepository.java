package com.brivitro.framework.push;

import android.os.Handler;
import android.os.Looper;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.net.RetrofitBuilder;
import com.brivitro.framework.push.base.bean.GetMessage;
import com.brivitro.framework.push.base.bean.PushRegister;
import com.brivitro.framework.push.base.bean.PushUnregister;
import com.brivitro.framework.push.base.bean.ReadMessage;
import com.brivitro.framework.push.base.bean.SetBadge;
import com.brivitro.framework.push.listener.AllMessageListener;
import com.brivitro.framework.push.listener.GetBadgeListener;
import com.brivitro.framework.push.listener.PushRegisterListener;
import com.brivitro.framework.push.listener.PushUnregisterListener;
import com.brivitro.framework.push.listener.ReadMessageListener;
import com.brivitro.framework.push.listener.SetBadgeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ZPush 服务端接口（设备注册、注销、消息、角标、回执），结果在主线程回调
 */
public class PushRepository {

    interface ZPushApi {
        @POST("zpush/device/pushRegister")
        Call<HttpResult<Map<String, String>>> register(@Body PushRegister body);

        @POST("zpush/device/pushUnregister")
        Call<HttpResult<Object>> unregister(@Body PushUnregister body);

        @POST("zpush/message/pushReadMessage")
        Call<HttpResult<Object>> readMessage(@Body ReadMessage body);

        @POST("zpush/message/pushMessageList")
        Call<HttpResult<MessageList>> getAllMessage(@Body GetMessage body);

        @POST("zpush/badge/pushSetBadge")
        Call<HttpResult<Object>> setBadge(@Body SetBadge body);

        @POST("zpush/badge/pushGetBadge")
        Call<HttpResult<Badge>> getBadge(@Body Map<String, String> body);

        @POST("zpush/message/pushReceipt")
        Call<HttpResult<Object>> receipt(@Body Map<String, Object> body);
    }

    static class MessageList {
        List<Message> messages;
        long maxId;
    }

    static class Badge {
        int badge;
        Long lastUpdateTime;
    }

    /** 一次请求的结果 */
    private interface Result<T> {
        void onSuccess(T result);

        void onError(String message);
    }

    private final ZPushApi api;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PushRepository(boolean debug) {
        api = new RetrofitBuilder(PushConfig.serverUrl()).setDebug(debug).create(ZPushApi.class);
    }

    private <T> void enqueue(Call<HttpResult<T>> call, Result<T> result) {
        call.enqueue(new Callback<HttpResult<T>>() {
            @Override
            public void onResponse(Call<HttpResult<T>> call, Response<HttpResult<T>> response) {
                HttpResult<T> body = response.body();
                handler.post(() -> {
                    if (body != null && body.isStatus()) {
                        result.onSuccess(body.getResult());
                    } else {
                        result.onError(body == null ? "http " + response.code() : body.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(Call<HttpResult<T>> call, Throwable t) {
                handler.post(() -> result.onError(String.valueOf(t.getMessage())));
            }
        });
    }

    void register(PushRegister register, PushRegisterListener listener) {
        PushLogger.info("PushRepository, register " + register);
        enqueue(api.register(register), new Result<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                String registerId = result == null ? null : result.get("registerId");
                if (registerId == null) {
                    listener.onError("no registerId");
                } else {
                    listener.onSuccess(registerId);
                }
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    void unregister(PushUnregister unregister, PushUnregisterListener listener) {
        enqueue(api.unregister(unregister), new Result<Object>() {
            @Override
            public void onSuccess(Object result) {
                listener.onSuccess();
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    void readMessage(ReadMessage readMessage, ReadMessageListener listener) {
        enqueue(api.readMessage(readMessage), new Result<Object>() {
            @Override
            public void onSuccess(Object result) {
                listener.onSuccess();
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    void getAllMessage(GetMessage getMessage, AllMessageListener listener) {
        enqueue(api.getAllMessage(getMessage), new Result<MessageList>() {
            @Override
            public void onSuccess(MessageList result) {
                listener.onSuccess(result.messages, result.maxId);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    void setServerBadge(SetBadge setBadge, SetBadgeListener listener) {
        enqueue(api.setBadge(setBadge), new Result<Object>() {
            @Override
            public void onSuccess(Object result) {
                listener.onSuccess();
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    void getServerBadge(String registerId, GetBadgeListener listener) {
        Map<String, String> body = new HashMap<>();
        body.put("registerId", registerId);
        enqueue(api.getBadge(body), new Result<Badge>() {
            @Override
            public void onSuccess(Badge result) {
                listener.onSuccess(result.badge, result.lastUpdateTime);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    void receiptMessage(String msgId, String brandTraceId, int receiptType, String brand, ReadMessageListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("msgId", msgId);
        body.put("brandTraceId", brandTraceId);
        body.put("receiptType", receiptType);
        body.put("brand", brand);
        enqueue(api.receipt(body), new Result<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(String message) {
                PushLogger.warn("PushRepository, receipt failed " + message);
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }
}
