/*
 * Dialog with a date wheel and a time wheel for picking a two-hour window today or tomorrow, with
 * all dates and hours in GMT+08:00. The constructor calls initView, which first runs loadPeriods
 * to turn the configured start hours into "HH:00~HH:00" strings. If the config is empty or
 * unreadable, available is cleared and the wheels get no data or listeners. Every wheel change
 * goes through parsePeriod, which keeps startTime and endTime matched to selectedDate. Confirm
 * passes both to the listener as full date-time strings.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Context;
import android.view.WindowManager;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.toolbox.utils.DateUtil;
import com.brivitro.toolbox.utils.DensityUtil;
import com.brivitro.toolbox.utils.ListUtil;
import com.brivitro.toolbox.widget.dialog.BaseDialog;
import com.brivitro.ztohand.config.ClientConfig;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TwoHourTimeDialog extends BaseDialog {

    List<String> allPeriods = new ArrayList<>();
    List<String> todayPeriods = new ArrayList<>();
    String selectedDate;
    private String startTime;
    private String endTime;
    /**
     * Start hours in config order. They build today's periods and set the cut-off for offering
     * today.
     */
    private List<Integer> startHours = new ArrayList<>();
    private PeriodSelectListener listener;
    /**
     * Length added to each start hour when allPeriods is built.
     */
    private int periodHours = 2;
    private boolean available = true;

    public TwoHourTimeDialog(Context context, int theme) {
        super(context, theme,
                WindowManager.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 280));

        initView();
    }

    private void initView() {
        loadPeriods();
        // When nothing was loaded, the wheels and buttons are left without data or listeners.
        if (!available) return;

        WheelView wvDate = (WheelView) getViewHolder().getView(R.id.wv_date);
        WheelView wvTime = (WheelView) getViewHolder().getView(R.id.wv_time);
        WheelView wvTempView = (WheelView) getViewHolder().getView(R.id.wv_placeholder);
        wvTempView.setEnabled(false);

        long currTime = System.currentTimeMillis();
        // Today is offered only while the latest period of the day has not started yet
        String strTwoHourEndTime = DateUtil.format(currTime, "yyyy-MM-dd", "GMT+08:00")
                + String.format(" %02d", ListUtil.isEmpty(startHours) ? 15 : startHours.get(startHours.size() - 1))
                + ":00:00";
        // Example: if the last configured start hour is 18, the cut-off is today at 18:00:00.
        // Before it both days are offered, and from then on only tomorrow. The fallback of 15
        // applies only when no start hour was loaded.
        long twoHourEndTime = DateUtil.parse(strTwoHourEndTime, "yyyy-MM-dd HH:mm:ss", "GMT+08:00");
        if (currTime < twoHourEndTime) {
            wvDate.setData(Arrays.asList("今天", "明天"));
            buildTodayPeriods();
            wvTime.setData(todayPeriods);
            selectedDate = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd", "GMT+08:00");
            if (!ListUtil.isEmpty(todayPeriods)) {
                parsePeriod(todayPeriods.get(0));
            }
        } else {
            wvDate.setData(Arrays.asList("明天"));
            // Tomorrow is now plus 24 hours, formatted as a date.
            selectedDate = DateUtil.format(currTime + 24 * 60 * 60 * 1000, "yyyy-MM-dd", "GMT+08:00");
            wvTime.setData(allPeriods);
            // allPeriods is non-empty here, because otherwise available would have ended initView
            // early.
            parsePeriod(allPeriods.get(0));
        }

        wvDate.setOnItemSelectedListener((wheelView, data, position) -> {
            boolean today = "今天".equals(data);
            selectedDate = today ?
                    DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd", "GMT+08:00")
                    : DateUtil.format(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd", "GMT+08:00");
            // After the list is swapped, the current selection is re-read so that startTime and
            // endTime match the new day.
            wvTime.setData(today ? todayPeriods : allPeriods);
            parsePeriod((String) wvTime.getSelectedItemData());
        });

        wvTime.setOnItemSelectedListener((wheelView, data, position) -> parsePeriod((String) data));

        getViewHolder().getView(R.id.img_close).setOnClickListener(v -> dismiss());

        getViewHolder().getView(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPeriodSelected(selectedDate + " " + startTime, selectedDate + " " + endTime);
            }
        });
    }

    private void parsePeriod(String data) {
        try {
            String[] bits = data.split("~");
            // Splits on the tilde and appends seconds: "12:00~14:00" gives "12:00:00" and
            // "14:00:00". A null or malformed string is caught and leaves the previous times
            // unchanged.
            startTime = bits[0] + ":00";
            endTime = bits[1] + ":00";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildTodayPeriods() {
        todayPeriods.clear();
        String currTime = DateUtil.format(System.currentTimeMillis(), "HH:mm", "GMT+08:00");
        String currHour = currTime.substring(0, currTime.indexOf(":"));
        try {
            int currentH = Integer.parseInt(currHour);
            for (int startH : startHours) {
                // Only periods starting in a later hour are kept. At 10:30 the current hour is 10,
                // so periods starting at 09 or 10 are skipped and one starting at 12 is kept.
                if (currentH < startH) {
                    todayPeriods.add(String.format("%02d", startH) + ":00~" +
                            String.format("%02d", startH + 2) + ":00");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPeriods() {
        allPeriods.clear();
        startHours.clear();
        String json = ClientConfig.getInstance().getString("two_hours_express_period");
        try {
            List<String> periods = JsonUtil.toList(String.class, json);
            if (!ListUtil.isEmpty(periods)) {
                for (String period : periods) {
                    // Only the first two characters of each entry are read, as a zero-padded hour.
                    // For example, an entry beginning "09" gives start hour 9 and the period
                    // "09:00~11:00".
                    String hour = period.substring(0, 2);
                    startHours.add(Integer.parseInt(hour));
                    int endHour = Integer.parseInt(hour) + periodHours;
                    String p = hour + ":00" + "~" + String.format("%02d", endHour) + ":00";
                    allPeriods.add(p);
                }
            } else {
                available = false;
            }
        } catch (Exception e) {
            // A failure marks the dialog unavailable, but entries added before the failure stay in
            // both lists.
            e.printStackTrace();
            available = false;
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public void setListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives start and end as "yyyy-MM-dd HH:mm:ss" strings built from selectedDate and the
     * parsed period.
     */
    interface PeriodSelectListener {
        void onPeriodSelected(String startTime, String endTime);
    }
}
