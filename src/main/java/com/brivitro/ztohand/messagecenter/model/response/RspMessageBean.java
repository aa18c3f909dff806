/*
 * Bean holding one message-center record from a response, with the message text fields, site and
 * bill fields, creator and modifier, and long creation and modification values. It also carries an
 * isCheck selection flag. getDisplayContent joins the subtype and the title into the text shown
 * for a message.
 */
package com.brivitro.ztohand.messagecenter.model.response;

public class RspMessageBean {
    private String id;
    private String status;
    private int messType;
    private String subType;
    private String messTitle;
    private String isDeleted;
    private String pushTarger;
    private String messContent;
    private String checkinSite;
    private String billCode;
    private String siteName;
    private String modifier;
    private String pushStatus;
    private long gmtCreated;
    private String creator;
    private long gmtModified;

    /**
     * Selection flag; its accessors are isCheck and setCheck, so the bean property name is
     * "check".
     */
    private boolean isCheck;

    /**
     * subType starts as "" so that getDisplayContent gives "[  ] title" instead of "[ null ]
     * title" until a subtype is set.
     */
    public RspMessageBean() {
        subType = "";
        isCheck = false;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getCheckinSite() {
        return checkinSite;
    }

    public void setCheckinSite(String checkinSite) {
        this.checkinSite = checkinSite;
    }

    public String getMessContent() {
        return messContent;
    }

    public void setMessContent(String messContent) {
        this.messContent = messContent;
    }

    public String getPushTarger() {
        return pushTarger;
    }

    public void setPushTarger(String pushTarger) {
        this.pushTarger = pushTarger;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getMessTitle() {
        return messTitle;
    }

    public void setMessTitle(String messTitle) {
        this.messTitle = messTitle;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMessType() {
        return messType;
    }

    public void setMessType(int messType) {
        this.messType = messType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds the display line from the subtype and title: subType "notice" with title "Parcel
     * arrived" gives "[ notice ] Parcel arrived". A null title prints as "null".
     */
    public String getDisplayContent() {
        return "[ " + subType + " ] " + getMessTitle();
    }
}
