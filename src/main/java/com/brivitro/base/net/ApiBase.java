package com.brivitro.base.net;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 网关请求体的拼装。请求体是 JSON 文本：
 * 老网关 {"msg_type": 接口名, "data": 业务数据的 JSON 文本[, "open_id": ...]}，
 * 新接口（接口名在 URL 里）{"data": 业务数据的 JSON 文本[, 其它参数]}。
 * ZTONet 按表单（每个键一个字段）或 JSON 发出，公共参数和签名由拦截器加上。
 */
public class ApiBase {
    public static final String KEY_MSG_TYPE = "msg_type";
    public static final String KEY_DATA = "data";
    public static final String KEY_OPEN_ID = "open_id";

    public static String formRequest(String msgType, String data) {
        JsonObject body = new JsonObject();
        body.addProperty(KEY_MSG_TYPE, msgType);
        body.addProperty(KEY_DATA, data);
        return body.toString();
    }

    public static String formRequest(String msgType, String openId, String data) {
        JsonObject body = new JsonObject();
        body.addProperty(KEY_MSG_TYPE, msgType);
        body.addProperty(KEY_OPEN_ID, openId);
        body.addProperty(KEY_DATA, data);
        return body.toString();
    }

    public static String newFormRequest(String data) {
        JsonObject body = new JsonObject();
        body.addProperty(KEY_DATA, data);
        return body.toString();
    }

    public static String newFormRequestWithExtendsParam(String data, Map<String, String> params) {
        JsonObject body = new JsonObject();
        body.addProperty(KEY_DATA, data);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return body.toString();
    }
}
