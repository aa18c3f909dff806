package com.brivitro.ztohand.delivery.task.api.data;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/**
 * 一票拦截件：单号、是否勾选、取到的退回面单打印信息
 */
public class InterceptListResponse {
    private String billCode;
    private boolean check;
    private OrderInfoBean orderInfoBean;

    public String getBillCode() {
        return this.billCode;
    }

    public boolean isCheck() {
        return this.check;
    }

    public OrderInfoBean getOrderInfoBean() {
        return this.orderInfoBean;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setCheck(final boolean check) {
        this.check = check;
    }

    public void setOrderInfoBean(final OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }
}
