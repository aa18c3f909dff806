package com.brivitro.ztohand.delivery.task.api.data;

/**
 * 各派件页签的数量：待派、问题件、代理点、签收、退改件
 */
public class DeliveryTaskCountResponse {
    private int dispCount;
    private int problemCount;
    private int compSignCount;
    private int signCount;
    private int rejectCount;

    public int getDispCount() {
        return this.dispCount;
    }

    public int getProblemCount() {
        return this.problemCount;
    }

    public int getCompSignCount() {
        return this.compSignCount;
    }

    public int getSignCount() {
        return this.signCount;
    }

    public int getRejectCount() {
        return this.rejectCount;
    }

    public void setDispCount(final int dispCount) {
        this.dispCount = dispCount;
    }

    public void setProblemCount(final int problemCount) {
        this.problemCount = problemCount;
    }

    public void setCompSignCount(final int compSignCount) {
        this.compSignCount = compSignCount;
    }

    public void setSignCount(final int signCount) {
        this.signCount = signCount;
    }

    public void setRejectCount(final int rejectCount) {
        this.rejectCount = rejectCount;
    }
}
