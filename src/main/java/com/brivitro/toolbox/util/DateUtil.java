package com.brivitro.toolbox.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化与解析（毫秒时间戳 ↔ 文本），可指定时区，如 "GMT+08:00"
 */
public class DateUtil {
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    protected DateUtil() {
    }

    private static SimpleDateFormat formatter(String pattern, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        if (timeZone != null) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format;
    }

    public static String format(long millis, String pattern) {
        return formatter(pattern, null).format(new Date(millis));
    }

    public static String format(long millis, String pattern, String timeZone) {
        return formatter(pattern, timeZone).format(new Date(millis));
    }

    public static String formatMillis(long millis, String pattern, String timeZone) {
        return format(millis, pattern, timeZone);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * 解析失败返回 0
     */
    public static long parse(String text, String pattern, String timeZone) {
        try {
            return formatter(pattern, timeZone).parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    public static long parseToMillis(String text, String pattern, String timeZone) {
        return parse(text, pattern, timeZone);
    }

    public static long toMillis(String pattern, String text) {
        return parse(text, pattern, null);
    }

    public static Long getTimeByString(String pattern, String text) {
        return toMillis(pattern, text);
    }
}
