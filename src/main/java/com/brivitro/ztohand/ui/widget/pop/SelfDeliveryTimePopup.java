/*
 * Shows four wheels for picking a time range (start hour, start minute, end hour, end minute) and
 * reports it as two "HH:mm" strings. The constructor builds the option lists, binds them to the
 * wheels and wires the handlers. Changing the start hour rebuilds the end lists so that end hours
 * begin one hour later. The four string fields hold the preset or last confirmed values: setters
 * change only these fields, and restoreSelection moves the wheels to them. On confirm the fields
 * are overwritten from the wheels before the listener receives the range.
 */
package com.brivitro.ztohand.ui.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.utils.DensityUtil;
import com.zyyoona7.wheel.WheelView;
import com.zyyoona7.wheel.WheelView.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SelfDeliveryTimePopup extends BasePopupWindow {
    /**
     * Joins hour and minute in the strings passed to OnTimeRangeSelectedListener, so "08" and "30"
     * become "08:30".
     */
    public final static String SEPARATOR = ":";
    private WheelView<String> startHourWheel;
    WheelView<String> startMinuteWheel;
    WheelView<String> endHourWheel;
    WheelView<String> endMinuteWheel;

    private List<String> startHours = new ArrayList<>();
    private List<String> startMinutes = new ArrayList<>();
    /**
     * Cleared and refilled in place by fillEndOptions whenever the start hour changes, then passed
     * to the end wheels again through setData.
     */
    List<String> endHours = new ArrayList<>();
    List<String> endMinutes = new ArrayList<>();

    /**
     * Gap between minute options; with the default 15 the minute lists are 00, 15, 30 and 45.
     * Start minutes are built once in the constructor, so a later setMinuteStep only affects end
     * minutes the next time they are rebuilt.
     */
    private int minuteStep = 15;
    private OnTimeRangeSelectedListener listener;
    private OnCancelListener cancelListener;

    /**
     * Preset range 08:00 to 09:00, selected by restoreSelection on first display because these
     * values are in the lists.
     */
    private String startHour = "08";
    private String startMinute = "00";
    private String endHour = "09";
    private String endMinute = "00";

    public SelfDeliveryTimePopup(Context context) {
        // The popup is full width and 300dp tall, and initPicker runs at once. Data is built
        // before the views because setupViews hands the lists to the wheels.
        super(context, R.layout.pop_self_delivery_time, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 300));
        initPicker();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /** 页面销毁时弹窗一并关闭 */
    public void bindActivity(Activity host) {
        attach(host);
    }

    public interface OnTimeRangeSelectedListener {
        void onTimeRangeSelected(String startTime, String endTime);
    }

    public String getStartHour() {
        return startHour;
    }

    /**
     * Only stores the value; restoreSelection must be called afterwards to move the wheels, and a
     * value missing from the option list is ignored there.
     */
    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = endMinute;
    }

    private void initPicker() {
        // A failure is printed and swallowed, so the constructor still returns; views after the
        // failing step stay unbound.
        try {
            initData();
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // Unchecked casts; the layout must hold string WheelViews at these ids.
        startHourWheel = (WheelView<String>) getViewHolder().getView(R.id.wvStartH);
        startMinuteWheel = (WheelView<String>) getViewHolder().getView(R.id.wvStartM);
        endHourWheel = (WheelView<String>) getViewHolder().getView(R.id.wvEndH);
        endMinuteWheel = (WheelView<String>) getViewHolder().getView(R.id.wvEndM);

        startHourWheel.setData(startHours);
        startMinuteWheel.setData(startMinutes);
        endHourWheel.setData(endHours);
        endMinuteWheel.setData(endMinutes);

        // Listeners are attached only after this, so the positions set here cannot trigger the
        // start-hour handler that resets the end wheels.
        restoreSelection();

        startHourWheel.setOnItemSelectedListener(new OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String data, int position) {
                // Rebuilds end options from the hour after the chosen start: start "14" gives end
                // hours 15 to 23, while start "23" gives 24, so both end lists become just "00".
                // The end wheels then return to their first items.
                String selected = wheelView.getSelectedItemData();
                fillEndOptions(StringUtil.str2Int(selected) + 1);
                endHourWheel.setData(endHours);
                endMinuteWheel.setData(endMinutes);
                endHourWheel.setSelectedItemPosition(0);
                endMinuteWheel.setSelectedItemPosition(0);
            }
        });

        endHourWheel.setOnItemSelectedListener(new OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String s, int i) {
                // Any end-hour change resets the end minute to its first option, 00.
                endMinuteWheel.setSelectedItemPosition(0);
            }
        });

        // Cancel dismisses first, then notifies; cancelListener may be null.
        getViewHolder().getView(com.brivitro.sso.R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        getViewHolder().getView(R.id.tv_confirm).setOnClickListener(v -> {
            // With no listener set, confirm does nothing: the fields are not updated and the popup
            // stays open.
            if (listener != null) {
                String startHour = startHourWheel.getSelectedItemData();
                String startMinute = startMinuteWheel.getSelectedItemData();
                String endHour = endHourWheel.getSelectedItemData();
                String endMinute = endMinuteWheel.getSelectedItemData();

                // The stored fields are updated so that getters and a later restoreSelection
                // reflect this choice; the popup is not dismissed here.
                this.startHour = startHour;
                this.startMinute = startMinute;
                this.endHour = endHour;
                this.endMinute = endMinute;
                // For wheels at 14, 30, 15 and 00 this sends "14:30" and "15:00".
                String startTime = startHour + SEPARATOR + startMinute;
                String endTime = endHour + SEPARATOR + endMinute;
                listener.onTimeRangeSelected(startTime, endTime);
            }
        });
    }

    // 恢复之前选中的值
    public void restoreSelection() {
        try {
            // 1. 恢复开始时间
            if (!TextUtils.isEmpty(startHour) && startHours.contains(startHour)) {
                // For the default "08" this selects index 8 and builds end hours 09 to 23. A start
                // hour not found in the list leaves the start wheel and the current end lists
                // untouched.
                startHourWheel.setSelectedItemPosition(startHours.indexOf(startHour));
                fillEndOptions(StringUtil.str2Int(startHour) + 1);
            }
            if (!TextUtils.isEmpty(startMinute) && startMinutes.contains(startMinute)) {
                startMinuteWheel.setSelectedItemPosition(startMinutes.indexOf(startMinute));
            }

            // 2. 恢复结束时间（必须在初始化 WheelView 数据之后，再设置）
            endHourWheel.setData(endHours);
            // The end lists may have just been refilled above, so they are set on the wheels
            // before positions are looked up in them.
            endMinuteWheel.setData(endMinutes);

            // The default "09" is index 0 of the 09–23 list; an end hour earlier than start plus
            // one is not found, and the wheel keeps its position.
            if (!TextUtils.isEmpty(endHour) && endHours.contains(endHour)) {
                endHourWheel.setSelectedItemPosition(endHours.indexOf(endHour));
            }
            if (!TextUtils.isEmpty(endMinute) && endMinutes.contains(endMinute)) {
                endMinuteWheel.setSelectedItemPosition(endMinutes.indexOf(endMinute));
            }
        } catch (Exception e) {
            // If called before the wheels are bound, the null wheel throws and the rest of the
            // restore is skipped.
            e.printStackTrace();
        }
    }

    private void initData() {
        fillStartOptions();
        // The initial end lists start at hour 1 to match a start of 00; restoreSelection rebuilds
        // them for the preset start hour.
        fillEndOptions(1);
    }

    private void fillStartOptions() {
        startHours.clear();
        startHours.addAll(buildHourOptions(0));
        startMinutes.clear();
        startMinutes.addAll(buildMinuteOptions(0));
    }

    private void fillEndOptions(int startHour) {
        endHours.clear();
        endMinutes.clear();
        endHours.addAll(buildHourOptions(startHour));
        endMinutes.addAll(buildMinuteOptions(startHour));
    }

    private List<String> buildHourOptions(int startHour) {
        List<String> result = new ArrayList<>();
        // Hour 24 or more (reached when the start is 23) yields the single option "00"; negative
        // input is clamped to 0.
        if (startHour >= 24) {
            result.add("00");
            return result;
        }
        int begin = startHour < 0 ? 0 : startHour;
        for (int hour = begin; hour < 24; hour++) {
            result.add(padTwoDigits(hour));
        }
        return result;
    }

    private List<String> buildMinuteOptions(int startHour) {
        List<String> result = new ArrayList<>();
        if (startHour >= 24) {
            result.add("00");
            return result;
        }
        // Minutes ignore startHour apart from the 24-or-more case and run from 0 while below 50:
        // step 15 gives 00, 15, 30, 45, and step 10 gives 00 to 40.
        for (int minute = 0; minute < 50; minute += minuteStep) {
            result.add(padTwoDigits(minute));
        }
        return result;
    }

    public void setMinuteStep(int minuteStep) {
        this.minuteStep = minuteStep;
    }

    /**
     * Pads single digits only: 5 gives "05", while 45 stays "45".
     */
    private String padTwoDigits(int value) {
        return value < 10 ? "0" + value : (value + "");
    }

    /**
     * The confirm button acts only once this listener has been set.
     */
    public void setOnTimeSelectedListener(OnTimeRangeSelectedListener listener) {
        this.listener = listener;
    }
}
