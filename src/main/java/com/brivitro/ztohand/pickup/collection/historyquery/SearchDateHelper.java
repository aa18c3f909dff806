/*
 * Builds the date-range choices for history searches. It reads the current month, day and year in
 * GMT+8 and turns each range into start and end strings with fixed 00:00:00 and 23:59:59 times.
 */
package com.brivitro.ztohand.pickup.collection.historyquery;

import com.brivitro.base.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SearchDateHelper {
    public SearchDateHelper() {
    }

    // The last 30 days first, followed by the four previous calendar months
    public static List<SearchDate> buildSearchDates() {
        List<SearchDate> result = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        // Setting the zone after getInstance makes the following get calls read the fields in
        // GMT+8.
        instance.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int month = instance.get(Calendar.MONTH) + 1;
        int year = instance.get(Calendar.YEAR);
        result.add(buildRecentMonthDate());

        for(int i=1;i<5;i++){
            SearchDate date = new SearchDate();
            int monthItem ;
            // Wraps into the previous year. For February (month 2), i from 1 to 4 gives 1, 12, 11
            // and 10.
            if(month-i<=0){
                monthItem = month+12-i;
            }else{
                monthItem = month-i;
            }
            date.setDisplayText(monthItem + "月");
            // A month not before the current one belongs to last year. For February, monthItem 12
            // gives 2>12 false, so the year is year-1.
            int yearItem = month>monthItem?year:year-1;
            date.setStartTime(DateUtil.formatYMD(DateUtil.getBeginDayOfMonth(yearItem,monthItem)) + " " + "00:00:00");
            date.setEndTime(DateUtil.formatYMD(DateUtil.getEndDayOfMonth(yearItem,monthItem)) + " " + "23:59:59");
            result.add(date);
        }
        return result;
    }

    public static SearchDate buildRecentMonthDate() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DATE);
        int year = instance.get(Calendar.YEAR);
        SearchDate date = new SearchDate();
        date.setDisplayText("近一月");
        // The start comes from DateUtil, but the end is built from this Calendar's fields, which
        // are not zero-padded.
        String startDay = DateUtil.formatYMD(DateUtil.getSomeDateAgoDate(30)) + " " + "00:00:00";
        date.setStartTime(startDay);
        date.setEndTime(year + "-" + month + "-" + day + " " + "23:59:59");
        return date;
    }

}
