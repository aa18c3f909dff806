package com.brivitro.ztohand.main.mine.realperson.bean;

import org.json.JSONObject;

/**
 * 实人认证信息（GET /users/current/certinfo）：返回的 JSON，或请求失败时的异常
 */
public class FaceInfoResponse {
    public JSONObject data;
    public Exception e;
}
