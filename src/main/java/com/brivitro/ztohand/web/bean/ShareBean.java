/*
 * Holds data for a share action: title, content text, url and a share type, plus three zzt fields
 * shaped like the JSON sample above them. SHARE_TYPE_LOCAL is the only type value defined here; an
 * unset shareType stays 0, which matches no defined constant.
 */
package com.brivitro.ztohand.web.bean;

public class ShareBean {

    /** 本地分享（系统分享文字和链接） */
    public static final int SHARE_TYPE_LOCAL = 1;

    private String title;
    private String content;
    private String url;
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }


    /*{"zztId":"xxxxxxxxx","zztTitle":"xxxxxxxxx","zztDes":"xxxxxxxxx"}*/
    private String zztId;
    private String zztTitle;
    private String zztDes;

    public String getZztId() {
        return zztId;
    }

    public void setZztId(String zztId) {
        this.zztId = zztId;
    }

    public String getZztTitle() {
        return zztTitle;
    }

    public void setZztTitle(String zztTitle) {
        this.zztTitle = zztTitle;
    }

    public String getZztDes() {
        return zztDes;
    }

    public void setZztDes(String zztDes) {
        this.zztDes = zztDes;
    }

    /**
     * Prints only the three zzt fields; title, content, url and shareType never appear in this
     * output.
     */
    @Override
    public String toString() {
        return "ShareBean{" +
                "zztId='" + zztId + '\'' +
                ", zztTitle='" + zztTitle + '\'' +
                ", zztDes='" + zztDes + '\'' +
                '}';
    }
}
