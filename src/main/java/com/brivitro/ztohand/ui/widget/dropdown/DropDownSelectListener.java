/*
 * Callback that decides whether a clicked drop-down item may be selected.
 */
package com.brivitro.ztohand.ui.widget.dropdown;

public interface DropDownSelectListener {
    /**
     * 點擊后，查詢是否可選擇
     *
     * @param type 類型
     */
    boolean shouldSelect(int position, String type, Object item, boolean refresh);
}
