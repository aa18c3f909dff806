package com.brivitro.zrnmodule.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.base.net.ApiNewBase;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.toolbox.util.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * RN 页面经应用网关发出的请求（请求头 auth-type 为 zzt）：networkPostType 为 new 时按接口名
 * 以 JSON 发到新接口地址，否则以 msg_type 发到网关；结果为返回的 JSON 文本，失败时为
 * {"success":false,"message":...}
 */
public class ZRNApi {

    public static final String POST_TYPE_NEW = "new";

    public interface CallBack {
        void onResult(String result);
    }

    public static void postRequest(@Nullable String networkPostType, @NonNull String msgType,
                                   @Nullable Map<String, Object> data, @NonNull final CallBack callBack) {
        String json = data == null ? "{}" : JsonUtil.toJson(data);
        ResponseCallback<JsonElement> callback = new ResponseCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement result) {
                callBack.onResult(result.toString());
            }

            @Override
            public void onFail(int code, String message) {
                JsonObject failure = new JsonObject();
                failure.addProperty("success", false);
                failure.addProperty("message", message);
                callBack.onResult(failure.toString());
            }
        };
        if (POST_TYPE_NEW.equalsIgnoreCase(networkPostType)) {
            ApiNewBase.toNewJsonRequest(msgType, json, callback);
        } else {
            ApiNewBase.toRequest(msgType, json, callback);
        }
    }
}
