/*
 * Serializable holder for a sub-template: a template type string, an int value type, and a
 * SubTemplateDataRule with that sub-template's input rules. It is plain data with getters and
 * setters, and VasTemplate holds one as its subTemplate.
 */
package com.brivitro.ztohand.common.bean;

import java.io.Serializable;

public class SubTemplate implements Serializable {
    String templateType;
    int valueType;
    /**
     * Typed as SubTemplateDataRule despite its name; it is null until set.
     */
    SubTemplateDataRule templateUI;

    public SubTemplate() {
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public SubTemplateDataRule getTemplateUI() {
        return templateUI;
    }

    public void setTemplateUI(SubTemplateDataRule templateUI) {
        this.templateUI = templateUI;
    }

    @Override
    public String toString() {
        return "SubTemplate{" +
                "templateType='" + templateType + '\'' +
                ", valueType=" + valueType +
                ", templateUI=" + templateUI +
                '}';
    }
}
