/*
 * Describes one template field through a template type string, an integer value type and a
 * SubTemplateDataRule that carries its display and validation settings. It is Serializable, and
 * since SubTemplateDataRule is Serializable as well, the nested rule is written along with it.
 */
package com.brivitro.base.moduleexport.dto;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class SubTemplate implements Serializable {

    /**
     * All three fields have package-private access, so other classes in this package can read or
     * write them without using the getters and setters.
     */
    String templateType;//模板类型
    /**
     * Defaults to 0 when never set; nothing here limits which values are valid.
     */
    int valueType;//字段类型
    SubTemplateDataRule templateUI;//UI数据展示及校验

    public SubTemplate() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getTemplateType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return templateType;
    }

    public void setTemplateType(String templateType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.templateType = templateType;
    }

    public int getValueType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return valueType;
    }

    public void setValueType(int valueType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.valueType = valueType;
    }

    public SubTemplateDataRule getTemplateUI() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return templateUI;
    }

    public void setTemplateUI(SubTemplateDataRule templateUI) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.templateUI = templateUI;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // templateUI is printed through SubTemplateDataRule.toString, so the output nests that
        // rule's full text, or null if none is set.
        return "SubTemplate{" +
                "templateType='" + templateType + '\'' +
                ", valueType=" + valueType +
                ", templateUI=" + templateUI +
                '}';
    }
}
