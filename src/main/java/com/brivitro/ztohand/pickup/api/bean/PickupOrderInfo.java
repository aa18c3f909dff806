/*
 * Flat holder for an order's code, partner id, sendId, order type, payment type,
 * partnerIdSumUpValue, prepaid amount and tradeSceneCode, all stored as strings. Unlike
 * OrderFormV1, it has no constructor defaults and no guarded setters. Every field is null until
 * set, and an empty or null value overwrites whatever was there.
 */
package com.brivitro.ztohand.pickup.api.bean;

/**
 * 揽件订单信息
 *
 */
public class PickupOrderInfo {

    private String orderCode;
    private String partnerId;
    private String sendId;
    private String orderType;
    private String orderPaymentType;
    private String partnerIdSumUpValue;
    private String prePayAmount;
    private String tradeSceneCode;


    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }

    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        this.partnerIdSumUpValue = partnerIdSumUpValue;
    }

    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        // Accepts empty or null and overwrites, whereas OrderFormV1 keeps the earlier non-empty
        // payment type.
        this.orderPaymentType = orderPaymentType;
    }

    public String getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(String prePayAmount) {
        // Also stored unchecked. An empty amount replaces a previous one, unlike the OrderFormV1
        // setter.
        this.prePayAmount = prePayAmount;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getTradeSceneCode() {
        return tradeSceneCode;
    }

    public void setTradeSceneCode(String tradeSceneCode) {
        this.tradeSceneCode = tradeSceneCode;
    }

    @Override
    public String toString() {
        // Lists all eight fields, including partnerIdSumUpValue, which OrderFormV1 leaves out of
        // its text.
        return "PickupOrderInfo{" +
                "orderCode='" + orderCode + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", sendId='" + sendId + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderPaymentType='" + orderPaymentType + '\'' +
                ", partnerIdSumUpValue='" + partnerIdSumUpValue + '\'' +
                ", prePayAmount='" + prePayAmount + '\'' +
                ", tradeSceneCode='" + tradeSceneCode + '\'' +
                '}';
    }
}
