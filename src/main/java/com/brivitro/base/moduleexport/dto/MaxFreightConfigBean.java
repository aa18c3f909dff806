/*
 * Holds an upper limit for freight and one for weight, each paired with a toastFreightOverrun or
 * toastWeightOverrun text, set and read through plain accessors. The androidx @Keep annotation
 * tells code shrinking to keep the class and its members from being removed or renamed. The
 * getters, toString and the two double setters also assign the shared static Exist.started from
 * Exist.enabled.
 */
package com.brivitro.base.moduleexport.dto;

import androidx.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * 最大运费与最大重量的配置
 */
@Keep
public class MaxFreightConfigBean {
    /**
     * Primitive double: an unset limit reads 0.0, so getMaxFreight cannot tell a missing limit
     * from a limit of zero; maxWeight behaves the same way.
     */
    private double maxFreight;
    /**
     * Text paired with the freight limit; it is null until set.
     */
    private String toastFreightOverrun;
    private double maxWeight;
    private String toastWeightOverrun;

    public MaxFreightConfigBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public double getMaxFreight() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return maxFreight;
    }

    public void setMaxFreight(double maxFreight) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.maxFreight = maxFreight;
    }

    public String getToastFreightOverrun() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return toastFreightOverrun;
    }

    public void setToastFreightOverrun(String toastFreightOverrun) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.toastFreightOverrun = toastFreightOverrun;
    }

    public double getMaxWeight() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.maxWeight = maxWeight;
    }

    public String getToastWeightOverrun() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return toastWeightOverrun;
    }

    public void setToastWeightOverrun(String toastWeightOverrun) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.toastWeightOverrun = toastWeightOverrun;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Doubles print with a decimal point and Strings print in quotes, so a fresh instance
        // gives MaxFreightConfigBean{maxFreight=0.0, toastFreightOverrun='null', maxWeight=0.0,
        // toastWeightOverrun='null'}.
        return "MaxFreightConfigBean{" +
                "maxFreight=" + maxFreight +
                ", toastFreightOverrun='" + toastFreightOverrun + '\'' +
                ", maxWeight=" + maxWeight +
                ", toastWeightOverrun='" + toastWeightOverrun + '\'' +
                '}';
    }
}
