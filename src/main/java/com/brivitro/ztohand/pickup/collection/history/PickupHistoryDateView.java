/*
 * Callbacks for the pickup history date picker: arrow colours as colour resource ids, the day
 * label text, the chosen date, and dismissing the picker.
 */
package com.brivitro.ztohand.pickup.collection.history;

import android.support.annotation.ColorRes;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.ui.widget.DatePickerSpecial;

public interface PickupHistoryDateView extends IBaseView {
    void dismissDatePicker();

    void setNextArrowColor(@ColorRes int color);

    void showSelectedDate(DatePickerSpecial.DateSelection selection);

    void setDateText(String date);

    void setPrevArrowColor(@ColorRes int color);
}
