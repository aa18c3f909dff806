/*
 * Supplies a drop-down, by position, with its item count, item text, view type, and each item's
 * view built inside a given FrameLayout.
 */
package com.brivitro.ztohand.ui.widget.dropdown;

import android.view.View;
import android.widget.FrameLayout;

public interface DropDownAdapter {
    /*item的數量*/
    int getCount();

    /*獲取item的值*/
    String getItem(int position);

    /*獲取item的類型*/
    int getItemViewType(int position);

    /*獲取item的view*/
    View getView(int position, FrameLayout mGroup);
}
