package com.brivitro.framework.push.listener;

/**
 * ZPush 服务端请求 PushUnregister 的结果
 */
public interface PushUnregisterListener {

    void onSuccess();

    void onError(String errorMsg);
}
