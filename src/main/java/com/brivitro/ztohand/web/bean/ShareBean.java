package com.brivitro.ztohand.web.bean;

public class ShareBean {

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

    @Override
    public String toString() {
        return "ShareBean{" +
                "zztId='" + zztId + '\'' +
                ", zztTitle='" + zztTitle + '\'' +
                ", zztDes='" + zztDes + '\'' +
                '}';
    }
}
