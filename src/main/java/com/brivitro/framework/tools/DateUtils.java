/*
 * Converts between epoch milliseconds, Date objects and text for display. Most public format
 * methods turn Long or String input into a Date through toDate or parseDate, then pass it to
 * formatWithPattern, which returns "" when the Date is null. The parsing helpers report a failed
 * parse as null, 0, false or the unchanged input instead of throwing. A separate group uses
 * Calendar for month boundaries and day offsets. No state is shared: each call builds its own
 * formatter, using the device's default time zone and locale except in the GMT+08:00 variant.
 */
package com.brivitro.framework.tools;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p/>
 * date format convertor.
 * <p/>
 */
public class DateUtils {
    public DateUtils() {
    }

    public static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";

    public static final String PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";

    public static final String PATTERN_DATE = "yyyy-MM-dd";

    public static final String PATTERN_MONTH_DAY = "MM-dd";

    public static final String PATTERN_TIME_SECOND = "HH:mm:ss";

    public static final String PATTERN_TIME_MINUTE = "HH:mm";

    public static final String PATTERN_MONTH_DAY_TIME = "MM-dd HH:mm:ss";

    public static final String PATTERN_CN_MONTH_DAY_TIME = "MM月dd日 HH:mm";

    public static final String PATTERN_CN_DATE = "yyyy年MM月dd日";

    /**
     * Zone ID used by formatDateTimeGmt8, and by formatWithPatternZone when it is given an empty
     * zone.
     */
    public static final String TIME_ZONE_GMT8 = "GMT+08:00";

    /**
     * The product is computed in int arithmetic before widening to long, which is fine because
     * 86,400,000 is below the int maximum.
     */
    public static final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
    public static final long MILLIS_PER_MINUTE = 1000 * 60;

    /**
     * Time format: h:m:s
     */
    public static String formatTime(Long time) {
        // The Long is unboxed when passed to toDate(long), so a null argument throws
        // NullPointerException here and in every other Long overload.
        return formatTime(toDate(time));
    }

    /**
     * Time format: h:m:s
     */
    public static String formatTime(String dateString) {
        // Text that none of parseDate's attempts can read becomes a null Date, so the result is
        // "".
        return formatTime(parseDate(dateString));
    }

    /**
     * Time format: h:m:s
     */
    public static String formatTime(Date date) {
        return formatWithPattern(date, PATTERN_TIME_SECOND);
    }

    /**
     * Time format: MM-dd HH:mm:ss
     */
    public static String formatShortDateTime(Date date) {
        return formatWithPattern(date, PATTERN_MONTH_DAY_TIME);
    }

    /**
     * Date format: yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(Long time) {
        return formatWithPattern(toDate(time), PATTERN_SECOND);
    }

    /**
     * Date format: yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(Long time) {
        return formatWithPattern(toDate(time), PATTERN_MINUTE);
    }

    /**
     * Date format: yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(Date date) {
        return formatWithPattern(date, PATTERN_SECOND);
    }

    /**
     * Date format: GMT+08:00 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTimeGmt8(Date date) {
        // Uses the fixed +08:00 offset whatever the device zone is, so the same instant gives the
        // same text on every device.
        return formatWithPatternZone(date, PATTERN_SECOND, TIME_ZONE_GMT8);
    }

    /**
     * Time format: h:m
     */
    public static String formatTimeMinute(Long time) {
        return formatTimeMinute(toDate(time));
    }

    /**
     * Time format: h:m
     */
    public static String formatTimeMinute(String dateString) {
        return formatTimeMinute(parseDate(dateString));
    }

    /**
     * Time format: h:m
     */
    public static String formatTimeMinute(Date date) {
        return formatWithPattern(date, PATTERN_TIME_MINUTE);
    }

    /**
     * Date format:yyyy-MM-dd
     */
    public static String formatDate(Long time) {
        return formatDate(toDate(time));
    }

    /**
     * Date format:yyyy-MM-dd
     */
    public static String formatDate(String dateString) {
        return formatDate(parseDate(dateString));
    }

    /**
     * Date format:yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return formatWithPattern(date, PATTERN_DATE);
    }

    /**
     * Date format:MM-dd
     */
    public static String formatMonthDay(Long time) {
        return formatMonthDay(toDate(time));
    }

    /**
     * Date format:MM-dd
     */
    public static String formatMonthDay(String dateString) {
        return formatMonthDay(parseDate(dateString));
    }

    /**
     * Date format:MM-dd
     */
    public static String formatMonthDay(Date date) {
        return formatWithPattern(date, PATTERN_MONTH_DAY);
    }


    /**
     * 当天0点的时间字符串
     */
    public static String formatDayStart(Long time) {
        return formatDayStart(toDate(time));
    }

    /**
     * 当天0点的时间字符串
     */
    public static String formatDayStart(String dateString) {
        return formatDayStart(parseDate(dateString));
    }

    /**
     * 当天0点的时间字符串
     */
    public static String formatDayStart(Date date) {
        // Only the yyyy-MM-dd part comes from the date, so any time of day maps to the same
        // midnight string.
        return date == null ? "" : formatDate(date) + " 00:00:00";
    }

