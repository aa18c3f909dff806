package com.brivitro.ztohand.pickup.order.bean;

import java.io.Serializable;

/**
 * 订单查询结果的一行
 */
public class OrderQryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderCode;
    private String billCode;
    private String sendName;
    private String sendMobile;
    private long createDate;
    private int printStatus;
    private int status;

    public String getOrderCode() {
        return orderCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
