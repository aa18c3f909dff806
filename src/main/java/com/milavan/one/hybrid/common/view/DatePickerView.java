/*
 * Shows date and time pickers and reports the user's choice as a string through OnPickListener.
 * pickDate reads its bounds and initial value with parseDate. It picks year-month or
 * year-month-day columns from how many hyphen-separated parts the min bound has. On selection it
 * builds a zero-padded string or applies the caller's format. pickTime parses its initial value
 * with parseTime, shows the platform TimePickerDialog and reports either an "HH:mm" string or a
 * cancel. Both parse helpers share static formatters, which are reused until a different pattern
 * is requested.
 */
package com.milavan.one.hybrid.common.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TimePicker;

import com.milavan.pickview.TimePickerView;
import com.taobao.weex.utils.WXLogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器
 */
public class DatePickerView {

    public static final String FINISH = "didFinish";
    public static final String CANCEL = "didCancel";
    public static final String ERROR = "error";

    public static final String SUCCESS = "success";
    public static final String DATA = "data";
    public static final String RESULT = "result";
    public static final String KEY_VALUE = "selectedDate";
    public static final String KEY_TITLE = "title";
    public static final String KEY_FORMAT = "dateFormat";
    public static final String KEY_MAX = "endDate";
    public static final String KEY_MIN = "startDate";
    public static final String KEY_AUTOHIDE = "autohide";
    public static final String KEY_INDEX = "index";

    /**
     * Cached between calls; parseDate and parseTime rebuild these only when the requested pattern
     * differs from the cached formatter's toPattern().
     */
    private static SimpleDateFormat dateFormatter;
    private static SimpleDateFormat timeFormatter;
    /**
     * The default bounds are written as yyyy-MM-dd, so getColumn reports 3 for them, and pickDate
     * parses them with DEFAULT_DATE_FORMATTER whatever format the caller gave.
     */
    private static final String DEFAULT_START_YEAR = "1900-01-01";
    private static final String DEFAULT_END_YEAR = "2200-01-01";

    private static String DEFAULT_DATE_FORMATTER = "yyyy-MM-dd";
    private static String TWO_COLUMN_DATE_FORMATTER = "yyyy-MM";
    private static String DEFAULT_TIME_FORMATTER = "HH:mm";

