/*
 * Builds a chat-style time label by comparing a millisecond timestamp with the current clock in
 * the default Calendar: messages from an earlier year or old enough get a month-day date, and
 * recent ones get relative text such as 刚刚, N分钟前, 今天 or 昨天 plus the time.
 */
package com.milavan.wireless.im.ui.util;

import java.util.Calendar;

public class DateUtil {
    public static String getDateString(long milis){
        return getDateString(milis, false);
    }

    /**
     * Despite its name, showYear only decides whether hh:mm follows the date in the date form; the
     * year is added whenever the current year is later, and the 今天 and 昨天 forms always carry the
     * time.
     */
    public static String getDateString(long milis, boolean showYear){
        long currentTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDate = calendar.get(Calendar.DATE);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        long delta = currentTime - milis;

        calendar.setTimeInMillis(milis);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthFormatStr = month >= 10 ? String.valueOf(month) : "0" + month;
        int date = calendar.get(Calendar.DATE);
        String dateFormatStr = date >= 10 ? String.valueOf(date) : "0" + date;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourFormatStr = hour >= 10 ? String.valueOf(hour) : "0" + hour;
        int min = calendar.get(Calendar.MINUTE);
        String minFormatStr = min >= 10 ? String.valueOf(min) : "0" + min;

        StringBuilder stringBuilder = new StringBuilder();
        boolean isPreviousYear = false;
        //超过一年的消息时显示年份
        if(currentYear > year){
            isPreviousYear = true;
            stringBuilder.append(year).append("年");
        }

        stringBuilder.append(monthFormatStr).append("月").append(dateFormatStr);
        stringBuilder.append("日 ");
        if(showYear){
            stringBuilder.append(hourFormatStr + ":" + minFormatStr);
        }
        if(isPreviousYear){
            return stringBuilder.toString();
        } else if((delta >= 172800000L) || (delta > 86400000L && currentHour < Integer.valueOf(hourFormatStr).intValue())){ //超过两天或者超过24小时的消息显示日期
            return stringBuilder.toString();
        } else if(delta < 86400000L && currentDate == date){
            // Same date and under a day: an hour or more shows 今天 plus time, a minute or more
            // shows whole minutes (delta 150000 gives 2分钟前), and less, including a negative delta
            // from a future timestamp, gives 刚刚.
            return delta >= 3600000L ? "今天" + hourFormatStr + ":" + minFormatStr : delta >= 60000L ? delta / 60000L + "分钟前" : "刚刚";
        } else {
            return "昨天" + hourFormatStr + ":" + minFormatStr;
        }
    }
}
