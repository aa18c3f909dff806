package com.brivitro.ztohand.api.entity.request;

/**
 * 通知优惠券已使用
 */
public class NoticeCouponStateRequest {
    private String couponKey;
    private String billCode;

    public String getCouponKey() {
        return couponKey;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setCouponKey(String couponKey) {
        this.couponKey = couponKey;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
