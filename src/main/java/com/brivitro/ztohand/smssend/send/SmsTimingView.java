/*
 * Callbacks the presenter drives: loading and paging of the address list, message text and
 * editability, the chosen send time, and the parallel day/hour/minute picker columns.
 */
package com.brivitro.ztohand.smssend.send;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.smssend.api.entity.request.DaysBean;

import java.util.ArrayList;
import java.util.Calendar;

public interface SmsTimingView extends IBaseView {

    void hideLoading();

    void setContent(String text);

    void setEditable(boolean editable);

    void showSelectedTime(Calendar selectedTime);

    void refreshList();

    void setHasMore(boolean hasMore);

    void showPickerData(ArrayList<DaysBean> dayList, ArrayList<ArrayList<String>> hourList, ArrayList<ArrayList<ArrayList<String>>> minuteList);
}
