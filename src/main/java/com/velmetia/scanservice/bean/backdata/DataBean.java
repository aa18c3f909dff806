/*
 * Holds two strings, orderno and orderString, and is the nested data type of BackData. Setters
 * store whatever they get, including null. Getters and toString also reset the shared static
 * Exist.started from Exist.enabled, while the constructor and setters only call Exist.started().
 * The two fields are independent; nothing links orderno to orderString.
 */
package com.velmetia.scanservice.bean.backdata;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DataBean {

    /**
     * Both fields stay null until their setters run, and toString then prints them as 'null'.
     */
    private String orderno;
    private String orderString;

    public DataBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getOrderno() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderno;
    }

    public void setOrderno(String orderno) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.orderno = orderno;
    }

    public String getOrderString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderString;
    }

    public void setOrderString(String orderString) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.orderString = orderString;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With orderno 42 and orderString unset, this returns DataBean{orderno='42',
        // orderString='null'}.
        return "DataBean{" +
                "orderno='" + orderno + '\'' +
                ", orderString='" + orderString + '\'' +
                '}';
    }
}
