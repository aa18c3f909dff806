/*
 * Holds a delivery site's code and name as a mutable pair, with equality on both fields and a
 * "name(code)" display string.
 */
package com.brivitro.ztohand.ui.scanner.delivery.entity;

/**
 * 派件业务站点实体类
 */
public class DeliveryItem {
    private String code;
    private String name;

    public DeliveryItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Equal only to another DeliveryItem whose code and name both match, where two nulls count as
     * a match; for example code "A1" with a null name on both sides is equal.
     */
    @Override
    public boolean equals(Object object) {
        return object != null
                && object instanceof DeliveryItem
                && (this == object
                || ((this.code == null && ((DeliveryItem) object).code == null || this.code != null && this.code.equals(((DeliveryItem) object).getCode()))
                && (this.name == null && ((DeliveryItem) object).name == null || this.name != null && this.name.equals(((DeliveryItem) object).getName())))
        );
    }

    @Override
    public String toString() {
        // String concatenation prints nulls as text, so an item with code "A1" and no name shows
        // as "null(A1)".
        return name + "(" + code + ")";
    }
}
