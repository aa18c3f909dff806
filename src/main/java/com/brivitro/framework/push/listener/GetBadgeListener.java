package com.brivitro.framework.push.listener;

/**
 * ZPush 服务端请求 GetBadge 的结果
 */
public interface GetBadgeListener {

    void onSuccess(int badgeNum, Long lastUpdateTime);

    void onError(String errorMsg);
}
