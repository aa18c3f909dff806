/*
 * Holds the display and validation settings for one template field: a unit, an input type, a
 * numeric min and max, placeholder text, an error message and a regular-expression string. It only
 * stores these values; no method here compares an input with min and max or runs the pattern. It
 * is Serializable, so it can be written as part of a SubTemplate. unit, placeHolder and error
 * start as empty strings, inputType and rex start as null, and min and max start at 0.0.
 */
package com.brivitro.base.moduleexport.dto;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class SubTemplateDataRule implements Serializable {

    /* 单位 */
    String unit = "";
    /* 输入类型 */
    String inputType;
    /* 起始阈值 */
    double min;
    /* 截至阈值 */
    double max;
    /* 引导文字 */
    String placeHolder = "";
    /* 错误提示 */
    String error = "";
    /* 校验正则表达式 */
    String rex;

    public SubTemplateDataRule() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public String getUnit() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return unit;
    }

    public void setUnit(String unit) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.unit = unit;
    }

    public String getInputType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return inputType;
    }

    public void setInputType(String inputType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.inputType = inputType;
    }

    public double getMin() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return min;
    }

    /**
     * Stores min as given and does not compare it with max, so a rule with min greater than max
     * can be built.
     */
    public void setMin(double min) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.min = min;
    }

    public double getMax() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return max;
    }

    /**
     * Like setMin, this accepts any double, including NaN or infinity, with no range check.
     */
    public void setMax(double max) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.max = max;
    }

    public String getPlaceHolder() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.placeHolder = placeHolder;
    }

    public String getError() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return error;
    }

    public void setError(String error) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.error = error;
    }

    public String getRex() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return rex;
    }

    /**
     * The pattern is kept as plain text and is not compiled here, so a malformed expression is not
     * caught when it is set.
     */
    public void setRex(String rex) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.rex = rex;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // min and max are quoted like the strings, so a zero min prints as min='0.0', since
        // Double.toString writes zero that way.
        return "SubTemplateDataRule{" +
                "unit='" + unit + '\'' +
                ", inputType='" + inputType + '\'' +
                ", min='" + min + '\'' +
                ", max='" + max + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", error='" + error + '\'' +
                ", rex='" + rex + '\'' +
                '}';
    }
}
