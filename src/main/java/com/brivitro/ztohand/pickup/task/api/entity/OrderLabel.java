/*
 * A serializable label with a type and a display name, whose getters pass each stored value
 * through StringUtil.handleEmptySting before returning it.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.base.utils.StringUtil;

import java.io.Serializable;

/**
 * 订单标签
 */
public class OrderLabel implements Serializable{

    /**
     * type : string
     * orderLabelName : string
     */

    private String type;
    private String orderLabelName;

    public String getType() {
        return StringUtil.handleEmptySting(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderLabelName() {
        return StringUtil.handleEmptySting(orderLabelName);
    }

    public void setOrderLabelName(String orderLabelName) {
        this.orderLabelName = orderLabelName;
    }


    @Override
    public String toString() {
        // Prints the raw fields, not the getter results, so the output can differ from what the
        // getters return.
        return "OrderLabels{" +
                "type='" + type + '\'' +
                ", orderLabelName='" + orderLabelName + '\'' +
                '}';
    }
}
