package com.brivitro.ztohand.api.entity.request;

/**
 * 问题件处理详情的单号（PROBLEM_REPLY）
 */
public class ProblemDetailRequest {
    private String bills;

    public String getBills() {
        return this.bills;
    }

    public void setBills(final String bills) {
        this.bills = bills;
    }
}
