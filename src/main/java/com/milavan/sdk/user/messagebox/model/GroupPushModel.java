/*
 * Carries one grouped push payload: a list of SessionPushModel entries, a message type and an
 * overall unread count. The fields are filled from JSON through fastjson's JSONField key mapping,
 * and the object travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order (list, messageType,
 * unreadAllMessageCount), because a Parcel is read back by position. CREATOR is the entry point
 * Android uses to rebuild an instance and delegates to that constructor. Each nested
 * SessionPushModel is flattened and restored through its own CREATOR.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

public class GroupPushModel implements Parcelable {

    /**
     * Sessions of this push. The list is written as a typed list, so a null list comes back as
     * null after a parcel round trip, while an empty list comes back as an empty ArrayList.
     */
    @JSONField(name = "messageDTOList")
    public List<SessionPushModel> messageDTOList;

    @JSONField(name = "messageType")
    public int messageType;

    /**
     * Total unread count as given in the JSON. Nothing here derives it from, or checks it against,
     * the unreadMessageCount values of the sessions in messageDTOList.
     */
    @JSONField(name = "unreadAllMessageCount")
    public int unreadAllMessageCount;

    public GroupPushModel() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other shifts every later read, so messageType would pick up the wrong
     * int.
     */
    protected GroupPushModel(Parcel in) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        messageDTOList = in.createTypedArrayList(SessionPushModel.CREATOR);
        messageType = in.readInt();
        unreadAllMessageCount = in.readInt();
    }

    // Runtime hook of the protection layer, run before CREATOR is built
    static {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public static final Creator<GroupPushModel> CREATOR = new Creator<GroupPushModel>() {
        @Override
        public GroupPushModel createFromParcel(Parcel in) {
            return new GroupPushModel(in);
        }

        @Override
        public GroupPushModel[] newArray(int size) {
            return new GroupPushModel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, which is what the
     * CONTENTS_FILE_DESCRIPTOR bit would flag.
     */
    @Override
    public int describeContents() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dest.writeTypedList(messageDTOList);
        dest.writeInt(messageType);
        dest.writeInt(unreadAllMessageCount);
    }

    public List<SessionPushModel> getMessageDTOList() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageDTOList;
    }

    public void setMessageDTOList(List<SessionPushModel> messageDTOList) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.messageDTOList = messageDTOList;
    }

    public int getMessageType() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageType;
    }

    public void setMessageType(int messageType) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.messageType = messageType;
    }

    public int getUnreadAllMessageCount() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return unreadAllMessageCount;
    }

    public void setUnreadAllMessageCount(int unreadAllMessageCount) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.unreadAllMessageCount = unreadAllMessageCount;
    }

    @Override
    public String toString() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "GroupPushModel{" +
                "messageDTOList=" + messageDTOList +
                ", messageType=" + messageType +
                ", unreadAllMessageCount=" + unreadAllMessageCount +
                '}';
    }
}
