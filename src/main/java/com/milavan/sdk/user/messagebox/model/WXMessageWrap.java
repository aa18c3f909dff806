/*
 * Wraps a list of WXMessage objects in a single holder with a public field and a plain getter and
 * setter. It is not Parcelable and carries no JSON key annotations.
 */
package com.milavan.sdk.user.messagebox.model;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

public class WXMessageWrap  {
    public  List<WXMessage> list;

    public WXMessageWrap() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
    }

    public List<WXMessage> getList() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return list;
    }

    public void setList(List<WXMessage> list) {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        this.list = list;
    }

    /**
     * Prints each element through WXMessage.toString, or prints null when no list is set.
     */
    @Override
    public String toString() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "WXMessageWrap{" +
                "list=" + list +
                '}';
    }
}
