package com.brivitro.framework.push.listener;

/**
 * ZPush 服务端请求 ReadMessage 的结果
 */
public interface ReadMessageListener {

    void onSuccess();

    void onError(String errorMsg);
}
