/*
 * Read-only result of an MQTT token request: the broker ip and port, the client and user ids, the
 * token, its expiry, and a status flag with an error message. No constructor or setter assigns the
 * fields, so values only arrive through reflective population such as JSON deserialization. @Keep
 * keeps the field names intact for that. Unset fields read as 0, null or false.
 */
package com.brivitro.framework.push.base.bean.mqtt;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * MQTT 请求Token的响应结果
 */
@Keep
public class MqttTokenResp {

    private int expireTime;
    private String clientId;
    private int port;
    private String ip;
    private String userId;
    private String token;
    private boolean status;
    private String errorMsg;

    /**
     * token失效时间
     */
    public int getExpireTime() {
        return expireTime;
    }

    public String getClientId() {
        return clientId;
    }

    public int getPort() {
        return port;
    }

    public String getIp() {
        return ip;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @NonNull
    @Override
    public String toString() {
        // The label reads "TokenResp" rather than the class name, which matters when searching
        // logs.
        return "TokenResp{" +
                "expireTime=" + expireTime +
                ", clientId='" + clientId + '\'' +
                ", port=" + port +
                ", ip='" + ip + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", status=" + status +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
