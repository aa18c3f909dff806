package com.brivitro.ztohand.api.entity.request;

/**
 * 协议客户任务（按客户）
 */
public class ProtocolCustomerRequest {
    private int dateRange;
    private int type;

    public int getDateRange() {
        return dateRange;
    }

    public int getType() {
        return type;
    }

    public void setDateRange(int dateRange) {
        this.dateRange = dateRange;
    }

    public void setType(int type) {
        this.type = type;
    }
}
