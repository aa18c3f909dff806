package com.brivitro.ztohand.api.entity.request;

/**
 * BATCH_ORDER_WARN：要查预警与增值服务的单号
 */
public class BatchQueryVasRequest {
    private String[] bills;

    public String[] getBills() {
        return bills;
    }

    public void setBills(String[] bills) {
        this.bills = bills;
    }
}
