package com.brivitro.ztohand.smssend.api.entity;

import com.brivitro.base.net.BaseEntity;

/**
 * 短信回复推送/页面参数：话题与会话
 */
public class SMSReplyResult extends BaseEntity {
    private String topicId;
    private String sessionId;
    private String mobile;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
