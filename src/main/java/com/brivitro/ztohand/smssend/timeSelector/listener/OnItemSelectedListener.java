package com.brivitro.ztohand.smssend.timeSelector.listener;

/**
 * Callback that receives the selected item as an untyped Object.
 */
public interface OnItemSelectedListener {
    void onItemSelected(Object item);
}
