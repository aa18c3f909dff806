package com.brivitro.ztohand.api.entity.response;

/**
 * 广告：图片地址 url，点击后打开的详情页 detailUrl
 */
public class MainADResponse {
    private String id;
    private String location;
    private String url;
    private String detailUrl;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
