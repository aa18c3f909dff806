/*
 * Wraps one List of TelsBean entries behind a getter and a setter. The list reference is kept as
 * given, not copied, so later changes to the list passed to setTels, or to the list returned by
 * getTels, show up here too.
 */
package com.velmetia.scanservice.bean.alltel;

import android.support.annotation.Keep;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class AlltelDataBean {
    /**
     * 联系人列表
     */
    private List<TelsBean> tels;

    public AlltelDataBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public List<TelsBean> getTels() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return tels;
    }

    public void setTels(List<TelsBean> tels) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.tels = tels;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With a standard list such as ArrayList, the entries print in brackets, so an empty list
        // gives AlltelDataBean{tels=[]} and an unset one gives AlltelDataBean{tels=null}.
        return "AlltelDataBean{" +
               "tels=" + tels +
               '}';
    }
}
