package com.brivitro.base.ui.calendar.adapter;

/**
 * 日历上的一天：年、月（0 起）、日、显示的文字、能否选、是否选中
 */
public class CalendarDate {
    private final int year;
    private final int month;
    private final int day;
    private final String text;
    private final boolean enable;
    private boolean selected;

    public CalendarDate(int year, int month, int day, String text, boolean enable, boolean selected) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.text = text;
        this.enable = enable;
        this.selected = selected;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getText() {
        return text;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
