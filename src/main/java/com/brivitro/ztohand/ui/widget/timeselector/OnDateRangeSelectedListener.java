/*
 * Receives a chosen date string and the chosen time-slot start.
 */
package com.brivitro.ztohand.ui.widget.timeselector;

public interface OnDateRangeSelectedListener {
    void onRangeSelected(String date, String timeSlot);
}
