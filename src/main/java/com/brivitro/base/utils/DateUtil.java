/*
 * Static date helpers that turn millisecond counts, text and Date values into display strings,
 * parse text back into Date or millisecond values, and build Calendar values moved to day, month
 * or year boundaries. Most Long and String overloads convert their input through one of the two
 * private getDate methods and then call the Date overload, which ends in the private format
 * method, where a null Date becomes an empty string. Formatters are created per call and use the
 * device's default zone and locale. formatGMT_8_YMDHMS fixes GMT+08:00 instead, and
 * calcDiffNaturalDay passes that zone to the toolbox helpers. Every field is a final constant, so
 * no state is shared and the methods can be called in any order.
 */
package com.brivitro.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @Description:日期工具类
 */
public class DateUtil {
    public DateUtil() {
    }

    // 默认YYYY-MM-DD的格式
    public static final String FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    // yyyyMMddHHmmss的格式
    public static final String FORMAT_PATTERN_YMDHMS = "yyyyMMddHHmmss";

    // 时分秒
    public static final String FORMAT_PATTERN_HMS = "HH:mm:ss";
    public static final String FORMAT_PATTERN_HM = "HH:mm";
    public static final String FORMAT_PATTERN_MD_HMS = "MM-dd HH:mm:ss";
    public static final String FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_PATTERN_MD_HM = "MM-dd HH:mm";

    // 默认YYYY-MM-DD hh:mm:ss的格式
    public static final String FORMAT_PATTERN_YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    // 默认YYYY-MM-DD 'T' hh:mm:ss的格式
    public static final String FORMAT_PATTERN_YMD_T_HMS = "yyyy-MM-dd'T'HH:mm:ss";

    // 月日的格式(07-23)
    public static final String FORMAT_PATTERN_MD = "MM-dd";

    //日时分
    public static final String FORMAT_PATTERN_日HM = "d日 HH:mm";
    //月日时分
    public static final String FORMAT_PATTERN_月日HM = "M月 d日 HH:mm";

    //一天毫秒数
    public static final long ONE_DAY = 24 * 3600 * 1000;

    /*-----------------------------------Format [start]----------------------------------------*/

    public static String formatHMS(Long milliseconds) {
        // The Long is unboxed to pick getDate(long), so a null argument throws
        // NullPointerException instead of giving an empty string.
        return formatHMS(getDate(milliseconds));
    }

    public static String formatHMS(String time) {
        return formatHMS(getDate(time));
    }

    public static String formatHMS(Date time) {
        return format(time, FORMAT_PATTERN_HMS);
    }

    public static String formatMDHMS(Date time) {
        return format(time, FORMAT_PATTERN_MD_HMS);
    }

    public static String formatYMDHMS(Long milliseconds) {
        return format(getDate(milliseconds), FORMAT_PATTERN_YMDHMS);
    }

    public static String formatYMDHM(Long milliseconds) {
        return format(getDate(milliseconds), FORMAT_PATTERN_YMD_HM);
    }

    /**
     * @param time
     * @return yyyyMMddHHmmss
     */
    public static String formatYMDHMS(Date time) {
        return format(time, FORMAT_PATTERN_YMDHMS);
    }

    public static String formatGMT_8_YMDHMS(Date time) {
        // The zone is fixed, so the result does not follow the device's zone setting.
        return formatWithTimeZone(time, FORMAT_PATTERN_YMDHMS, "GMT+08:00");
    }

    public static String formatHM(Long milliseconds) {
        return formatHM(getDate(milliseconds));
    }

    public static String formatHM(String time) {
        return formatHM(getDate(time));
    }

    public static String formatHM(Date time) {
        return format(time, FORMAT_PATTERN_HM);
    }

