package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 按问题原因查模板
 */
public class ProblemReasonTemplateRequest {
    private String problemCode;
    private String problemReason;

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
}
