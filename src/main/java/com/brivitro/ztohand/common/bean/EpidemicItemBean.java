package com.brivitro.ztohand.common.bean;

/**
 * 疫况信息的一条：标题（首页滚动条显示）、详情链接，以及取到它的日期（缓存时写入）
 */
public class EpidemicItemBean {
    private String title;
    private String url;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
