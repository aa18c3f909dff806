package com.brivitro.framework.push.base.bean;

import androidx.annotation.Keep;

/**
 * 拉取消息：isReceive 为 true 取 messageId 之后收到的，否则取历史
 */
@Keep
public class GetMessage {
    public boolean isReceive;
    public String registerId;
    public Long messageId;

    public GetMessage(boolean isReceive, String registerId, Long messageId) {
        this.isReceive = isReceive;
        this.registerId = registerId;
        this.messageId = messageId;
    }
}
