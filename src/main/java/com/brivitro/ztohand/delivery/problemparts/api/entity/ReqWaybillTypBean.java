/*
 * Request entity that carries bills as a single comma-separated string. The string starts empty
 * and can be set directly or built from a list with listToBills.
 */
package com.brivitro.ztohand.delivery.problemparts.api.entity;

import com.brivitro.base.net.BaseEntity;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

public class ReqWaybillTypBean extends BaseEntity {

    /**
     * Empty rather than null until setBills is given a null.
     */
    private String bills = "";

    public ReqWaybillTypBean() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public String getBills() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bills;
    }

    public void setBills(String bills) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.bills = bills;
    }

    /**
     * list item 转成 ， 分割的字符串
     */
    public void listToBills(List<String> list) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Resetting first means an empty list leaves "" and not the previous value.
        this.bills = "";
        // Joins the items with commas and no spaces, so ["A","B","C"] gives "A,B,C". A null list
        // throws NullPointerException from size().
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                bills = list.get(i);
            } else {
                bills += "," + list.get(i);
            }
        }
    }
}
