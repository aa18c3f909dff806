package com.brivitro.ztohand.api.entity.response;

/**
 * 首页揽件统计：今天已揽收数、待收件（未处理订单）数
 */
public class PickupCountResponse {
    private int receivedCount;
    private int waitCount;

    public int getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }
}
