/*
 * Holds one label row that fastjson maps to and from JSON, with @JSONField names tying the
 * snake_case keys value_color and margin_top to the Java fields. equals, hashCode and toString all
 * cover the same five fields.
 */
package com.milavan.sdk.user.profile.multitype;

import com.alibaba.fastjson.annotation.JSONField;

public class LabelItem {

    /**
     * 指标名称
     */
    @JSONField(name = "name")
    public String name;

    /**
     * 指标值
     */
    @JSONField(name = "value")
    public String value;

    @JSONField(name = "value_color")
    public String valueColor;

    @JSONField(name = "url")
    public String url;

    /**
     * A primitive, so it is false when the JSON lacks margin_top or one of the shorter
     * constructors is used.
     */
    @JSONField(name = "margin_top")
    public boolean marginTop;

    public LabelItem() {
    }

    /**
     * Leaves marginTop at its default false.
     */
    public LabelItem(String name, String value, String valueColor, String url) {
        this.name = name;
        this.value = value;
        this.valueColor = valueColor;
        this.url = url;
    }

    public LabelItem(String name, String value, String valueColor, String url, boolean marginTop) {
        this.name = name;
        this.value = value;
        this.valueColor = valueColor;
        this.url = url;
        this.marginTop = marginTop;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain LabelItem.
        if (o == null || getClass() != o.getClass()) return false;

        LabelItem that = (LabelItem) o;

        if (marginTop != that.marginTop) return false;
        // Each field is compared null-safely: two nulls match, and a null never matches a
        // non-null.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (valueColor != null ? !valueColor.equals(that.valueColor) : that.valueColor != null)
            return false;
        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal items always hash alike. A
        // null field contributes 0 and marginTop contributes 1 or 0, with each step multiplying
        // the running result by 31.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (valueColor != null ? valueColor.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (marginTop ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KeyValueItem {" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", valueColor='" + valueColor + '\'' +
                ", url='" + url + '\'' +
                ", marginTop=" + marginTop +
                '}';
    }
}
