/*
 * Serializable set of input rules: unit text, input type, numeric min and max, placeholder, error
 * text and a rex string. It only stores these values; nothing here checks an input against them.
 */
package com.brivitro.ztohand.common.bean;

import java.io.Serializable;

public class SubTemplateDataRule implements Serializable {
    /**
     * unit, placeHolder and error start as empty strings rather than null, so they can be shown
     * without a null check unless a setter or deserializer writes null.
     */
    String unit="";
    String inputType;
    /**
     * min and max default to 0.0 when never set, and nothing here keeps min at or below max.
     */
    double min;
    double max;
    String placeHolder="";
    String error="";
    String rex;

    public SubTemplateDataRule() {
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getRex() {
        return rex;
    }

    public void setRex(String rex) {
        this.rex = rex;
    }

    @Override
    public String toString() {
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
