package com.brivitro.framework.push.base.bean;

import androidx.annotation.Keep;

/**
 * 通知附加数据里回执用的字段：消息 id 与下发通道（legoChannel，见 PushNotificationMessage.BRAND_*）
 */
@Keep
public class ReceiptNotification {
    private String msgId;
    private String legoChannel;

    public String getMsgId() {
        return msgId;
    }

    public String getLegoChannel() {
        return legoChannel;
    }
}
