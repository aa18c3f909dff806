package com.brivitro.framework.push.listener;

/**
 * ZPush 服务端请求 SetBadge 的结果
 */
public interface SetBadgeListener {

    void onSuccess();

    void onError(String errorMsg);
}
