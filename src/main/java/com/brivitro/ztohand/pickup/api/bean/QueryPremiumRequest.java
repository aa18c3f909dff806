/*
 * Plain mutable holder for the parameters of the insured-value query: a bag value, a bill code, an
 * order code and an order type. Callers fill it through the setters and pass it on as is. The int
 * fields default to 0 and the strings to null, so an unset int cannot be told apart from an
 * explicit 0.
 */
package com.brivitro.ztohand.pickup.api.bean;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * 保价查询请求参数
 */

public class QueryPremiumRequest {

    /**
     * Integer amount; 0 until set, and the setter applies no range or sign check.
     */
    private int bagValue;

    private String billCode;

    private String orderCode;

    /**
     * Integer code for the kind of order; it defaults to 0, so callers must set it whenever 0 is
     * not the type they mean.
     */
    private int orderType;

    public QueryPremiumRequest() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public int getBagValue() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bagValue;
    }

    /**
     * Accepts any int, including negative values, without checking.
     */
    public void setBagValue(int bagValue) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.bagValue = bagValue;
    }

    public String getBillCode() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return billCode;
    }

    public void setBillCode(String billCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.billCode = billCode;
    }

    public String getOrderCode() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.orderCode = orderCode;
    }

    public int getOrderType() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderType;
    }

    public void setOrderType(int orderType) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.orderType = orderType;
    }

    /**
     * Includes all four fields; strings are quoted and ints printed bare, e.g. bagValue=0,
     * billCode='null' for a fresh object.
     */
    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "QueryPremiumRequest{" +
                       "bagValue=" + bagValue +
                       ", billCode='" + billCode + '\'' +
                       ", orderCode='" + orderCode + '\'' +
                       ", orderType=" + orderType +
                       '}';
    }
}
