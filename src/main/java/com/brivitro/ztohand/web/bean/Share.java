package com.brivitro.ztohand.web.bean;

import java.util.List;

/**
 * H5 发起的分享：type 0 网页（标题、描述、链接），1 图片；shareMedias 为分享渠道
 */
public class Share {
    private int type;
    private String title;
    private String msg;
    private String jumpUrl;
    private String shareImage;
    private List<String> shareMedias;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public List<String> getShareMedias() {
        return shareMedias;
    }
}
