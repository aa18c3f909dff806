package com.brivitro.framework.push;

import androidx.annotation.Keep;

/**
 * 服务端保存的一条推送消息
 */
@Keep
public class Message {
    public long messageId;
    public String title;
    public String content;
    public String extras;
    public boolean read;
    public long sendTime;
}
