package com.milavan.sdk.common.base.adapter;

/**
 * A divider row between the groups of a list.
 */
public class DividerItem implements IOrderItem {
    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
