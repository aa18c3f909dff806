package com.brivitro.ztohand.smssend.api.entity.request;

import com.brivitro.ztohand.smssend.api.entity.HoursBean;
import com.brivitro.ztohand.smssend.timeSelector.picker.PickerViewData;
import java.util.ArrayList;

/**
 * 定时发送时间选择：一天及其可选小时
 */
public class DaysBean implements PickerViewData {
    private String days;
    private ArrayList<HoursBean> hoursList;

    @Override
    public String getPickerViewText() {
        return days;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public ArrayList<HoursBean> getHoursList() {
        return hoursList;
    }

    public void setHoursList(ArrayList<HoursBean> hoursList) {
        this.hoursList = hoursList;
    }
}