    public static void pickDate(@NonNull Context context, @Nullable String title, @Nullable String time, @Nullable String max, @Nullable String min, @Nullable String format, boolean autohide, @NonNull final OnPickListener listener) {
        if (TextUtils.isEmpty(max)) {
            max = DEFAULT_END_YEAR;
        }
        if (TextUtils.isEmpty(min)) {
            min = DEFAULT_START_YEAR;
        }
        String formatter = DEFAULT_DATE_FORMATTER;
        TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
        // Columns come from the min bound only: a min of "2000-05" splits into 2 parts and gives a
        // year-month picker using yyyy-MM, while a missing min falls back to the default bound and
        // gives 3.
        if (getColumn(min) == 2) {
            type = TimePickerView.Type.YEAR_MONTH;
            formatter = TWO_COLUMN_DATE_FORMATTER;
        } else if (getColumn(min) == 3) {
            type = TimePickerView.Type.YEAR_MONTH_DAY;
        }
        // A caller format overrides the column-based pattern when parsing the initial value and
        // non-default bounds, and later when formatting the result.
        final String tempFormat = TextUtils.isEmpty(format) ? formatter : format;
        final int column = getColumn(min);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(time, tempFormat));
        int startYear = 0;
        int endYear = 0;
        int startMonth = 0;
        int endMonth = 0;
        int startDay = 0;
        int endDay = 0;
        if (!TextUtils.isEmpty(min)) {
            calendar.setTime(parseDate(min, min.equals(DEFAULT_START_YEAR) ? DEFAULT_DATE_FORMATTER : tempFormat));
            startYear = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so 1 is added to get a month from 1 to 12.
            startMonth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        if (!TextUtils.isEmpty(max)) {
            calendar.setTime(parseDate(max, max.equals(DEFAULT_END_YEAR) ? DEFAULT_DATE_FORMATTER : tempFormat));
            endYear = calendar.get(Calendar.YEAR);
            endMonth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        TimePickerView pv = new TimePickerView(context, type);
        pv.setTitle(title);
        // The range setter is chosen by the same column count; any other count, such as 1 for a
        // min without hyphens, calls neither setter.
        if (getColumn(min) == 2) {
            pv.setRange(startYear, endYear, startMonth, endMonth);
        } else if (getColumn(min) == 3) {
            pv.setRange(startYear, endYear, startMonth, endMonth, startDay, endDay);
        }
        pv.setTime(parseDate(time, tempFormat));
        pv.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Zero-pads to two digits, so month 3 becomes "03" while day 12 stays "12". The
                // result is "yyyy-MM", or "yyyy-MM-dd" when there are 3 columns.
                String monthString = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
                String dayString = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
                String rs = calendar.get(Calendar.YEAR) + "-" + monthString;
                if (column == 3) {
                    rs = rs + "-" + dayString;
                }
                // Without a caller format the hand-built string is reported; otherwise the chosen
                // Date is formatted with the caller's pattern in the default locale.
                listener.onPick(true, TextUtils.isEmpty(format) ? rs : new SimpleDateFormat(format, Locale.getDefault()).format(date));
            }
        });
        pv.setCancelable(autohide);
        pv.show();
    }

    public static void pickTime(@NonNull Context context, @Nullable String date, @Nullable String format, @NonNull final OnPickListener listener) {
        Calendar calendarDate = Calendar.getInstance();
        // The initial hour and minute come from parsing date with format, or with HH:mm when
        // format is empty; null or unparsable input starts the dialog at the current time.
        calendarDate.setTime(parseTime(date, format));
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Zero-pads both fields, so hour 9 and minute 5 give "09:05", always in 24-hour
                // form.
                String hourString = hourOfDay < 10 ? "0" + String.valueOf(hourOfDay) : String.valueOf(hourOfDay);
                String minuteString = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
                String result = hourString + ":" + minuteString;
                listener.onPick(true, result);
            }
        }, calendarDate.get(Calendar.HOUR_OF_DAY), calendarDate.get(Calendar.MINUTE), false);
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling reports confirm as false with an empty result.
                listener.onPick(false, "");
            }
        });
        timePickerDialog.show();
    }

    /**
     * Parses with the shared dateFormatter. A null date returns the current time, and a
     * ParseException (an empty string included) is logged and also yields the current time, so
     * callers never receive null.
     */
    private static Date parseDate(String date, String format) {
        if (TextUtils.isEmpty(format)) {
            format = DEFAULT_DATE_FORMATTER;
        }
        if (dateFormatter == null || !format.equals(dateFormatter.toPattern())) {
            dateFormatter = new SimpleDateFormat(format, Locale.getDefault());
        }
        Date rs = null;
        if (date == null) {
            return new Date();
        }
        try {
            rs = dateFormatter.parse(date);
        } catch (ParseException e) {
            WXLogUtils.w("[DatePickerImpl] " + e.toString());
            rs = new Date();
        }
        return rs;
    }

    /**
     * Same flow as parseDate but with its own cached formatter and an HH:mm default, so parsing a
     * time does not replace the cached date pattern.
     */
    private static Date parseTime(String date, String format) {
        if (TextUtils.isEmpty(format)) {
            format = DEFAULT_TIME_FORMATTER;
        }
        if (timeFormatter == null || !format.equals(timeFormatter.toPattern())) {
            timeFormatter = new SimpleDateFormat(format, Locale.getDefault());
        }
        Date rs = null;
        if (date == null) {
            return new Date();
        }
        try {
            rs = timeFormatter.parse(date);
        } catch (ParseException e) {
            WXLogUtils.w("[DatePickerImpl] " + e.toString());
            rs = new Date();
        }
        return rs;
    }

    /**
     * Counts hyphen-separated parts and returns 3 for null or empty input; for example,
     * "2000-05-01" gives 3.
     */
    private static int getColumn(@Nullable String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] arrays = date.split("-");
            return arrays.length;
        }
        return 3;
    }

    public interface OnPickListener {
        void onPick(boolean confirm, @Nullable String result);
    }
}
