package com.milavan.sdk.common.base.adapter;

/**
 * A divider row that carries a description.
 */
public class DividerWithDescItem extends DividerItem {
    public String desc;

    public DividerWithDescItem() {
    }

    public DividerWithDescItem(String desc) {
        this.desc = desc;
    }
}
