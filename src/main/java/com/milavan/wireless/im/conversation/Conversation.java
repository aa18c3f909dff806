package com.milavan.wireless.im.conversation;

import java.io.Serializable;
import java.util.Date;

/**
 * A conversation of the list: with a customer (p2p), an account or an assistant; its type tells
 * which (ConversationType), its link where a tap leads.
 */
public class Conversation implements Serializable {
    private String conversationId;
    private String conversationType;
    private String title;
    private String sessionIcon;
    private String link;
    private String summary;
    private int unReadCount;
    private boolean top;
    private long showTime;
    private Date gmtModified;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSessionIcon() {
        return sessionIcon;
    }

    public void setSessionIcon(String sessionIcon) {
        this.sessionIcon = sessionIcon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    protected void copyFrom(Conversation other) {
        conversationId = other.conversationId;
        conversationType = other.conversationType;
        title = other.title;
        sessionIcon = other.sessionIcon;
        link = other.link;
        summary = other.summary;
        unReadCount = other.unReadCount;
        top = other.top;
        showTime = other.showTime;
        gmtModified = other.gmtModified;
    }
}
