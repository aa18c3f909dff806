package com.velmetia.scanservice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of the licence server (expiry dates) as milliseconds.
 */
public class DateUtil2 {

    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Milliseconds of the date written in pattern; a date that does not parse throws. */
    public static long toMillis(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date: " + date, e);
        }
    }

    public static Long getTimeByString(String pattern, String date) {
        return toMillis(pattern, date);
    }
}
