/*
 * Holds five lists of string identifiers that together make up a price-configuration query: vas
 * types, payment types, partner IDs, activity IDs and product IDs. Each list has its own getter
 * and setter, and toString prints all five. No method reads another field, so the setters can be
 * called in any order, and a field stays null until it is set. Lists are stored and returned by
 * reference, so a caller who edits a list after passing it in changes what this bean holds.
 */
package com.brivitro.base.moduleexport.dto;

import androidx.annotation.Keep;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class QueryPriceConfigBean {

    /*vasType*/
    private List<String> vasType;
    /*paymentType*/
    private List<String> paymentType;
    /*partnerId*/
    private List<String> partnerId;
    /*activityId*/
    private List<String> activityId;
    /*productId*/
    private List<String> productId;

    public QueryPriceConfigBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public List<String> getProductId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return productId;
    }

    /**
     * Stores the caller's list itself, not a copy; passing null clears the field again.
     */
    public void setProductId(List<String> productId) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.productId = productId;
    }

    public List<String> getVasType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return vasType;
    }

    public void setVasType(List<String> vasType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.vasType = vasType;
    }

    public List<String> getPaymentType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return paymentType;
    }

    public void setPaymentType(List<String> paymentType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.paymentType = paymentType;
    }

    public List<String> getPartnerId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return partnerId;
    }

    public void setPartnerId(List<String> partnerId) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.partnerId = partnerId;
    }

    public List<String> getActivityId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return activityId;
    }

    public void setActivityId(List<String> activityId) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.activityId = activityId;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null fields print as the text null, and each list prints through its own toString, so a
        // fresh bean shows vasType=null and an ArrayList holding A and B shows as [A, B].
        return "QueryPriceConfigBean{" + "vasType=" + vasType + ", paymentType=" + paymentType + ", partnerId=" + partnerId + ", activityId=" + activityId + ", productId=" + productId + '}';
    }
}
