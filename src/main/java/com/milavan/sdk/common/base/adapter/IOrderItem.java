package com.milavan.sdk.common.base.adapter;

/**
 * A row of the grouped delivery list (an order, a group header or a divider) that can be ticked.
 */
public interface IOrderItem {
    boolean isChecked();

    void setChecked(boolean checked);
}
