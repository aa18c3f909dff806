package com.milavan.pickview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog: year, month and day (or year and month), within a range, told the picked
 * date when the user confirms.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Type type;
    private final DatePicker picker;
    private final AlertDialog dialog;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.type = type;
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onTimeSelect(getTime());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    /** Years and months (1-12) the picker allows. */
    public void setRange(int minYear, int maxYear, int minMonth, int maxMonth) {
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(maxYear, maxMonth - 1, 1);
        setRange(minYear, maxYear, minMonth, maxMonth, 1, last.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int minYear, int maxYear, int minMonth, int maxMonth, int minDay, int maxDay) {
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(minYear, minMonth - 1, minDay);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(maxYear, maxMonth - 1, type == Type.YEAR_MONTH ? 1 : maxDay);
        if (type == Type.YEAR_MONTH) {
            max.set(Calendar.DAY_OF_MONTH, max.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The date shown (the first of the month when only year and month are picked). */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), type == Type.YEAR_MONTH ? 1 : picker.getDayOfMonth());
        return calendar.getTime();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    View getPicker() {
        return picker;
    }
}
