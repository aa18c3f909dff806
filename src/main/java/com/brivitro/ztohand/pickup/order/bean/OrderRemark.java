/*
 * Holds one remark on an order, made of a long remarkTime and its text. It has both an empty
 * constructor with setters and a full constructor. OrderApi.fetchOrderRemarks delivers these as a
 * list inside its Response.
 */
package com.brivitro.ztohand.pickup.order.bean;

import com.brivitro.base.net.BaseEntity;

public class OrderRemark extends BaseEntity {
    private long remarkTime;
    private String remark;

    public OrderRemark() {
    }

    public OrderRemark(long remarkTime, String remark) {
        this.remarkTime = remarkTime;
        this.remark = remark;
    }

    public long getRemarkTime() {
        return remarkTime;
    }

    public void setRemarkTime(long remarkTime) {
        this.remarkTime = remarkTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // remarkTime is printed inside single quotes like the text, giving for example
        // OrderRemark{remarkTime='5', remark='ok'}.
        return "OrderRemark{" +
                "remarkTime='" + remarkTime + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
