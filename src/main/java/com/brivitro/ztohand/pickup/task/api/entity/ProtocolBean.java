package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 协议客户：客户、最新下单时间、订单数与订单
 */
public class ProtocolBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String customerCode;
    private String customerName;
    private String status;
    private String statusName;
    private String latestCreateTimeNew;
    private int orderCount;
    private MemberLevel memberLevel;
    private boolean opened;
    private List<OrderInfoBean> orderInfoBeanList = new ArrayList<>();

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getLatestCreateTimeNew() {
        return latestCreateTimeNew;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public MemberLevel getMemberLevel() {
        return memberLevel;
    }

    public boolean isOpened() {
        return opened;
    }

    public List<OrderInfoBean> getOrderInfoBeanList() {
        return orderInfoBeanList;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setLatestCreateTimeNew(String latestCreateTimeNew) {
        this.latestCreateTimeNew = latestCreateTimeNew;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setMemberLevel(MemberLevel memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setOrderInfoBeanList(List<OrderInfoBean> orderInfoBeanList) {
        this.orderInfoBeanList = orderInfoBeanList;
    }
}
