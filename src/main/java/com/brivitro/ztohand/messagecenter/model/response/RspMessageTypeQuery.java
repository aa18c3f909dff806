package com.brivitro.ztohand.messagecenter.model.response;

/**
 * 一类消息的未读数
 */
public class RspMessageTypeQuery {

    private int type;
    private String typeName;
    private int unreadCount;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
