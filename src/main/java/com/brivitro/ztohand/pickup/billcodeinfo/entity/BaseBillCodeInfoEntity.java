package com.brivitro.ztohand.pickup.billcodeinfo.entity;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 面单信息：运单与订单号、寄收件人（含隐私号）、物品、付款方式与增值服务
 */
public class BaseBillCodeInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String billcode;
    private String orderNumber;
    private String empCode;
    private String receivManCode;
    private String partnerName;
    private String createDate;
    private String sendName;
    private String sendMobile;
    private String sendSafeMobile;
    private String sendAddress;
    private String recipientName;
    private String recipientMobile;
    private String recipientSafeMobile;
    private String recipientAddress;
    private String packageName;
    private double packageWeight;
    /**
     * "1" 现付
     */
    private String payType;
    private String toPayAmount;
    private String bagAddr;
    /**
     * 已实名
     */
    private boolean hasCheck;
    private boolean showChat;
    private List<ValueAddedInfo> valueAddedInfos;

    public String getBillcode() {
        return billcode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getReceivManCode() {
        return receivManCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendSafeMobile() {
        return sendSafeMobile;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public String getRecipientSafeMobile() {
        return recipientSafeMobile;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public double getPackageWeight() {
        return packageWeight;
    }

    /**
     * "1" 现付
     */
    public String getPayType() {
        return payType;
    }

    public String getToPayAmount() {
        return toPayAmount;
    }

    public String getBagAddr() {
        return bagAddr;
    }

    /**
     * 已实名
     */
    public boolean isHasCheck() {
        return hasCheck;
    }

    public boolean isShowChat() {
        return showChat;
    }

    public List<ValueAddedInfo> getValueAddedInfos() {
        return valueAddedInfos;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setReceivManCode(String receivManCode) {
        this.receivManCode = receivManCode;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendSafeMobile(String sendSafeMobile) {
        this.sendSafeMobile = sendSafeMobile;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
    }

    public void setRecipientSafeMobile(String recipientSafeMobile) {
        this.recipientSafeMobile = recipientSafeMobile;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageWeight(double packageWeight) {
        this.packageWeight = packageWeight;
    }

    /**
     * "1" 现付
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setToPayAmount(String toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public void setBagAddr(String bagAddr) {
        this.bagAddr = bagAddr;
    }

    /**
     * 已实名
     */
    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

    public void setValueAddedInfos(List<ValueAddedInfo> valueAddedInfos) {
        this.valueAddedInfos = valueAddedInfos;
    }
}
