package com.huawei.hms.push;

import java.util.Map;

/**
 * Stand-in for an HMS push message.
 */
public class RemoteMessage {
    private String data;
    private String from;
    private String to;
    private String messageId;
    private long sentTime;
    private Map<String, String> dataOfMap;
    private String messageType;
    private int ttl;
    private String token;

    public String getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getTtl() {
        return ttl;
    }

    public String getToken() {
        return token;
    }
}
