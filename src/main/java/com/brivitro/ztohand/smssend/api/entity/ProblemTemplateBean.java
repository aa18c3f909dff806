package com.brivitro.ztohand.smssend.api.entity;

import com.brivitro.base.net.BaseEntity;

/**
 * 问题件短信模板：问题原因对应的短信内容与扩展内容
 */
public class ProblemTemplateBean extends BaseEntity {
    private String id;
    private String problemCode;
    private String problemReason;
    private String problemSmsTemp;
    private String templateExtend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProblemCode() {
        return problemCode;
    }

    public void setProblemCode(String problemCode) {
        this.problemCode = problemCode;
    }

    public String getProblemReason() {
        return problemReason;
    }

    public void setProblemReason(String problemReason) {
        this.problemReason = problemReason;
    }

    public String getProblemSmsTemp() {
        return problemSmsTemp;
    }

    public void setProblemSmsTemp(String problemSmsTemp) {
        this.problemSmsTemp = problemSmsTemp;
    }

    public String getTemplateExtend() {
        // 没有扩展内容时为空串，内容与扩展内容常直接拼接
        return templateExtend == null ? "" : templateExtend;
    }

    public void setTemplateExtend(String templateExtend) {
        this.templateExtend = templateExtend;
    }
}
