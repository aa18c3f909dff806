package com.brivitro.ztohand.delivery.sign.api.entity;

import com.evrovel.zto.sys.R;
import java.io.Serializable;

/**
 * 签收时一票的增值服务：拦截、代收/到付金额（已付时 check 为 true）、预约时间、优先派送、签单返还、
 * VIP、保价、当日达；各项的图标
 */
public class ValueAddedEntiviy implements Serializable {
    private String billcode;
    private boolean intercept;
    private String collection;
    private boolean collectionCheck;
    private String to_the_paymeny;
    private boolean toThePaymenyCheck;
    private String subscribe_time;
    private boolean priority_to_send;
    private boolean sign_the_bill_to_return;
    private boolean VIP;
    private boolean supportValue;
    private boolean delivery_same_day;
    private String topayment;
    private String goods_payment;
    private String valuationAmount;
    private String returnBillCode;

    public boolean isVIP() {
        return VIP;
    }

    public Integer getInterceptIcon() {
        return R.mipmap.icon_intercept;
    }

    public Integer getCollectionIcon() {
        return R.mipmap.icon_proxy;
    }

    public Integer getToThePaymenyIcon() {
        return R.mipmap.icon_arrive;
    }

    public Integer getSubscribeTimeIcon() {
        return R.mipmap.icon_timing;
    }

    public Integer getPriorityToSendIcon() {
        return R.mipmap.icon_excellent;
    }

    public Integer getSignReturnIcon() {
        return R.mipmap.icon_sign_return;
    }

    public Integer getVipIcon() {
        return R.mipmap.vip;
    }

    public Integer getSupportValueIcon() {
        return R.mipmap.icon_protected_price;
    }

    public Integer getDeliverySameDayIcon() {
        return R.mipmap.icon_store_delivery;
    }

    public String getBillcode() {
        return this.billcode;
    }

    public boolean isIntercept() {
        return this.intercept;
    }

    public String getCollection() {
        return this.collection;
    }

    public boolean isCollectionCheck() {
        return this.collectionCheck;
    }

    public String getTo_the_paymeny() {
        return this.to_the_paymeny;
    }

    public boolean isToThePaymenyCheck() {
        return this.toThePaymenyCheck;
    }

    public String getSubscribe_time() {
        return this.subscribe_time;
    }

    public boolean isPriority_to_send() {
        return this.priority_to_send;
    }

    public boolean isSign_the_bill_to_return() {
        return this.sign_the_bill_to_return;
    }

    public boolean isSupportValue() {
        return this.supportValue;
    }

    public boolean isDelivery_same_day() {
        return this.delivery_same_day;
    }

    public void setBillcode(final String billcode) {
        this.billcode = billcode;
    }

    public void setIntercept(final boolean intercept) {
        this.intercept = intercept;
    }

    public void setCollection(final String collection) {
        this.collection = collection;
    }

    public void setCollectionCheck(final boolean collectionCheck) {
        this.collectionCheck = collectionCheck;
    }

    public void setTo_the_paymeny(final String to_the_paymeny) {
        this.to_the_paymeny = to_the_paymeny;
    }

    public void setToThePaymenyCheck(final boolean toThePaymenyCheck) {
        this.toThePaymenyCheck = toThePaymenyCheck;
    }

    public void setSubscribe_time(final String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public void setPriority_to_send(final boolean priority_to_send) {
        this.priority_to_send = priority_to_send;
    }

    public void setSign_the_bill_to_return(final boolean sign_the_bill_to_return) {
        this.sign_the_bill_to_return = sign_the_bill_to_return;
    }

    public void setVIP(final boolean VIP) {
        this.VIP = VIP;
    }

    public void setSupportValue(final boolean supportValue) {
        this.supportValue = supportValue;
    }

    public void setDelivery_same_day(final boolean delivery_same_day) {
        this.delivery_same_day = delivery_same_day;
    }

    /** 到付金额 */
    public String getTopayment() {
        return this.topayment;
    }

    /** 代收货款金额 */
    public String getGoods_payment() {
        return this.goods_payment;
    }

    /** 保价金额 */
    public String getValuationAmount() {
        return this.valuationAmount;
    }

    /** 签单返还的返单单号 */
    public String getReturnBillCode() {
        return this.returnBillCode;
    }
}
