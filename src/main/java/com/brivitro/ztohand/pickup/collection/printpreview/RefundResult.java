package com.brivitro.ztohand.pickup.collection.printpreview;

/**
 * 退改单查询：是否为退回件（"1" 是）
 */
public class RefundResult {
    private String isRtnOrder;

    public String getIsRtnOrder() {
        return isRtnOrder;
    }

    public void setIsRtnOrder(String isRtnOrder) {
        this.isRtnOrder = isRtnOrder;
    }
}
