package com.brivitro.ztohand.ui.widget;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 按日选择（如揽收历史近几天）：DateSelection 为选中的一天（月份从 1 起）
 */
public final class DatePickerSpecial {

    private DatePickerSpecial() {
    }

    /**
     * 选中的一天
     */
    public static class DateSelection implements Serializable {
        private final int year;
        private final int month;
        private final int day;

        public DateSelection(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public static DateSelection today() {
            Calendar calendar = Calendar.getInstance();
            return new DateSelection(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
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

        /**
         * 这一天 0 点的时间（毫秒）
         */
        public long getStartMillis() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, day);
            return calendar.getTimeInMillis();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DateSelection)) {
                return false;
            }
            DateSelection other = (DateSelection) o;
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            return (year * 13 + month) * 32 + day;
        }

        @Override
        public String toString() {
            return String.format(java.util.Locale.CHINA, "%04d-%02d-%02d", year, month, day);
        }
    }
}
