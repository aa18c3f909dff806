package com.brivitro.ztohand.delivery.task.api.data;

/**
 * 问题件的处理回复
 */
public class ProblemDetailResponse {
    private String billCode;
    private String problemName;
    private String reply;
    private String replyTime;

    public String getBillCode() {
        return this.billCode;
    }

    public String getProblemName() {
        return this.problemName;
    }

    public String getReply() {
        return this.reply;
    }

    public String getReplyTime() {
        return this.replyTime;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setProblemName(final String problemName) {
        this.problemName = problemName;
    }

    public void setReply(final String reply) {
        this.reply = reply;
    }

    public void setReplyTime(final String replyTime) {
        this.replyTime = replyTime;
    }
}
