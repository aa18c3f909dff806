package com.milavan.sdk.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The courier's standing (milavan.guoguo.delivery.userinfo): status 1 warned, 2 frozen until
 * frezeeDate with its punishment score, 3 frozen for good.
 */
public class PostMan {
    @JSONField(name = "status_desc")
    private int statusDesc;
    @JSONField(name = "score")
    private String score;
    @JSONField(name = "frezee_date")
    private String frezeeDate;

    public int getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(int statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFrezeeDate() {
        return frezeeDate;
    }

    public void setFrezeeDate(String frezeeDate) {
        this.frezeeDate = frezeeDate;
    }
}
