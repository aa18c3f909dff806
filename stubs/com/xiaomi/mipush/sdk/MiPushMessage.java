package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for a Xiaomi push message.
 */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String title;
    private String alias;
    private String userAccount;
    private String category;
    private int notifyId;
    private int notifyType;
    private String description;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getCategory() {
        return category;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", content=" + content + "}";
    }
}
