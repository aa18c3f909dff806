package com.brivitro.framework.push.listener;

import com.brivitro.framework.push.Message;

import java.util.List;

/**
 * ZPush 服务端请求 AllMessage 的结果
 */
public interface AllMessageListener {

    void onSuccess(List<Message> messages, long maxId);

    void onError(String errorMsg);
}
