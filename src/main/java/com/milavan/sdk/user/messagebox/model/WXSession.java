/*
 * Holds the values for one session row: title, detail, message count and time as strings, an icon
 * URL and width, and a group id. Every field is public and also has a plain getter and setter, so
 * both ways of access reach the same storage. It has no JSON annotations and is not Parcelable.
 * WXSessionBox collects instances of it in a list.
 */
package com.milavan.sdk.user.messagebox.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

public class WXSession {

    public String title;
    public String detail;
    /**
     * messageNumber is a string, not an int. A caller must format a count before storing it and
     * parse it back before doing arithmetic, and any text is accepted.
     */
    public String messageNumber;
    /**
     * time is also free text that nothing here parses or orders. Sorting sessions by this field
     * would compare strings, so "9:05" would sort after "10:00".
     */
    public String time;
    public String iconUrl;
    public String groupId;
    /**
     * The only numeric field. It stays 0 until setIconWidth is called, and no unit or range is
     * enforced.
     */
    public int iconWidth;

    public WXSession() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
    }

    public String getTitle() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return title;
    }

    public void setTitle(String title) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.title = title;
    }

    public String getDetail() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return detail;
    }

    public void setDetail(String detail) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.detail = detail;
    }

    public String getMessageNumber() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return messageNumber;
    }

    public void setMessageNumber(String messageNumber) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.messageNumber = messageNumber;
    }

    public String getTime() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return time;
    }

    public void setTime(String time) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.time = time;
    }

    public String getIconUrl() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.iconUrl = iconUrl;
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

    public int getIconWidth() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.iconWidth = iconWidth;
    }

    /**
     * Each string field is wrapped in single quotes, so an empty value prints as '' and a null one
     * prints as 'null'.
     */
    @Override
    public String toString() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "WXSession{" +
                "title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", messageNumber='" + messageNumber + '\'' +
                ", time='" + time + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", groupId='" + groupId + '\'' +
                ", iconWidth=" + iconWidth +
                '}';
    }
}
