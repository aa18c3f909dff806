/*
 * One entry of the list held by the myorder DataBean: five independent fields, each with a getter
 * and a setter that store and return the value as given, plus a text form. Dates and amounts stay
 * raw strings, and payType and month stay plain ints, so no parsing, rounding or range check
 * happens here.
 */
package com.velmetia.scanservice.bean.myorder;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * There is no equals or hashCode override, so two entries with identical fields are still unequal
 * and compare by identity.
 */
@Keep
public class MyOrderBean {

    private String createDate;
    /**
     * Kept as a String rather than a number, so whatever formatting it arrives with is preserved;
     * any arithmetic needs an explicit parse by the caller.
     */
    private String money;
    /**
     * These ints default to 0 before their setters run, so an explicit 0 cannot be told apart from
     * a value that was never set.
     */
    private int payType;
    private int month;
    private String status;

    public MyOrderBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getCreateDate() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return createDate;
    }

    public void setCreateDate(String createDate) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.createDate = createDate;
    }

    public String getMoney() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return money;
    }

    public void setMoney(String money) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.money = money;
    }

    public int getPayType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return payType;
    }

    public void setPayType(int payType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.payType = payType;
    }

    public int getMonth() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return month;
    }

    public void setMonth(int month) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.month = month;
    }

    public String getStatus() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return status;
    }

    public void setStatus(String status) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.status = status;
    }

    /**
     * With nothing set the result is MyOrderBean{createDate='null', money='null', payType=0,
     * month=0, status='null'}; only the String fields are wrapped in quotes.
     */
    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "MyOrderBean{" +
                "createDate='" + createDate + '\'' +
                ", money='" + money + '\'' +
                ", payType=" + payType +
                ", month=" + month +
                ", status='" + status + '\'' +
                '}';
    }
}
