/*
 * Stores two limits, a freight amount and a weight, each paired with a message string, and exposes
 * them through plain getters and setters. It does no checking of its own: values go in and come
 * out exactly as given. The support library's @Keep annotation marks the class to be kept when the
 * build shrinks code.
 */
package com.brivitro.ztohand.config.api;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

@Keep
public class MaxFreightConfigBean {
    /**
     * Freight limit; as a primitive double it reads 0.0 until set, never null.
     */
    private double maxFreight ;
    /**
     * Message paired with the freight limit; null until set.
     */
    private String toastFreightOverrun ;
    //单票最大重量
    private double maxWeight ;
    /**
     * Message paired with the weight limit; null until set.
     */
    private String toastWeightOverrun ;

    public MaxFreightConfigBean() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public double getMaxFreight() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return maxFreight;
    }

    public void setMaxFreight(double maxFreight) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // No range check here: zero or negative limits are stored unchanged.
        this.maxFreight = maxFreight;
    }

    public String getToastFreightOverrun() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return toastFreightOverrun;
    }

    public void setToastFreightOverrun(String toastFreightOverrun) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.toastFreightOverrun = toastFreightOverrun;
    }

    public double getMaxWeight() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.maxWeight = maxWeight;
    }

    public String getToastWeightOverrun() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return toastWeightOverrun;
    }

    public void setToastWeightOverrun(String toastWeightOverrun) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.toastWeightOverrun = toastWeightOverrun;
    }

    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Message fields print inside single quotes and limits use Java's double formatting, so a
        // limit of 50 prints as 50.0 and an unset message prints as 'null'.
        return "MaxFreightConfigBean{" +
                "maxFreight=" + maxFreight +
                ", toastFreightOverrun='" + toastFreightOverrun + '\'' +
                ", maxWeight=" + maxWeight +
                ", toastWeightOverrun='" + toastWeightOverrun + '\'' +
                '}';
    }
}