    /**
     * 格式化时间：
     * 自带了区间处理，所以不需要在前面另外再加判断了
     * 不是当月时，目前包括不是当年时都是显示月份（M月 d日 HH:mm）;
     * 当月时显示日期（ d日 HH:mm）
     * 当日时显示的时分（如 HH:mm）。
     *
     * @param time
     * @return
     */
    public static String formatDateWithToday(Date time) {
        if (time == null) {
            return "";
        }
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date());
        Calendar orilCal = Calendar.getInstance();
        orilCal.setTime(time);
        int curDay = curCal.get(Calendar.DAY_OF_MONTH);
        int curMonth = curCal.get(Calendar.MONTH);
        int curYear = curCal.get(Calendar.YEAR);
        int oriDay = orilCal.get(Calendar.DAY_OF_MONTH);
        int oriMonth = orilCal.get(Calendar.MONTH);
        int oriYear = orilCal.get(Calendar.YEAR);
        // The year is compared too, so the same month of another year takes the month-and-day
        // branch. For a time at 14:30 on the 5th of March, this gives "14:30" on that day, "5日
        // 14:30" on other days of that March, and "3月 5日 14:30" otherwise.
        if (curDay == oriDay && curMonth == oriMonth && curYear == oriYear) {
            return format(time, FORMAT_PATTERN_HM);
        } else if (curMonth == oriMonth && curYear == oriYear) {
            return format(time, FORMAT_PATTERN_日HM);
        } else {
            return format(time, FORMAT_PATTERN_月日HM);
        }
    }

    public static String formatYMD(Long milliseconds) {
        return formatYMD(getDate(milliseconds));
    }

    public static String formatYMD(String time) {
        return formatYMD(getDate(time));
    }

    public static String formatYMD(Date time) {
        return format(time, FORMAT_PATTERN_YMD);
    }

    /**
     * 格式化时间：MM-dd
     *
     * @param milliseconds
     * @return
     */
    public static String formatMD(Long milliseconds) {
        return formatMD(getDate(milliseconds));
    }

    public static String formatMD(String time) {
        return formatMD(getDate(time));
    }

    public static String formatMD(Date time) {
        return format(time, FORMAT_PATTERN_MD);
    }


    /**
     * 根据时间获取当天的凌晨时间（00:00:00）
     *
     * @param milliseconds 时间毫秒数
     */
    public static String getWeeHours(Long milliseconds) {
        return getWeeHours(getDate(milliseconds));
    }

    public static String getWeeHours(String milliseconds) {
        // The text goes through getDate(String), so it must be date text rather than a millisecond
        // count.
        return getWeeHours(getDate(milliseconds));
    }

    public static String getWeeHours(Date time) {
        // Returns text, not a Date: the day part comes from formatYMD in the default zone, and the
        // time is a fixed suffix.
        return time == null ? "" : formatYMD(time) + " 00:00:00";
    }

    /**
     * 根据时间获取当天的结束时间（23:59:59）
     *
     * @param milliseconds 时间毫秒数
     */
    public static String getMidNight(Long milliseconds) {
        return getMidNight(getDate(milliseconds));
    }

    public static String getMidNight(String milliseconds) {
        return getMidNight(getDate(milliseconds));
    }

    public static String getMidNight(Date time) {
        return time == null ? "" : formatYMD(time) + " 23:59:59";
    }

    /**
     * 从今天起偏移 days 天那天的开始时间（00:00:00），如 -7 为七天前的零点
     */
    public static String getStartDate(Integer days) {
        // A null offset counts as today. An Integer times the long ONE_DAY is computed in long, so
        // -7 moves back by 604,800,000 ms before the day is taken.
        return getWeeHours(System.currentTimeMillis() + (days == null ? 0 : days) * ONE_DAY);
    }

    /**
     * 从今天起偏移 days 天那天的结束时间（23:59:59）
     */
    public static String getEndDate(Integer days) {
        return getMidNight(System.currentTimeMillis() + (days == null ? 0 : days) * ONE_DAY);
    }

    public static String formatDate(Long milliseconds) {
        return formatDate(getDate(milliseconds));
    }

    public static String formatDate(Date time) {
        return format(time, FORMAT_PATTERN_YMD_HMS);
    }


    /**
     * 提供指定格式去格式化一个时间戳
     *
     * @param milliseconds
     * @param formatter
     * @return
     */
    public static String formatDateLong(long milliseconds, String formatter) {
        String ret = "";
        Date date = getDate(milliseconds);
        // The long goes through getDate(long), and a null formatter reaches the SimpleDateFormat
        // constructor.
        ret = format(date, formatter);
        return ret;

    }


    private static String format(Date date, String pattern) {
        // A new formatter per call means threads never share one; SimpleDateFormat keeps mutable
        // state during format and parse.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    private static String formatWithTimeZone(Date date, String pattern, String zone) {
        if (date == null) {
            return "";
        }

        // An empty or null zone falls back to GMT+08:00; TimeZone.getTimeZone returns GMT for IDs
        // it cannot read.
        if (TextUtils.isEmpty(zone)) {
            zone = "GMT+08:00";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(zone));
        return simpleDateFormat.format(date);
    }

    /*-----------------------------------Format [end]------------------------------------------*/

    /**
     * 根据给定的时间字符串返回date对象，解析失败返回null
     *
     * @param second
     * @return
     */
    private static Date getDate(String second) {
        try {
            // Text in yyyy-MM-dd HH:mm:ss, yyyy-MM-dd'T'HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd is
            // read first; other text goes to Date(String), which uses the deprecated, lenient
            // Date.parse. Any exception, including for null or unparsable text, is printed and turns
            // into null, which callers render as "" or 0.
            if (second != null) {
                // Longer patterns come first because parsing with ParsePosition stops at the end
                // of the pattern and ignores any text after it. If yyyy-MM-dd were tried first on
                // "… 10:20:30" text, it would succeed and drop the time.
                for (String pattern : new String[]{FORMAT_PATTERN_YMD_HMS, FORMAT_PATTERN_YMD_T_HMS, FORMAT_PATTERN_YMD_HM, FORMAT_PATTERN_YMD}) {
                    // This parse reports failure by returning null instead of throwing, so the
                    // loop just moves on to the next pattern.
                    Date date = new SimpleDateFormat(pattern).parse(second, new ParsePosition(0));
                    if (date != null) {
                        return date;
                    }
                }
            }
            return new Date(second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据给定的毫秒时间戳返回date对象
     *
     * @param milliseconds
     * @return
     */
    private static Date getDate(long milliseconds) {
        try {
            return new Date(milliseconds);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 将yyyy-MM-dd格式的字符串转换成date型
     *
     * @param time
     * @return
     */
    public static Date strToDate(String time) {
        // Returns null when the text does not start with a yyyy-MM-dd date. Any text after the
        // date is ignored, so a time part does not stop the match.
        return new SimpleDateFormat("yyyy-MM-dd").parse(time, new ParsePosition(0));
    }

    /**
     * 与今天相差的天数 正整数代表以后的日期，0今天，负数表示以前
     *
     * @param d
     */
    public static int differentToday(Date d) {
        // Throws NullPointerException for a null date.
        long s = d.getTime();
        long now = System.currentTimeMillis();
        long between = s - now;
        // Integer division truncates toward zero, so 36 hours ahead gives 1 and 12 hours behind
        // gives 0, the same as a time later today. The count is in elapsed 24-hour blocks, not
        // calendar days.
        return (int) (between / (ONE_DAY * 1l));
    }

    /**
     * 将时间字符串转为long型UTC时间，解析失败返回0
     *
     * @param milliseconds
     * @return UTC(从1970.1.1 00:00:00到现在时间的毫秒数) 毫秒
     */
    public static Long formatUTC(String milliseconds) {
        // Text that getDate(String) cannot read gives a null Date, which formatUTC(Date) turns
        // into 0.
        return formatUTC(getDate(milliseconds));
    }

    /**
     * 讲一个字符串按照给定的格式转成utc时间
     *
     * @param milliseconds
     * @param pattern
     * @return long
     */
    public static Long formatUTC(String milliseconds, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Long utc = 0l;
        try {
            // parse(String) throws ParseException on text it cannot read; that is caught, so the
            // method returns 0 instead.
            utc = dateFormat.parse(milliseconds).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return utc;
    }

    /**
     * 根据原始时间和对应的格式，拿到按该格式重新格式化的时间字符串
     *
     * @param milliseconds original time
     * @param pattern      original pattern
     * @return
     */
    public static String format(String milliseconds, String pattern) {
        String ret = "";
        try {
            //1 先转成时间戳
            long utc = formatUTC(milliseconds, pattern);
            //2 根据格式拿到所需的时间字符串
            ret = formatDateLong(utc, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取时间的UTC毫秒数
     *
     * @param date <br>
     *             date为空时返回0
     */
    public static Long formatUTC(Date date) {
        return date == null ? 0l : date.getTime();
    }

    /**
     * 某一个月的本月或X年前的X月
     *
     * @return
     */
    public static String getMonthByDate(String date) {
        String str = "";

        // Only yyyy-MM-dd HH:mm:ss text gets past this; any other text gives a null Date and an
        // empty result.
        Date iitem = stringConcertDate2(date);

        if (iitem != null) {
            Date d = new Date();

            // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1 below. For
            // a March date one year back, the result is that year followed by "年三月".
            if (iitem.getYear() == d.getYear() && iitem.getMonth() == d.getMonth()) {
                str = "本月";
            } else {
                if (iitem.getYear() != d.getYear()) {
                    int y = iitem.getYear() + 1900;
                    str += y + "年";
                }

                int m = iitem.getMonth() + 1;
                String mth = "";
                switch (m) {
                    case 1:
                        mth = "一月";
                        break;
                    case 2:
                        mth = "二月";
                        break;
                    case 3:
                        mth = "三月";
                        break;
                    case 4:
                        mth = "四月";
                        break;
                    case 5:
                        mth = "五月";
                        break;
                    case 6:
                        mth = "六月";
                        break;
                    case 7:
                        mth = "七月";
                        break;
                    case 8:
                        mth = "八月";
                        break;
                    case 9:
                        mth = "九月";
                        break;
                    case 10:
                        mth = "十月";
                        break;
                    case 11:
                        mth = "十一月";
                        break;
                    case 12:
                        mth = "十二月";
                        break;
                }
                str += mth;
            }

        }

        return str;
    }

    /**
     * @return 精确到日的时间
     */
    public static String timeConvertMD(String s) {
        String time = "";

        Date iitem = stringConcertDate2(s);

        if (iitem != null) {
            int m = iitem.getMonth() + 1;
            // Neither part is zero-padded, so the 5th of March gives "3-5".
            time = m + "-" + iitem.getDate();
        }

        return time;
    }

    /**
     * @return 周数
     */
    public static String timeConvertWeek(String s) {
        String time = "";

        Date iitem = stringConcertDate2(s);

        if (iitem != null) {
            String w = getWeekByDate(iitem);
            // The weekday name comes from the default locale. Only a three-character name such as
            // "星期三" passes, and its third character is kept, giving "周三". A name like "Wednesday"
            // yields an empty string.
            if (w != null && w.length() == 3) {
                time = "周" + w.substring(2, 3);
            }
        }
        return time;
    }

    private static Date stringConcertDate(String time) {
        Date date = null;
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date stringConcertDate2(String time) {
        Date date = null;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A failed parse is printed and leaves date null, so callers must check for null.
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取当前星期几
     *
     * LANG="zh_CN.UTF-8" is "星期日" ,LANG="en_US.UTF-8" is "Sunday"
     */
    public static String getWeekByDate(Date date) {
        //在Java中SimpleDateFormat中使用E代表星期
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
        // The name depends on the device's default locale.
        return formatter.format(date);
    }

    /**
     * 以指定格式格式化时间
     *
     * @param date
     * @return String
     */
    public static String formatDate_ugly(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_PATTERN_YMDHMS);
        // Unlike the private format method, there is no null check here, so a null date throws
        // NullPointerException.
        return formatter.format(date);
    }

    /**
     * 判断一个年份是否为闰年
     *
     * @param year
     * @return boolean
     */
    public static boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400: 2000 is a leap year, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 将给定的日期字符串和当前时间比较
     *
     * @param d
     * @return boolean 小于等于false，大于true
     */
    public static boolean compareToCurrentTime(String d) {
        boolean flag = false;
        DateFormat format = new SimpleDateFormat(FORMAT_PATTERN_YMD_HM);
        try {
            // Text that does not start with yyyy-MM-dd HH:mm, or null text, throws here and is
            // caught, so the result stays false.
            long time = format.parse(d).getTime();
            long now = System.currentTimeMillis();
            // Strictly greater, so a time equal to now returns false.
            if (time > now) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取当月第一天
     *
     * @return String
     */
    public static String getFirstDayOfCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Only the day is formatted; the midnight part is a fixed suffix.
        return format.format(cal.getTime()) + " 00:00:00";
    }

    /**
     * 将日历对象中的日期增加或减少指定的天数
     *
     * @param calendar 被操作的日历对象
     * @param day      要增加的天数
     */
    public static Calendar getNewDay(Calendar calendar, int day) {
        // 当前时间(小时:分钟:秒)设置为00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        // This changes the caller's Calendar in place and returns that same instance.
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        // 根据给定的值增加或减少天数
        calendar.add(Calendar.DATE, day);
        return calendar;
    }

    /**
     * 获取指定天数的日历对象
     *
     * @param calendar 作为参照物的当前日历对象
     * @param day      指定的偏移天数
     * @return 返回时分秒为00:00:00的日历对象
     */
    public static Calendar getCurrentCalendar(Calendar calendar, int day) {
        // 生成一个新的日历对象
        Calendar nCalendar = Calendar.getInstance();
        // 将日历对象的日期统一
        nCalendar.setTime(calendar.getTime());
        // 当前时间(小时:分钟:秒)设置为00:00:00
        nCalendar.set(Calendar.HOUR_OF_DAY, 00);
        // A copy is used, so the caller's Calendar is left unchanged. An offset of -1 gives the
        // previous day at 00:00:00.
        nCalendar.set(Calendar.MINUTE, 00);
        nCalendar.set(Calendar.SECOND, 00);
        // 根据给定的值增加或减少天数
        nCalendar.add(Calendar.DATE, day);
        return nCalendar;
    }

    /**
     * 计算相差的天数
     *
     * @return
     */
    public static int calcDiffNaturalDay(long endTime) {
        return calcDiffNaturalDay(endTime, System.currentTimeMillis());
    }

    /**
     * 计算相差的天数 utl 时间
     * 如果入参不是utc时间，则时分秒和时区会影响返回的结果的
     *
     * @param endTime     比较晚的一天
     * @param currentTime 比较早的一天
     * @return 返回差几天
     */
    public static int calcDiffNaturalDay(long endTime, long currentTime) {
        String endDate = com.brivitro.toolbox.date.DateUtil.formatMillis(endTime, FORMAT_PATTERN_YMD, "GMT+08:00");
        String curDate = com.brivitro.toolbox.date.DateUtil.formatMillis(currentTime, FORMAT_PATTERN_YMD, "GMT+08:00");
        BigDecimal endTimeBigDecimal = new BigDecimal(com.brivitro.toolbox.date.DateUtil.parseToMillis(endDate, FORMAT_PATTERN_YMD, "GMT+08:00"));
        BigDecimal curTimeBigDecimal = new BigDecimal(com.brivitro.toolbox.date.DateUtil.parseToMillis(curDate, FORMAT_PATTERN_YMD, "GMT+08:00"));
        BigDecimal dayTime = new BigDecimal(DateUtil.ONE_DAY);

        // ROUND_DOWN truncates toward zero, so a difference of exactly two days gives 2. A
        // negative difference gives a negative count when endTime is the earlier day.
        return endTimeBigDecimal.subtract(curTimeBigDecimal).divide(dayTime, 0, BigDecimal.ROUND_DOWN).intValue();

    }

    /**
     * 获取N月后的日历对象
     *
     * @param calendar 当前日历对象
     * @param n        偏移的月份
     * @return 可被操作的日历对象
     */
    public static Calendar getNewMonth(Calendar calendar, int n) {
        // Changes the Calendar passed in. Calendar.add clamps the day, so the 31st plus one month
        // lands on the last day of a 30-day month.
        calendar.add(Calendar.MONTH, n);
        return calendar;
    }

    /**
     * 获取N年后的日历对象
     *
     * @param calendar 当前日历对象
     * @param n        偏移的年数
     * @return 可被操作的日历对象
     */
    public static Calendar getNewYear(Calendar calendar, int n) {
        calendar.add(Calendar.YEAR, n);
        return calendar;
    }

    /**
     * 获取当月第一天
     *
     * @param nowCalendar 作为参照物的日历对象，不会被修改
     * @return 返回时分秒为00:00:00的日历对象
     */
    public static Calendar getFirstDayOfMonth(Calendar nowCalendar) {
        // 生成一个和当前日期一样的日历对象
        Calendar firstCalendar = Calendar.getInstance();
        // Copying the time into a new instance leaves nowCalendar unchanged.
        firstCalendar.setTime(nowCalendar.getTime());
        // 当前月的第一天
        firstCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // 当前时间(小时:分钟:秒)设置为00:00:00
        firstCalendar.set(Calendar.HOUR_OF_DAY, 00);
        firstCalendar.set(Calendar.MINUTE, 00);
        firstCalendar.set(Calendar.SECOND, 00);
        return firstCalendar;
    }

    /**
     * 获取当月最后一天
     *
     * @param nowCalendar 作为参照物的日历对象，不会被修改
     * @return 返回时分秒为23:59:59的日历对象
     */
    public static Calendar getLastDayOfMonth(Calendar nowCalendar) {
        // 生成一个和当前日期一样的日历对象
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(nowCalendar.getTime());
        // 时间设置到当日结束点
        lastCalendar.set(Calendar.HOUR_OF_DAY, 23);
        lastCalendar.set(Calendar.MINUTE, 59);
        lastCalendar.set(Calendar.SECOND, 59);
        // 月份加1，天数减1得到当月的最后一天
        lastCalendar.add(Calendar.MONTH, 1);
        lastCalendar.set(Calendar.DAY_OF_MONTH, 1);
        lastCalendar.add(Calendar.DAY_OF_MONTH, -1);
        return lastCalendar;
    }

    /**
     * 获取当月最后一天
     * 结果和getLastDayOfMonth一模一样
     *
     * @return 返回时分秒为23:59:59的日历对象
     */
    public static Calendar getLastDayOfCurMonth() {
        // 生成一个和当前日期一样的日历对象
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(new Date());
        // 时间设置到当日结束点
        lastCalendar.set(Calendar.HOUR_OF_DAY, 23);
        lastCalendar.set(Calendar.MINUTE, 59);
        lastCalendar.set(Calendar.SECOND, 59);
        // 月份加1，天数减1得到当月的最后一天
        lastCalendar.add(Calendar.MONTH, 1);
        lastCalendar.set(Calendar.DAY_OF_MONTH, 1);
        lastCalendar.add(Calendar.DAY_OF_MONTH, -1);
        return lastCalendar;
    }

    /**
     * 获取一个月的起始时间
     *
     * @param year
     * @param month
     * @return 返回给定月份的起始时间
     */
    public static Date getBeginDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is 0-based, so a 1-based month lands one month ahead. For month 3, it
        // goes to the 1st of April, back one day to the 31st of March, then to the 1st of March at
        // 00:00:00. The start of the given 1-based month comes out.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 获取一个月的截止时间
     *
     * @param year
     * @param month
     * @return 返回给定月份的截止时间
     */
    public static Date getEndDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // With a 1-based month, Calendar.MONTH points at the following month. For month 3, the 1st
        // of April minus one day gives the 31st of March at 23:59:59. The Date is captured before
        // the last set call, so that call does not affect the result.
        calendar.set(Calendar.MONTH, month);
        // 给定值的下月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // 给定值的月底
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        // 切换月份为之前
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return date;
    }

    /**
     * 获取给定天数之前的日期
     *
     * @param date
     * @return Date
     */
    public static Date getSomeDateAgoDate(int date) {
        Calendar calendar = Calendar.getInstance();
        // The lenient Calendar rolls a day count below 1 back into the previous month. On the 3rd
        // with date 5, the day becomes -2, which is the third-to-last day of the previous month.
        // The current time of day is kept.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - date);
        return calendar.getTime();
    }

    /**
     * 两个时间比较是否在同一天
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        c2.setTimeInMillis(time2);

        // Year and day-of-year are read in the default zone, so two instants can count as one day
        // on one device and as two days on a device set to another zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 判断某个日期是否在某个时间段内
     *
     * @param date
     * @param startTime
     * @param endTime
     */
    public static boolean isBelongTime(Date date, String startTime, String endTime) {
        boolean isBelong = false;

        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");

        try {
            // Formatting and re-parsing as HH:mm puts all three times on the same base day, so
            // only the time of day is compared. startTime must be earlier than endTime in the day
            // for any true result, and text that cannot be parsed gives false.
            isBelong = DateUtil.belongCalendar(fmt.parse(fmt.format(date)), fmt.parse(startTime), fmt.parse(endTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isBelong;
    }

    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Both bounds are exclusive, so a time equal to the start or the end returns false.
        return date.after(begin) && date.before(end) ? true : false;

    }

    public static long getYesterdayTimeMillis() {
        Calendar instance = Calendar.getInstance();
        Date time = instance.getTime();
        long l = time.getTime();
        long l1 = 24 * 60 * 60 * 1000;
        // Subtracts a fixed 86,400,000 ms from now and keeps the current time of day.
        return l - l1;
    }

    /**
     * 获取昨天的日期
     *
     * @return
     */
    public static Date getYesterdayDate() {
        Calendar yesterday = Calendar.getInstance();
        // The lenient Calendar turns hour -24 into hour 0 of the previous day, keeping the current
        // minutes and seconds.
        yesterday.set(Calendar.HOUR_OF_DAY, -24);
        return yesterday.getTime();
    }

    /**
     * 获取明天日期
     *
     * @return
     */
    public static Date getTomorrowDate() {
        Calendar tomorrow = Calendar.getInstance();
        // Hour 24 rolls over to hour 0 of the next day, with minutes and seconds unchanged.
        tomorrow.set(Calendar.HOUR_OF_DAY, 24);
        return tomorrow.getTime();
    }

    public static Calendar getCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The month is passed straight to Calendar, so it is 0-based here. An out-of-range day is
        // rolled over by the lenient Calendar.
        calendar.set(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        return calendar;
    }

    public static int[] getCalendarYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int year = calendar.get(Calendar.YEAR);
        // The returned month is 1-based, unlike the 0-based month that getCalendar takes, so
        // passing it back to getCalendar needs 1 subtracted.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }

}
