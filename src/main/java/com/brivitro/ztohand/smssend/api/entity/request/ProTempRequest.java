package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 问题件模板修改
 */
public class ProTempRequest {
    private String tempId;
    private String tempContent;
    private String templateExtend;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getTempContent() {
        return tempContent;
    }

    public void setTempContent(String tempContent) {
        this.tempContent = tempContent;
    }

    public String getTemplateExtend() {
        return templateExtend;
    }

    public void setTemplateExtend(String templateExtend) {
        this.templateExtend = templateExtend;
    }
}
