package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A message of a message box group as the push carries it.
 */
public class MessagePushModel extends MessageModel implements Parcelable {

    public MessagePushModel() {
    }

    protected MessagePushModel(Parcel in) {
        messageId = in.readString();
        messageTitle = in.readString();
        messageInfo = in.readString();
        messageDate = in.readLong();
        jumpPath = in.readString();
    }

    public static final Creator<MessagePushModel> CREATOR = new Creator<MessagePushModel>() {
        @Override
        public MessagePushModel createFromParcel(Parcel in) {
            return new MessagePushModel(in);
        }

        @Override
        public MessagePushModel[] newArray(int size) {
            return new MessagePushModel[size];
        }
    };

    @JSONField(name = "messageId")
    @Override
    public void setMessageId(String messageId) {
        super.setMessageId(messageId);
    }

    @JSONField(name = "messageTitle")
    @Override
    public void setMessageTitle(String messageTitle) {
        super.setMessageTitle(messageTitle);
    }

    @JSONField(name = "messageInfo")
    @Override
    public void setMessageInfo(String messageInfo) {
        super.setMessageInfo(messageInfo);
    }

    @JSONField(name = "messageDate")
    @Override
    public void setMessageDate(long messageDate) {
        super.setMessageDate(messageDate);
    }

    @JSONField(name = "jumpPath")
    @Override
    public void setJumpPath(String jumpPath) {
        super.setJumpPath(jumpPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(messageTitle);
        dest.writeString(messageInfo);
        dest.writeLong(messageDate);
        dest.writeString(jumpPath);
    }
}
