/*
 * Shows date and time pickers and reports the chosen value as text through OnPickListener.
 * pickDate fills missing bounds with 1900-01-01 and 2200-01-01. It chooses a year-month or
 * year-month-day wheel from how many dash parts the start date has, parses the selected date and
 * both bounds through parseDate, and passes the range to a TimePickerView. pickTime opens a
 * platform TimePickerDialog that starts at a time read by parseTime. Both parse helpers share
 * static SimpleDateFormat instances that are rebuilt only when the pattern changes.
 */
package com.milavan.sdk.common.widget;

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

public class DatePickerView {

    public static final String KEY_TITLE = "title";
    public static final String KEY_VALUE = "selectedDate";
    public static final String KEY_MAX = "endDate";
    public static final String KEY_MIN = "startDate";
    public static final String KEY_FORMAT = "dateFormat";
    public static final String KEY_AUTOHIDE = "autohide";
    public static final String KEY_INDEX = "index";

    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String RESULT = "result";
    public static final String DATA = "data";

    public static final String FINISH = "didFinish";
    public static final String CANCEL = "didCancel";

    private static final String DEFAULT_START_YEAR = "1900-01-01";//数据选择器下限日期
    private static final String DEFAULT_END_YEAR = "2200-01-01";


    /**
     * Kept between calls and replaced only when a different pattern is asked for, so alternating
     * patterns rebuild the formatter on each call.
     */
    private static SimpleDateFormat dateFormatter;
    private static SimpleDateFormat timeFormatter;

    private static String DEFAULT_DATE_FORMATTER = "yyyy-MM-dd";
    private static String TWO_COLUMN_DATE_FORMATTER = "yyyy-MM";
    private static String DEFAULT_TIME_FORMATTER = "HH:mm";

