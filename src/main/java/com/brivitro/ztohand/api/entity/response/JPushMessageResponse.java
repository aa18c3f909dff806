package com.brivitro.ztohand.api.entity.response;

/**
 * 推送消息：类型、内容、播报文字、提示音
 */
public class JPushMessageResponse {
    private String type;
    private String content;
    private String broadcastContent;
    private String sound;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBroadcastContent() {
        return broadcastContent;
    }

    public void setBroadcastContent(String broadcastContent) {
        this.broadcastContent = broadcastContent;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
