/*
 * Holds the goods and payment details of an order whose goods are being edited: weight, postage
 * and goods name, printing and goods-name choices, WeChat and Alipay online-pay flags, and payment
 * method, type and amount. It also carries order attributes such as source, group value, product,
 * type and invoice flag. Every field is read and written through a plain getter and setter, and a
 * few fields start with set defaults. The class extends BaseEntity, the base used by the network
 * entities.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.base.net.BaseEntity;

public class GoodInfoBean extends BaseEntity {
    private double weight;//重量
    private double shipment;//邮费
    private String goodName;
    private boolean printSenderPage;//是否打印发货单
    private boolean useOrderGoodName;//是否使用订单内货物名
    private boolean isOpenWeixinOnlinePay;//是否开通微信在线支付
    private boolean isShowWeixinPay;//是否展示微信在线支付

    private boolean isShowAliPay;//是否展示支付宝在线支付
    private boolean isOpenAliPayOnline;//是否开通支付宝在线支付

    private String orderCode;
    /**
     * Starts at 1, so a bean whose payment method is never set reports 1.
     */
    private int paymentMethod=1;
    private String orderPaymentType;
    /**
     * Kept as text, like orderPaymentType, so the amount is stored exactly as given and is never
     * parsed here.
     */
    private String orderPaymentAmount;
    /**
     * The explicit false is the same as Java's default for a boolean field.
     */
    private boolean needQueryUserPayType=false;


    public boolean isNeedQueryUserPayType() {
        return needQueryUserPayType;
    }

    public void setNeedQueryUserPayType(boolean needQueryUserPayType) {
        this.needQueryUserPayType = needQueryUserPayType;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        this.orderPaymentType = orderPaymentType;
    }

    public String getOrderPaymentAmount() {
        return orderPaymentAmount;
    }

    public void setOrderPaymentAmount(String orderPaymentAmount) {
        this.orderPaymentAmount = orderPaymentAmount;
    }

    public boolean isPrintSenderPage() {
        return printSenderPage;
    }

    public void setPrintSenderPage(boolean printSenderPage) {
        this.printSenderPage = printSenderPage;
    }

    public boolean isUseOrderGoodName() {
        return useOrderGoodName;
    }

    public void setUseOrderGoodName(boolean useOrderGoodName) {
        this.useOrderGoodName = useOrderGoodName;
    }

    public boolean isOpenWeixinOnlinePay() {
        return isOpenWeixinOnlinePay;
    }

    /**
     * The field keeps its is-prefix while the accessors drop it, so under JavaBeans naming the
     * property is openWeixinOnlinePay. The same holds for isShowWeixinPay, isShowAliPay and
     * isOpenAliPayOnline.
     */
    public void setOpenWeixinOnlinePay(boolean openWeixinOnlinePay) {
        isOpenWeixinOnlinePay = openWeixinOnlinePay;
    }

    public void setShowWeixinPay(boolean showWeixinPay) {
        isShowWeixinPay = showWeixinPay;
    }

    public boolean isShowWeixinPay() {
        return isShowWeixinPay;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getShipment() {
        return shipment;
    }

    public void setShipment(double shipment) {
        this.shipment = shipment;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    /**
     * Prints the earlier fields but leaves out paymentMethod, needQueryUserPayType, parentId,
     * partnerIdSumUpValue, productId, orderType and invoiceFlag, so log output never shows them.
     */
    @Override
    public String toString() {
        return "GoodInfoBean{" +
                "weight=" + weight +
                ", shipment=" + shipment +
                ", goodName='" + goodName + '\'' +
                ", printSenderPage=" + printSenderPage +
                ", useOrderGoodName=" + useOrderGoodName +
                ", isOpenWeixinOnlinePay=" + isOpenWeixinOnlinePay +
                ", isShowWeixinPay=" + isShowWeixinPay +
                ", isShowAliPay=" + isShowAliPay +
                ", isOpenAliPayOnline=" + isOpenAliPayOnline +
                ", orderCode='" + orderCode + '\'' +
                ", orderPaymentType='" + orderPaymentType + '\'' +
                ", orderPaymentAmount='" + orderPaymentAmount + '\'' +
                '}';
    }

    public boolean isShowAliPay() {
        return isShowAliPay;
    }

    public void setShowAliPay(boolean showAliPay) {
        isShowAliPay = showAliPay;
    }

    public boolean isOpenAliPayOnline() {
        return isOpenAliPayOnline;
    }

    public void setOpenAliPayOnline(boolean openAliPayOnline) {
        isOpenAliPayOnline = openAliPayOnline;
    }

    /** order source (partner) of the order whose goods are edited */
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** order group value ("5": monthly-settlement protocol order) */
    private String partnerIdSumUpValue;

    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }

    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        this.partnerIdSumUpValue = partnerIdSumUpValue;
    }

    /** product of the order */
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** order type */
    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /** 0 when the collected freight is invoiced, 1 otherwise */
    private int invoiceFlag;

    public int getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(int invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }
}
