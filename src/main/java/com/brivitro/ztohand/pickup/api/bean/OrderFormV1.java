/*
 * Holds one order's code, partner and payment fields together with sender and receiver details.
 * The constructor starts all five strings as empty, while sender and receiver start null. The
 * payment-type and prepaid-amount setters ignore null or empty input, so they keep their last
 * non-empty value; the other setters store whatever they are given, including null.
 */
package com.brivitro.ztohand.pickup.api.bean;

import android.text.TextUtils;

/**
 * 订单信息
 */

public class OrderFormV1 {
    private String orderCode;
    private String partnerId;
    private String orderPaymentType;
    private String prePayAmount;
    private String partnerIdSumUpValue;

    private PickupMemberInfo sender;
    private PickupMemberInfo receiver;


    /**
     * All string fields start as empty strings, so their getters return non-null until a setter
     * that accepts null is called.
     */
    public OrderFormV1() {
        orderCode = "";
        partnerId = "";
        orderPaymentType = "";
        prePayAmount = "";
        partnerIdSumUpValue = "";
    }

    public PickupMemberInfo getReceiver() {
        return receiver;
    }

    public void setReceiver(PickupMemberInfo receiver) {
        this.receiver = receiver;
    }

    public PickupMemberInfo getSender() {
        return sender;
    }

    public void setSender(PickupMemberInfo sender) {
        this.sender = sender;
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


    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        // Example: after setOrderPaymentType("2"), a later call with "" or null leaves "2" in
        // place.
        if (!TextUtils.isEmpty(orderPaymentType)) {
            this.orderPaymentType = orderPaymentType;
        }
    }


    public String getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(String prePayAmount) {
        // Same rule as the payment type: setPrePayAmount("") after "12.5" keeps "12.5".
        if (!TextUtils.isEmpty(prePayAmount)) {
            this.prePayAmount = prePayAmount;
        }
    }


    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }

    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        // Unlike the two guarded setters above, this one accepts null or empty and overwrites the
        // value.
        this.partnerIdSumUpValue = partnerIdSumUpValue;
    }

    @Override
    public String toString() {
        // partnerIdSumUpValue is left out of this text, while receiver and sender use their own
        // toString.
        return "OrderFormV1{" +
                "orderCode='" + orderCode + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", orderPaymentType='" + orderPaymentType + '\'' +
                ", prePayAmount='" + prePayAmount + '\'' +
                ", receiver=" + receiver +
                ", sender=" + sender +
                '}';
    }
}
