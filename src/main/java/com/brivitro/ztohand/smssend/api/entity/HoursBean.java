package com.brivitro.ztohand.smssend.api.entity;

import java.util.ArrayList;

/**
 * 定时发送时间选择：一个小时及其可选分钟
 */
public class HoursBean {
    private String hours;
    private ArrayList<String> minsList;

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public ArrayList<String> getMinsList() {
        return minsList;
    }

    public void setMinsList(ArrayList<String> minsList) {
        this.minsList = minsList;
    }
}
