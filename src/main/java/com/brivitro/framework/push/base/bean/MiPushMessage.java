package com.brivitro.framework.push.base.bean;

/**
 * 小米通知点击带来的消息（从 key_message 解析）
 */
public class MiPushMessage {
    public String messageId;
    public String content;
    public String title;
}
