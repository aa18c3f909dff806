package com.brivitro.ztohand.api.entity.response;

/**
 * 一条系统短信（语音）模板
 */
public class SpeechTemplateResponse implements java.io.Serializable {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