    /**
     * 当天23:59:59的时间字符串
     */
    public static String formatDayEnd(Long time) {
        return formatDayEnd(toDate(time));
    }

    /**
     * 当天23:59:59的时间字符串
     */
    public static String formatDayEnd(String dateString) {
        return formatDayEnd(parseDate(dateString));
    }

    /**
     * 当天23:59:59的时间字符串
     */
    public static String formatDayEnd(Date date) {
        // Builds the day's last second as text by appending a fixed clock part to formatDate's
        // output.
        return date == null ? "" : formatDate(date) + " 23:59:59";
    }

    /**
     * Date format: yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime2(Long time) {
        return formatDateTime2(toDate(time));
    }

    /**
     * Date format: yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime2(Date date) {
        return formatWithPattern(date, PATTERN_SECOND);
    }

    /**
     * Public entry point for a caller-chosen pattern; the millisecond value goes through toDate
     * first.
     */
    public static String formatWithPattern(long time, String pattern) {
        return formatWithPattern(toDate(time), pattern);
    }

    private static String formatWithPattern(Date date, String pattern) {
        if (date == null) {
            return "";
        } else {
            // A new formatter is created on each call, so no SimpleDateFormat instance, which is
            // not thread-safe, is ever shared between threads.
            SimpleDateFormat formater = new SimpleDateFormat(pattern);
            return formater.format(date);
        }
    }

    /**
     * 按指定时区格式化，时区为空时使用GMT+08:00
     */
    private static String formatWithPatternZone(Date date, String pattern, String timeZone) {
        if (date == null) {
            return "";
        } else {
            // An empty or null zone falls back to GMT+08:00; an unrecognised zone ID is treated as
            // GMT by TimeZone.getTimeZone.
            if (TextUtils.isEmpty(timeZone)) {
                timeZone = TIME_ZONE_GMT8;
            }
            SimpleDateFormat formater = new SimpleDateFormat(pattern);
            formater.setTimeZone(TimeZone.getTimeZone(timeZone));
            return formater.format(date);
        }
    }


    private static Date parseDate(String dateString) {
        Date date = null;
        try {
            // The legacy Date(String) constructor is tried first and throws
            // IllegalArgumentException on text it cannot read, which leads to the fallback
            // patterns.
            date = new Date(dateString);
        } catch (Exception e) {
            String[] patterns = {PATTERN_SECOND, PATTERN_MINUTE, PATTERN_DATE};
            // The patterns go from most to least specific because parse with a ParsePosition does
            // not have to consume the whole string; "2024-05-01 10:30" fails PATTERN_SECOND at the
            // missing seconds and matches PATTERN_MINUTE, whereas PATTERN_DATE tried first would
            // match the prefix and drop the time.
            for (int i = 0; date == null && dateString != null && i < patterns.length; i++) {
                date = new SimpleDateFormat(patterns[i]).parse(dateString, new ParsePosition(0));
            }
            // The stack trace is printed only when every fallback also failed; the method then
            // returns null.
            if (date == null) {
                e.printStackTrace();
            }
        }
        return date;
    }

