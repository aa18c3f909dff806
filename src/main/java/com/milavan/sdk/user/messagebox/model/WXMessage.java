/*
 * Holds one message, extending MessageModel and overriding its accessors so they read and write
 * the fields declared here. messageDate is not declared here and so comes from MessageModel. On
 * top of the message fields it keeps a dateTime string and a float marginTop, each reached through
 * plain accessors. No JSON annotations or Parcelable support appear here. WXMessageWrap groups
 * instances of this class in a list.
 */
package com.milavan.sdk.user.messagebox.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

public class WXMessage extends MessageModel {

    public float marginTop;

    /**
     * dateTime is kept as its own string beside the numeric messageDate. Nothing here converts one
     * into the other, so a caller that changes one must update the other itself.
     */
    public String dateTime;
    /**
     * The overridden getters and setters below read and write only these fields declared in this
     * class.
     */
    public String messageId;
    public String messageTitle;
    public String messageInfo;
    public String jumpPath;

    public WXMessage() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
    }

    @Override
    public String getMessageId() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageId;
    }

    @Override
    public void setMessageId(String messageId) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.messageId = messageId;
    }

    @Override
    public String getMessageTitle() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageTitle;
    }

    @Override
    public void setMessageTitle(String messageTitle) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.messageTitle = messageTitle;
    }

    @Override
    public String getMessageInfo() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageInfo;
    }

    @Override
    public void setMessageInfo(String messageInfo) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.messageInfo = messageInfo;
    }

    /**
     * messageDate is inherited, so this accessor and setMessageDate act on the MessageModel field.
     * It is the only message field that toString leaves out.
     */
    @Override
    public long getMessageDate() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageDate;
    }

    @Override
    public void setMessageDate(long messageDate) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.messageDate = messageDate;
    }

    @Override
    public String getJumpPath() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jumpPath;
    }

    @Override
    public void setJumpPath(String jumpPath) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.jumpPath = jumpPath;
    }

    public String getDateTime() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.dateTime = dateTime;
    }

    public float getMarginTop() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return marginTop;
    }

    public void setMarginTop(float marginTop) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.marginTop = marginTop;
    }

    /**
     * Omits messageDate, so two messages that differ only in date print the same.
     */
    @Override
    public String toString() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "WXMessage{" +
                "marginTop=" + marginTop +
                ", dateTime='" + dateTime + '\'' +
                ", messageId='" + messageId + '\'' +
                ", messageTitle='" + messageTitle + '\'' +
                ", messageInfo='" + messageInfo + '\'' +
                ", jumpPath='" + jumpPath + '\'' +
                '}';
    }
}
