package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 定时短信任务修改：时间、内容或取消
 */
public class SMSTimingUpdateRequest {
    private String id;
    private String sendTime;
    private String content;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
