package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 话题的回复内容查询
 */
public class SMSReplyRequest {
    private String topicId;
    private String sessionId;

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
}
