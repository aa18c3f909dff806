/*
 * Formats millisecond Unix timestamps into short Chinese labels for display. Day labels come from
 * comparing Calendar fields in the device's default time zone. Range strings pair a day label with
 * an "HH:mm-HH:mm" span. Also trims a server time string to minutes and renders a duration as a
 * zero-padded hours:minutes:seconds clock.
 */
package com.milavan.sdk.common.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Times {
    private static final String TAG = Times.class.getSimpleName();
    //1天有多少毫秒
    private static final long A_DAY = 24L * 60 * 60 * 1000;
    private static final long A_HOUR = 60L * 60 * 1000;

    /**
     * 是否明天
     *
     * @param firstPeriodTime unixtime (ms)
     */
    public static boolean isTomorrow(long firstPeriodTime) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(firstPeriodTime);

        Calendar tomorrowCalendar = (Calendar) Calendar.getInstance().clone();
        // Calendar.add rolls over the year end, so on the last day of a year this gives
        // DAY_OF_YEAR 1.
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);

        // Only the day-of-year numbers are compared; the year plays no part in the match.
        return tomorrowCalendar.get(Calendar.DAY_OF_YEAR) == timeCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否今天
     *
     * @param firstPeriodTime unixtime (ms)
     */
    public static boolean isToday(long firstPeriodTime) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(firstPeriodTime);

        Calendar todayCalendar = Calendar.getInstance();
        return todayCalendar.get(Calendar.DAY_OF_YEAR) == timeCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 描述时间范围
     */
    public static String described(long firstPeriodTime, long secondPeriodTime) {
        return formattedWithSomeDayHHmmRange(firstPeriodTime, secondPeriodTime);
    }

    /**
     * 描述某个时间范围
     *
     * @param firstPeriodTime  unixtime (ms)
     * @param secondPeriodTime unixtime (ms)
     */
    public static String formattedWithSomeDayHHmmRange(long firstPeriodTime, long secondPeriodTime) {
        // For example, with a start tomorrow at 09:00 and an end at 11:30, this returns "明天
        // 09:00-11:30".
        return dayOfMonthDescription(firstPeriodTime, secondPeriodTime) + " "
                + formattedWithHHmmRange(firstPeriodTime, secondPeriodTime);
    }

    /**
     * 描述第几日
     *
     * @param firstPeriodTime unixtime (ms)
     */
    public static String dayOfMonthDescription(long firstPeriodTime, long secondPeriodTime) {
        Calendar firsetPeriodTimeCalendar = Calendar.getInstance();
        firsetPeriodTimeCalendar.setTimeInMillis(firstPeriodTime);

        // Tomorrow is tested before today, and anything else falls back to the day of the month,
        // such as "15日"; only the first timestamp decides the label.
        return isTomorrow(firstPeriodTime) ? "明天" : (isToday(firstPeriodTime) ? "今天" : firsetPeriodTimeCalendar.get(Calendar.DAY_OF_MONTH) + "日");
    }


    /**
     * 描述某小时前
     *
     * @param secondPeriodTime unixtime (ms)
     */
    public static String describedAndIfTodayShowBeforeHour(long firstPeriodTime, long secondPeriodTime) {
        String tips;
        // Only the end time is checked here, so an end today at 17:40 gives "17点前", while other
        // days get the full range text.
        if (isToday(secondPeriodTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(secondPeriodTime);
            tips = "" + calendar.get(Calendar.HOUR_OF_DAY) + "点前";
        } else {
            tips = described(firstPeriodTime, secondPeriodTime);
        }
        return tips;
    }

    /**
     * 某日上下午
     *
     * @param secondPeriodTime unixtime (ms)
     */
    @SuppressLint("DefaultLocale")
    public static String somedayMorningOrAfternoon(long firstPeriodTime, long secondPeriodTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(secondPeriodTime);

        // The hour test is inclusive, so an end at 13:59 still counts as 上午 and 14:00 gives 下午;
        // the day prefix comes from the first timestamp.
        return (calendar.get(Calendar.HOUR_OF_DAY) <= 13) ?
                dayOfMonthDescription(firstPeriodTime, secondPeriodTime) + "上午"
                : dayOfMonthDescription(firstPeriodTime, secondPeriodTime) + "下午";
    }

    /**
     * 描述时间范围
     *
     * @param firstPeriodTime  unixtime (ms)
     * @param secondPeriodTime unixtime (ms)
     */
    @SuppressLint("SimpleDateFormat")
    public static String formattedWithHHmmRange(long firstPeriodTime, long secondPeriodTime) {
        // A new formatter is built on each call, using 24-hour time in the default time zone.
        SimpleDateFormat DateFormatter = new SimpleDateFormat("HH:mm");

        return String.format("%s-%s", DateFormatter.format(new Date(firstPeriodTime)), DateFormatter.format(new Date(secondPeriodTime)));
    }

    /**
     * 服务端传过来的时间格式是yyyy-MM-dd HH:mm:ss，省略去秒
     */
    @Deprecated
    public static String formattedWithoutSecond(String time) {
        String result = "服务端时间格式错误";
        String format = "yyyy-MM-dd HH:mm:ss";
        // The expected pattern is 19 characters long, so only inputs of exactly that length are
        // trimmed.
        int formatLength = format.length();
        if (null != time) {
            int position = time.lastIndexOf(":");
            if (time.length() == formatLength && position != -1) {
                // Cutting at the last colon drops ":ss", turning "yyyy-MM-dd HH:mm:ss" into
                // "yyyy-MM-dd HH:mm". A null, a wrong length or a missing colon is logged and gets
                // the fixed error text instead.
                return time.substring(0, position);
            }
        }
        Log.e(TAG, "[3801]" + time);
        return result;
    }

    /**
     * 毫秒 转 时：分：秒
     */
    public static String formatLeftTime(long milliSeconsLong) {
        // Worked example: 3,725,000 ms gives 3725 s, then 62 min and 1 h, and after the remainders
        // 2 min and 5 s, so the result is "01:02:05". Hours do not wrap at 24 and are padded only
        // below 10.
        int timeSecond = (int) (milliSeconsLong / 1000);
        int timeMin = timeSecond / 60;
        int timeHour = timeMin / 60;
        timeMin = timeMin % 60;
        timeSecond = timeSecond % 60;
        String retStr = "";
        retStr += (timeHour > 9) ? ("" + timeHour + ":") : ("0" + timeHour + ":");
        retStr += (timeMin > 9) ? ("" + timeMin + ":") : ("0" + timeMin + ":");
        retStr += (timeSecond > 9) ? ("" + timeSecond) : ("0" + timeSecond);
        return retStr;
    }
}
