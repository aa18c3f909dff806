/*
 * Describes one message group inside a grouped push: its id, title, image URL, total and unread
 * message counts, and the MessagePushModel entries under it. The fields are private and mapped
 * from JSON keys through JSONField, and the object travels between Android components as a
 * Parcelable. The parcel layout is messageCount, groupTitle, groupId, groupImageURL,
 * unreadMessageCount, then the sub-message list. That order differs from the order the fields are
 * declared in, so the Parcel constructor and writeToParcel are the two places to keep in step.
 * GroupPushModel nests instances of this class through CREATOR.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

public class SessionPushModel implements Parcelable {

    @JSONField(name = "groupId")
    private String groupId;

    @JSONField(name = "groupImageURL")
    private String groupImageURL;

    @JSONField(name = "groupTitle")
    private String groupTitle;

    /**
     * messageCount and unreadMessageCount are independent values. Nothing here keeps
     * unreadMessageCount at or below messageCount, or recounts either one from subMessageDTOList.
     */
    @JSONField(name = "messageCount")
    private int messageCount;

    @JSONField(name = "unreadMessageCount")
    private int unreadMessageCount;

    /**
     * Nested entries are parcelled through MessagePushModel.CREATOR, so that type must stay
     * Parcelable for this class to round-trip.
     */
    @JSONField(name = "subMessageDTOList")
    private List<MessagePushModel> subMessageDTOList;

    public SessionPushModel() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
    }


    /**
     * Read order mirrors writeToParcel step by step. If two string reads such as groupTitle and
     * groupId were swapped, the two values would silently trade places, because both are plain
     * strings and the Parcel raises no error.
     */
    protected SessionPushModel(Parcel in) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        messageCount = in.readInt();
        groupTitle = in.readString();
        groupId = in.readString();
        groupImageURL = in.readString();
        unreadMessageCount = in.readInt();
        // Read last because writeToParcel writes the list last. A null list is written as a marker
        // and comes back as null.
        subMessageDTOList = in.createTypedArrayList(MessagePushModel.CREATOR);
    }

    // Runtime hook of the protection layer, run before CREATOR is built
    static {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * GroupPushModel's constructor uses this through createTypedArrayList to rebuild each session
     * in its list, and Android uses it for standalone instances.
     */
    public static final Creator<SessionPushModel> CREATOR = new Creator<SessionPushModel>() {
        @Override
        public SessionPushModel createFromParcel(Parcel in) {
            return new SessionPushModel(in);
        }

        @Override
        public SessionPushModel[] newArray(int size) {
            return new SessionPushModel[size];
        }
    };

    @Override
    public int describeContents() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return 0;
    }

    /**
     * Writes the layout the Parcel constructor expects. The flags argument is not used here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dest.writeInt(messageCount);
        dest.writeString(groupTitle);
        dest.writeString(groupId);
        dest.writeString(groupImageURL);
        dest.writeInt(unreadMessageCount);
        dest.writeTypedList(subMessageDTOList);
    }

    public List<MessagePushModel> getSubMessageDTOList() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return subMessageDTOList;
    }

    public void setSubMessageDTOList(List<MessagePushModel> subMessageDTOList) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.subMessageDTOList = subMessageDTOList;
    }

    public int getMessageCount() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.messageCount = messageCount;
    }

    public String getGroupTitle() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.groupTitle = groupTitle;
    }

    public String getGroupId() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return groupId;
    }

    public void setGroupId(String groupId) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.groupId = groupId;
    }

    public String getGroupImageURL() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return groupImageURL;
    }

    public void setGroupImageURL(String groupImageURL) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.groupImageURL = groupImageURL;
    }

    public int getUnreadMessageCount() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Lists fields in parcel order rather than declaration order. The nested list prints through
     * each MessagePushModel's own toString.
     */
    @Override
    public String toString() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "SessionPushModel{" +
                "messageCount=" + messageCount +
                ", groupTitle='" + groupTitle + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupImageURL='" + groupImageURL + '\'' +
                ", unreadMessageCount=" + unreadMessageCount +
                ", subMessageDTOList=" + subMessageDTOList +
                '}';
    }
}
