package com.brivitro.toolbox.time;

import java.util.Calendar;

/**
 * 时间格式化（同 DateUtil）和同一天的判断
 */
public class TimeUtil extends com.brivitro.toolbox.util.DateUtil {
    protected TimeUtil() {
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
