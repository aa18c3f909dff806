package com.brivitro.framework.push.base.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 标记消息已读
 */
@Keep
public class ReadMessage {
    public List<Long> msgIds;
    public String registerId;

    public ReadMessage(List<Long> msgIds, String registerId) {
        this.msgIds = msgIds;
        this.registerId = registerId;
    }
}
