package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 揽件记录的一条：运单、寄收件人、运费与支付、打印与实名状态
 */
public class PickupHistoryItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String billCode;
    private String orderCode;
    private String orderType;
    private String partnerId;
    private String sendId;
    private String sendName;
    private String sendMobile;
    private String sendCity;
    private String receiveName;
    private String receiveCity;
    private long createDate;
    /**
     * 打印状态："0" 未打印
     */
    private String status;
    private String printStatusStr;
    /**
     * 打印渠道："0" 快递员自己打印
     */
    private String channel;
    /**
     * "1" 已实名
     */
    private String checkFlag;
    /**
     * 运费
     */
    private String carriage;
    /**
     * 应收运费
     */
    private String shipment;
    private String merchantType;
    /**
     * 收款渠道：1 支付宝，2 收钱吧，3 微信，5 中通收款码，6 线下，7 总对总
     */
    private String collectChannel;
    /**
     * "4" 已支付
     */
    private String payStatus;
    private String payTime;
    private String payAmount;
    private String payDeadline;
    /**
     * "1" 预支付，"2" 面单免密，"3" 运费另付
     */
    private String orderPaymentType;
    private String freightPaymentsWayDesc;
    private double prePayAmount;
    private String activityId;
    private Integer invoiceFlag;
    /**
     * "1" 可退款，"2" 退款待审核
     */
    private String refundStatus;
    private String refundStatusDesc;
    private boolean checked;
    private boolean checkable = true;

    /**
     * 预支付订单
     */
    public boolean isPrePayOrder() {
        return "1".equals(orderPaymentType);
    }

    /**
     * 面单免密支付订单
     */
    public boolean isWithoutCodeOrder() {
        return "2".equals(orderPaymentType);
    }

    /**
     * 预支付且已付款的提前下单
     */
    public boolean isPrePayCreatedOrder() {
        return isPrePayOrder() && prePayAmount > 0;
    }

    /**
     * 普通付款方式：非预支付、非免密、非运费另付
     */
    public boolean isNormalPaymenttype() {
        return orderPaymentType == null || orderPaymentType.isEmpty() || "0".equals(orderPaymentType);
    }

    public boolean showRefundButton() {
        return "1".equals(refundStatus);
    }

    public boolean showRefundVerifyButton() {
        return "2".equals(refundStatus);
    }

    public boolean showRefundDec() {
        return refundStatusDesc != null && !refundStatusDesc.isEmpty();
    }

    public String getBillCode() {
        return billCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * 打印状态："0" 未打印
     */
    public String getStatus() {
        return status;
    }

    public String getPrintStatusStr() {
        return printStatusStr;
    }

    /**
     * 打印渠道："0" 快递员自己打印
     */
    public String getChannel() {
        return channel;
    }

    /**
     * "1" 已实名
     */
    public String getCheckFlag() {
        return checkFlag;
    }

    /**
     * 运费
     */
    public String getCarriage() {
        return carriage;
    }

    /**
     * 应收运费
     */
    public String getShipment() {
        return shipment;
    }

    public String getMerchantType() {
        return merchantType;
    }

    /**
     * 收款渠道：1 支付宝，2 收钱吧，3 微信，5 中通收款码，6 线下，7 总对总
     */
    public String getCollectChannel() {
        return collectChannel;
    }

    /**
     * "4" 已支付
     */
    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayDeadline() {
        return payDeadline;
    }

    /**
     * "1" 预支付，"2" 面单免密，"3" 运费另付
     */
    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public String getFreightPaymentsWayDesc() {
        return freightPaymentsWayDesc;
    }

    public double getPrePayAmount() {
        return prePayAmount;
    }

    public String getActivityId() {
        return activityId;
    }

    public Integer getInvoiceFlag() {
        return invoiceFlag;
    }

    /**
     * "1" 可退款，"2" 退款待审核
     */
    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusDesc() {
        return refundStatusDesc;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * 打印状态："0" 未打印
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrintStatusStr(String printStatusStr) {
        this.printStatusStr = printStatusStr;
    }

    /**
     * 打印渠道："0" 快递员自己打印
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * "1" 已实名
     */
    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * 运费
     */
    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    /**
     * 应收运费
     */
    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * 收款渠道：1 支付宝，2 收钱吧，3 微信，5 中通收款码，6 线下，7 总对总
     */
    public void setCollectChannel(String collectChannel) {
        this.collectChannel = collectChannel;
    }

    /**
     * "4" 已支付
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayDeadline(String payDeadline) {
        this.payDeadline = payDeadline;
    }

    /**
     * "1" 预支付，"2" 面单免密，"3" 运费另付
     */
    public void setOrderPaymentType(String orderPaymentType) {
        this.orderPaymentType = orderPaymentType;
    }

    public void setFreightPaymentsWayDesc(String freightPaymentsWayDesc) {
        this.freightPaymentsWayDesc = freightPaymentsWayDesc;
    }

    public void setPrePayAmount(double prePayAmount) {
        this.prePayAmount = prePayAmount;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setInvoiceFlag(Integer invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    /**
     * "1" 可退款，"2" 退款待审核
     */
    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusDesc(String refundStatusDesc) {
        this.refundStatusDesc = refundStatusDesc;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
