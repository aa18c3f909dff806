package com.brivitro.ztohand.smssend.api.entity.request;

import java.util.List;

/**
 * 发送短信/语音请求：内容、方式、定时时间、收件人
 */
public class NoticeRequest {
    private String content;
    private int transmitMode;
    private String executeTime;
    private String templateCode;
    private List<Receivers> receiverParam;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTransmitMode() {
        return transmitMode;
    }

    public void setTransmitMode(int transmitMode) {
        this.transmitMode = transmitMode;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public List<Receivers> getReceiverParam() {
        return receiverParam;
    }

    public void setReceiverParam(List<Receivers> receiverParam) {
        this.receiverParam = receiverParam;
    }
}
