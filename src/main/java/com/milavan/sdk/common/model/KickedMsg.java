/*
 * Holds a kick notice decoded from JSON and carries it between Android components as a Parcelable;
 * fastjson maps the keys message_type, cn_user_id, optype and message onto the four public fields.
 * The Parcel constructor, reached through CREATOR, reads the fields in the exact order
 * writeToParcel writes them: the int first, then the three strings.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class KickedMsg implements Parcelable {

    @JSONField(name = "message_type")
    public int messageType;
    @JSONField(name = "cn_user_id")
    public String cnUserId;
    @JSONField(name = "optype")
    public String optype;
    @JSONField(name = "message")
    public String message;

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "KickedMsg{" +
                "messageType=" + messageType +
                ", cnUserId='" + cnUserId + '\'' +
                ", optype='" + optype + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public KickedMsg() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Reading order must match writeToParcel exactly: messageType, then cnUserId, optype and
     * message. A change on one side alone shifts every later value into the wrong field.
     */
    protected KickedMsg(Parcel in) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        messageType = in.readInt();
        cnUserId = in.readString();
        optype = in.readString();
        message = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<KickedMsg> CREATOR = new Creator<KickedMsg>() {
        @Override
        public KickedMsg createFromParcel(Parcel in) {
            return new KickedMsg(in);
        }

        @Override
        public KickedMsg[] newArray(int size) {
            return new KickedMsg[size];
        }
    };

    @Override
    public int describeContents() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dest.writeInt(messageType);
        dest.writeString(cnUserId);
        dest.writeString(optype);
        dest.writeString(message);
    }
}