    /**
     * The only listener call made here is onPick(true, text) on a pick; dismissing the picker is
     * not reported. autohide is passed to setCancelable.
     */
    public static void pickDate(@NonNull final Context context, String title, String selectedDate, String endDate,
                                String startDate, String dateFormat, boolean autohide, @NonNull final OnPickListener listener) {
        if (TextUtils.isEmpty(endDate)) {
            endDate = DEFAULT_END_YEAR;
        }
        if (TextUtils.isEmpty(startDate)) {
            startDate = DEFAULT_START_YEAR;
        }
        // The column count comes from the shape of startDate, not from dateFormat. "2000-01" gives
        // 2 (year-month) and "2000-01-01" gives 3. The dates are read in dateFormat when given.
        final int column = getColumn(startDate);
        String formatter = TextUtils.isEmpty(dateFormat) ? DEFAULT_DATE_FORMATTER : dateFormat;
        TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
        // Any other count, such as 1 for "2000", keeps year-month-day (read as yyyy-MM-dd without a
        // dateFormat) and sets no range below.
        if (column == 2) {
            type = TimePickerView.Type.YEAR_MONTH;
            formatter = TextUtils.isEmpty(dateFormat) ? TWO_COLUMN_DATE_FORMATTER : dateFormat;
        } else if (getColumn(startDate) == 3) {
            type = TimePickerView.Type.YEAR_MONTH_DAY;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(selectedDate, formatter));  // 不是默认数据设置，这个是没用的

        // A zero is kept only if a block below is skipped; with the defaults filled in, both
        // blocks assign every bound.
        int minYear = 0;
        int maxYear = 0;
        int minMonth = 0;
        int maxMonth = 0;
        int minDay = 0;
        int maxDay = 0;

        // startDate and endDate were defaulted above, so both blocks always run. A bound that
        // fails to parse becomes the current date; a default bound is read as yyyy-MM-dd.
        if (!TextUtils.isEmpty(startDate)) {
            calendar.setTime(parseDate(startDate, startDate.equals(DEFAULT_START_YEAR) ? DEFAULT_DATE_FORMATTER : formatter));
            minYear = calendar.get(Calendar.YEAR);
            minMonth = calendar.get(Calendar.MONTH) + 1;
            minDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (!TextUtils.isEmpty(endDate)) {
            calendar.setTime(parseDate(endDate, endDate.equals(DEFAULT_END_YEAR) ? DEFAULT_DATE_FORMATTER : formatter));
            maxYear = calendar.get(Calendar.YEAR);
            maxMonth = calendar.get(Calendar.MONTH) + 1;
            maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        TimePickerView pickerView = new TimePickerView(context, type);
        pickerView.setTitle(title);
        // A year-month picker takes only year and month bounds, so minDay and maxDay go unused in
        // that case.
        if (getColumn(startDate) == 2) {
            pickerView.setRange(minYear, maxYear, minMonth, maxMonth);
        } else if (getColumn(startDate) == 3) {
            pickerView.setRange(minYear, maxYear, minMonth, maxMonth, minDay, maxDay);
        }
        // The wheels open on the selected date; a missing or unparsable one opens on today.
        pickerView.setTime(parseDate(selectedDate, formatter));  // 默认显示设置在这里
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Month and day are zero-padded, so 3 becomes "03". Without a dateFormat the
                // result is yyyy-MM or yyyy-MM-dd; with one it is the date in that format.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                String monthV = month < 10 ? "0" + month : String.valueOf(month);
                String dayD = day < 10 ? "0" + day : String.valueOf(day);
                String selectDate = calendar.get(Calendar.YEAR) + "-"
                        + monthV;
                // column was taken from startDate before the picker opened. With startDate
                // "2000-01", no dateFormat, and a pick of 5 March 2010, the result is "2010-03".
                if (column == 3) {
                    selectDate += "-" + dayD;
                }
                listener.onPick(true, TextUtils.isEmpty(dateFormat) ? selectDate : new SimpleDateFormat(dateFormat, Locale.getDefault()).format(date));
            }
        });
        pickerView.setCancelable(autohide);
        pickerView.show();
    }

    /**
     * timeFormat, or HH:mm when it is empty, is used only to read the starting time. The result is
     * always two-digit hours and minutes in 24-hour values, so 9:05 pm gives "21:05" whatever
     * timeFormat is. The dialog itself is built with a 12-hour clock. Cancelling reports
     * onPick(false, null).
     */
    public static void pickTime(@NonNull final Context context, String time, String timeFormat, @NonNull final OnPickListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseTime(time, timeFormat));   // 默认数据设置
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                String sHour = hour < 10 ? "0" + hour : String.valueOf(hour);
                String sMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
                listener.onPick(true, sHour + ":" + sMinute);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onPick(false, null);
            }
        });
        dialog.show();
    }

    /**
     * A null date gives the current time. Text that does not match the pattern also gives the
     * current time and logs a warning. An empty dateFormat means yyyy-MM-dd. For example,
     * "2000-01" read as yyyy-MM-dd fails and yields now.
     */
    private static Date parseDate(String date, String dateFormat) {
        if (TextUtils.isEmpty(dateFormat)) {
            dateFormat = DEFAULT_DATE_FORMATTER;
        }
        if (dateFormatter == null || !dateFormatter.toPattern().equals(dateFormat)) {
            dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        }
        Date d = null;
        try {
            d = date == null ? new Date() : dateFormatter.parse(date);
        } catch (ParseException e) {
            d = new Date();
            WXLogUtils.w("[DatePickerImpl] " + e.toString());
        }
        return d;
    }

    /**
     * Has the same fallbacks as parseDate, but uses HH:mm as the default pattern and keeps its own
     * cached formatter.
     */
    private static Date parseTime(String date, String timeFormat) {
        if (TextUtils.isEmpty(timeFormat)) {
            timeFormat = DEFAULT_TIME_FORMATTER;
        }
        if (timeFormatter == null || !timeFormatter.toPattern().equals(timeFormat)) {
            timeFormatter = new SimpleDateFormat(timeFormat, Locale.getDefault());
        }
        Date d = null;
        try {
            d = date == null ? new Date() : timeFormatter.parse(date);
        } catch (ParseException e) {
            d = new Date();
            WXLogUtils.w("[DatePickerImpl] " + e.toString());
        }
        return d;
    }

    /**
     * Counts the dash-separated parts of a date string, not of a format, and counts empty input as
     * 3. String.split drops trailing empty parts, so "2000-01-" also gives 2.
     */
    private static int getColumn(String format) {
        return !TextUtils.isEmpty(format) ? format.split("-").length : 3;
    }

    public interface OnPickListener {
        /**
         * success is true with the text, or false with null when the time dialog is cancelled.
         */
        void onPick(boolean success, @Nullable String result);
    }

    /** Told only the picked date. */
    public interface OnSelectedListener extends OnPickListener {
        /**
         * Receives the same text onPick would: the date text from pickDate, or HH:mm from
         * pickTime.
         */
        void onSelected(String id);

        @Override
        default void onPick(boolean success, @Nullable String result) {
            // A cancelled pick is dropped here, so implementers never see the false case.
            if (success) {
                onSelected(result);
            }
        }
    }
}
