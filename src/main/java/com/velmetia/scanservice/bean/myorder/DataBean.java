/*
 * Holds the list of MyOrderBean entries that MyOrderBackData carries in its data field: one
 * mutable field with a getter, a setter and a text form, and nothing is checked when a value is
 * stored.
 */
package com.velmetia.scanservice.bean.myorder;

import android.support.annotation.Keep;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DataBean {
    private List<MyOrderBean> myOrder;

    public DataBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public List<MyOrderBean> getMyOrder() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return myOrder;
    }

    public void setMyOrder(List<MyOrderBean> myOrder) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.myOrder = myOrder;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "DataBean{" +
                "myOrder=" + myOrder +
                '}';
    }
}
