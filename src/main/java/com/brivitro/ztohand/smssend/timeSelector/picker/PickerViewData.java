/*
 * Lets an item supply the text a picker view shows for it.
 */
package com.brivitro.ztohand.smssend.timeSelector.picker;

public interface PickerViewData {
    String getPickerViewText();
}