    private static Date toDate(long time) {
        Date date = null;
        try {
            date = new Date(time);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 将字符串解释为date
     */
    public static Date parseDateOnly(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat(PATTERN_DATE);
        // The ParsePosition overload returns null instead of throwing on bad text, and trailing
        // text after the date is ignored.
        return formatter.parse(date, new ParsePosition(0));
    }


    public static int daysUntil(Date targetDate) {
        long millsDiff = targetDate.getTime() - System.currentTimeMillis();
        // Integer division truncates toward zero: a target 36 hours ahead gives 1, and one 12
        // hours in the past gives 0, not -1.
        long dayDiff = millsDiff / (1000 * 60 * 60 * 24);
        return (int) dayDiff;
    }

    public static Long parseMillis(String dateString) {
        // Unparseable text yields 0 through toMillis, which is the same value as the epoch itself.
        return toMillis(parseDate(dateString));
    }

    public static Long parseMillis(String dateString, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long l = 0;
        try {
            // Unlike the ParsePosition form, this parse throws ParseException on failure, which is
            // caught, leaving l at 0.
            Date date = sdf.parse(dateString);
            l = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    public static Long toMillis(Date date) {
        return date == null ? 0 : date.getTime();
    }


    private static Date parseDateTime(String datetime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            // A failed parse is caught and printed, and null is returned to the format methods
            // below, which turn it into "".
            date = format.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private static String weekdayName(Date date) {
        // The weekday name follows the device's default locale, so its text and length vary by
        // language.
        return new SimpleDateFormat("EEEE").format(date);
    }


    /**
     * 本月返回"本月"，其他月份返回"X月"，非今年时前加"yyyy年"，无法解析返回""
     */
    public static String formatChineseMonth(String datetimeParseable) {
        String key = "";
        Date date = parseDateTime(datetimeParseable);
        if (date != null) {
            Date now = new Date();
            // getYear counts from 1900 and getMonth from 0; when both match the current time the
            // result is "本月" whatever the day is.
            if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth()) {
                key = "本月";
            } else {
                if (date.getYear() != now.getYear()) {
                    // The year is added only for other years, so another month of the current year
                    // shows just the month name, and March of another year gives the four-digit
                    // year followed by "年三月".
                    key = (1900 + date.getYear()) + "年";
                }
                int month = date.getMonth() + 1;
                String monthStr = "";
                switch (month) {
                    case 1:
                        monthStr = "一月";
                        break;
                    case 2:
                        monthStr = "二月";
                        break;
                    case 3:
                        monthStr = "三月";
                        break;
                    case 4:
                        monthStr = "四月";
                        break;
                    case 5:
                        monthStr = "五月";

                        break;
                    case 6:
                        monthStr = "六月";
                        break;
                    case 7:
                        monthStr = "七月";
                        break;
                    case 8:
                        monthStr = "八月";
                        break;
                    case 9:
                        monthStr = "九月";
                        break;
                    case 10:
                        monthStr = "十月";
                        break;
                    case 11:
                        monthStr = "十一月";
                        break;
                    case 12:
                        monthStr = "十二月";
                        break;
                }
                key += monthStr;
            }

        }

        return key;
    }

    /**
     * @return M-d
     */
    public static String formatMonthDayShort(String datetimeParseable) {
        Date date = parseDateTime(datetimeParseable);
        if (date != null) {
            // There is no zero padding; the third month's fifth day gives "3-5".
            return (date.getMonth() + 1) + "-" + date.getDate();
        } else {
            return "";
        }
    }


    /**
     * @return 周一
     */
    public static String formatWeekday(String datetimeParseable) {
        Date date = parseDateTime(datetimeParseable);
        if (date == null) {
            return "";
        } else {
            String weekday = weekdayName(date);
            // Only a weekday name of exactly three characters is used, and its third character
            // follows "周", so "星期一" gives "周一"; any other length returns "".
            if (weekday != null && weekday.length() == 3) {
                return "周" + weekday.substring(2, 3);
            }

        }
        return "";
    }

    private static Date parseSlashDateTime(String datetime) {
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        Date date = null;
        try {
            date = format.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 年月日 时分秒
     */
    public static String formatCompact(Date date) {
        // Produces a 14-digit string with no separators, in the default time zone.
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss");
        return formater.format(date);
    }

    /**
     * 闰年检测
     */
    public static boolean isLeapYear(int year) {
        // A year divisible by 4 is a leap year unless it is divisible by 100 and not by 400: 2000
        // is a leap year, 1900 is not.
        return ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0));
    }

    /**
     * 是否将来时间
     *
     * @param date y-M-d h:m
     */
    public static boolean isFuture(String date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long current = System.currentTimeMillis();
            // Unparseable or null text throws, which is caught and gives false; a time equal to
            // the current minute gives false because the comparison is strict.
            long target = format.parse(date).getTime();
            return target > current ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前月份第一天
     */
    public static String firstDayOfMonthString() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        // Only the day is changed, so the string is the current month's first date followed by a
        // fixed midnight clock part.
        cal.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
        String firstDay =
                new SimpleDateFormat(PATTERN_DATE).format(cal.getTime()) + " 00:00:00";
        return firstDay;
    }


    /**
     * 注意Calendar的Month从0开始计数，这里按1~12传入month
     */
    public static Date firstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The 1-based month is stored as Calendar's 0-based month, which selects the following
        // month; with month 3 this gives the April 1 that follows.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Stepping back one day from the next month's first lands in the requested month (March
        // 31), and setting day 1 afterwards gives March 1 at 00:00:00; the same path makes month
        // 12 roll into the next year's January and back.
        cal.add(Calendar.DATE, -1); // 往前减一天
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }


    /**
     * 注意Calendar的Month从0开始计数，这里按1~12传入month
     */
    public static Date lastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // As in firstDayOfMonth, the 1-based month selects the following month, whose first day at
        // 23:59:59 is the starting point.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DATE, -1); // 往前减一天
        // One day before the next month's first is the requested month's last day; for year 2024
        // and month 2 this is February 29 23:59:59, and leap years are handled by Calendar.
        Date date = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return date;
    }

    /**
     * 今天往前数n天
     */
    public static Date daysAgo(int daysBackward) {
        Calendar cal = Calendar.getInstance();
        // The default Calendar is lenient, so a day value at or below zero rolls back into earlier
        // months; the current time of day is kept.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - daysBackward);
        return cal.getTime();
    }


    /**
     * 时间格式一次转化，失败时原样返回
     */
    public static String reformat(String date, String oldPattern, String newPattern) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(oldPattern);
            // Any failure, including a bad pattern or unparseable text, skips the reassignment
            // below, so the input string is returned unchanged.
            Date dateTime = formater.parse(date);

            SimpleDateFormat formater2 = new SimpleDateFormat(newPattern);
            date = formater2.format(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

}
