package com.brivitro.framework.push.listener;

/**
 * ZPush 服务端请求 PushRegister 的结果
 */
public interface PushRegisterListener {

    void onSuccess(String registerId);

    void onError(String errorMsg);

    String getUserId();
}
