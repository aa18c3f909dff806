/*
 * Pickup-time popup with a day wheel offering today or tomorrow, and a time-slot wheel of mostly
 * two-hour windows. Construction fills the day list based on the current hour, then builds the
 * slots for its first entry. Changing the day rebuilds the slots from the clock. Confirm turns the
 * chosen day and slot into the slot's start instant in epoch milliseconds and passes it, together
 * with both texts, to the TimeSelectListener.
 */
package com.brivitro.ztohand.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.toolbox.util.DensityUtil;
import com.brivitro.toolbox.widget.popup.BasePopupWindow;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择取件时间
 */
public class PickupTimePopup extends BasePopupWindow {
    private List<String> dayList = new ArrayList<>();
    /**
     * 今天
     */
    public static final String TODAY = "今天";
    /**
     * 明天
     */
    public static final String TOMORROW = "明天";
    /**
     * Slot strings have the form "HH:00~HH:00"; on confirm, their first two characters are read
     * back as the start hour.
     */
    List<String> timeList = new ArrayList<>();
    TimeSelectListener listener;

    public PickupTimePopup(Context context) {
        super(context, R.layout.pop_pickup_time, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 280));
        init();
    }

    private void init() {
        initDefaults();
        initView();
    }

    private void initView() {
        final WheelView<String> dayWheel = (WheelView<String>) getViewHolder().getView(R.id.wvDay);
        final WheelView<String> timeWheel = (WheelView<String>) getViewHolder().getView(R.id.wvTime);
        dayWheel.setData(dayList);
        timeWheel.setData(timeList);
        dayWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String data, int position) {
                loadTimes(data);
                timeWheel.setData(timeList);
            }
        });
        getViewHolder().getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getViewHolder().getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String day = dayWheel.getSelectedItemData();
                    String time = timeWheel.getSelectedItemData();
                    // 所选时段的开始时间
                    Calendar start = Calendar.getInstance();
                    // Example: tomorrow with "15:00~17:00" sets the calendar to tomorrow at
                    // 15:00:00.000 local time, while today keeps the current date.
                    if (TOMORROW.equals(day)) {
                        start.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
                    start.set(Calendar.MINUTE, 0);
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                    listener.onTimeSelected(day, time, start.getTimeInMillis());
                }
                dismiss();
            }
        });
    }

    private void initDefaults() {
        loadDays();
        // The slots are built for the first day entry, which is TODAY before 23:00 and TOMORROW
        // otherwise.
        loadTimes(CollectionUtil.isEmpty(dayList) ? TODAY : dayList.get(0));
    }

    /**
     * 生成日期数据
     */
    private void loadDays() {
        dayList.clear();
        // Today is offered only while the current hour is below 23; TOMORROW is always added after
        // it.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 23) {
            dayList.add(TODAY);
        }
        dayList.add(TOMORROW);
    }

    /**
     * 生成时间数据
     *
     * @param date 日期：今天｜明天
     */
    private void loadTimes(String date) {
        timeList.clear();
        int fromHour = 0;
        // For today, the first slot starts at the next whole hour, or at the current hour when the
        // time is exactly on the hour; for tomorrow, slots start at 0.
        if (TODAY.equals(date)) {
            Calendar now = Calendar.getInstance();
            fromHour = now.get(Calendar.HOUR_OF_DAY);
            fromHour = now.get(Calendar.MINUTE) != 0 ? fromHour + 1 : fromHour;
        }
        // Example: at 14:30 the slots are 15~17, 17~19, 19~21 and 21~23, after which fromHour is
        // 23 and "23:00~23:59" is added. At 14:00 the last two-hour slot is 20~22, followed by
        // "22:00~23:59". Tomorrow gets eleven two-hour slots plus the final one.
        while (fromHour < 22) {
            int nextHour = fromHour + 2;
            String timeZone = formatHour(fromHour) + ":00~" + formatHour(nextHour) + ":00";
            timeList.add(timeZone);
            fromHour = nextHour;
        }
        // The final slot ends at 23:59 rather than running into the next day.
        if (fromHour == 22) {
            String timeZone = "22:00~23:59";
            timeList.add(timeZone);
        } else if (fromHour == 23) {
            String timeZone = "23:00~23:59";
            timeList.add(timeZone);
        }
    }

    private String formatHour(int hour) {
        return hour < 10 ? "0" + hour : "" + hour;
    }

    /**
     * 时间选择监听器
     */
    public interface TimeSelectListener {
        void onTimeSelected(String dateText, String timeText, long timeValue);      /*时间选择回调*/
    }

    /**
     * 设置时间选择监听器
     */
    public void setOnTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
    }
}
