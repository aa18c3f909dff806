package com.brivitro.ztohand.api.entity.response;

/**
 * 本月综合排名：展示文字、等级图、详情（biz://path）
 */
public class RankResponse {
    private String showText;
    private String levelImg;
    private String url;

    public String getShowText() {
        return showText;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getUrl() {
        return url;
    }
}
