package com.brivitro.ztohand.api.entity.request.page;

/**
 * 修改最晚揽件时间
 */
public class AbnormalStatsRequest {
    private String orderCode;
    private String partnerId;
    private Long lastTakingTime;

    public String getOrderCode() {
        return orderCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public Long getLastTakingTime() {
        return lastTakingTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setLastTakingTime(Long lastTakingTime) {
        this.lastTakingTime = lastTakingTime;
    }
}
