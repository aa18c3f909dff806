/*
 * Shows a bottom popup with a date wheel and a time-slot wheel, then reports the chosen date with
 * the part of the chosen slot before its first hyphen. show builds a new PopupWindow, fills both
 * wheels from firstDate and dateRangeExt, and dims the activity window until the popup is
 * dismissed. Stopping the date wheel refills the time wheel, which drops earlier slots on the
 * first listed day according to firstDate's hour. changeListener records the current date and slot
 * in selectedDate and selectedTime, and the confirm button passes these to the listener.
 */
package com.brivitro.ztohand.ui.widget.timeselector;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.ztohand.ui.widget.timeselector.wheelview.WheelScrollListener;
import com.brivitro.ztohand.ui.widget.timeselector.wheelview.WheelView;
import com.brivitro.ztohand.ui.widget.timeselector.wheelview.adapter.ArrayWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSelectorPopup {
    WheelView dateWheel;
    WheelView timeWheel;
    Activity activity;
    PopupWindow popupWindow;
    OnDateRangeSelectedListener dateRangeListener;
    /**
     * Six fixed slots indexed by position; the cut-off indexes 1 to 5 in fillTimeSlots assume
     * exactly this count and order.
     */
    private List<String> timeSlots = new ArrayList<>(Arrays.asList(
            "", "", "", "", "", ""
    ));
    List<String> timeOptions = new ArrayList<>();
    List<String> dateOptions = new ArrayList<>();


    /**
     * Stays empty until the first fillTimeWheel records a selection; confirm's null checks pass
     * for these initial values.
     */
    String selectedDate = "";
    String selectedTime = ""; // 记录用户选中的日期和时间

    public TimeSelectorPopup(Activity activity, OnDateRangeSelectedListener dateRangeListener) {
        this.activity = activity;
        this.dateRangeListener = dateRangeListener;
        // Replaced by a new instance on every call to show.
        this.popupWindow = new PopupWindow();

    }

    /**
     * Each call inflates a new layout and a new popup and rebuilds both lists; the first fill
     * overwrites the recorded selection.
     */
    public void show(View parent, Date firstDate, int dateRangeExt) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_selectdate_yuyue, null);

        popupWindow = new PopupWindow();
        // The wheels are set up before setContentView; the button handlers read the popupWindow
        // field, which already holds this new instance.
        setupWheels(popupView, firstDate, dateRangeExt);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(DeviceUtil.dip2px(activity, 250f));

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dimming applies to the activity window rather than the popup; the dismiss listener
        // restores both the alpha and the flag.
        lp.alpha = 0.4f; //设置亮度
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable, combined with focusable and outsideTouchable, lets an outside
        // touch or the back key dismiss the popup, which also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void setupWheels(View popupView, Date firstDate, int dateRangeExt) {
        dateWheel = popupView.findViewById(R.id.wl_date);
        timeWheel = popupView.findViewById(R.id.wl_time);
        popupView.findViewById(R.id.tv_confirm).setOnClickListener(v ->{

                // Confirm requires the listener; the dismiss that follows restores the activity
                // window's brightness.
                if (selectedDate!= null && selectedTime != null && dateRangeListener != null){
                    dateRangeListener.onRangeSelected(selectedDate, selectedTime);
                    popupWindow.dismiss();
                }
        });

        popupView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            popupWindow.dismiss();
        });


        dateOptions.clear();
        timeOptions.clear();
        // Dates run from startDay to dateRangeExt inclusive: dateRangeExt 3 at 10:00 gives four
        // dates (today through +3), and at 22:30 gives three (+1 through +3). dateRangeExt must be
        // at least startDay; otherwise the list is empty and the first-day lookup in fillTimeWheel
        // throws an index exception.
        int startDay = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);
        // From 22:00 onward, today is skipped and the list starts tomorrow.
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 22) {
            startDay = 1;
        }
        //计算时间日期
        for (int i = startDay; i < dateRangeExt + 1; i++) {
            Calendar setcalendar = Calendar.getInstance();
            setcalendar.setTime(firstDate);
            setcalendar.add(Calendar.DAY_OF_MONTH, i);
            Date date = setcalendar.getTime();
            dateOptions.add(new SimpleDateFormat("yyyy-MM-dd").format(date));
        }

        // 设置日期滚轮适配器
        ArrayWheelAdapter<String> dateAdapter = new ArrayWheelAdapter<>(activity, dateOptions.toArray(new String[dateOptions.size()]));
        dateWheel.setViewAdapter(dateAdapter);
        dateAdapter.setTextSize(20);
        dateWheel.setVisibleItems(5);
        dateWheel.setCyclic(false);
        // changeListener acts only on timeWheel, so it has no effect on this wheel; the next
        // listener handles date changes.
        dateWheel.addScrollingListener(changeListener);
        // 添加日期滚轮的滚动监听
        dateWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollStarts(WheelView wheel) {

            }

            @Override
            public void onScrollEnds(WheelView wheel) {
                // After the date wheel stops, the slot list is rebuilt for the new date and the
                // selection is recorded again.
                if (wheel == dateWheel) {
                    int selectedIndex = wheel.getCurrentItem();
                    fillTimeWheel(firstDate, selectedIndex);
                }
            }


        });
        // 初始填充时间滚轮
        fillTimeWheel(firstDate, 0);
        dateWheel.setCurrentItem(0);
    }

    private void fillTimeWheel(Date firstDate, int dateIndex) {
        // The list is cleared and rebuilt, and a new adapter is made from a fresh array, so the
        // wheel shows only the new slots.
        timeOptions.clear();
        fillTimeSlots(firstDate, dateIndex);

        // 设置时间滚轮适配器
        ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<>(activity, timeOptions.toArray(new String[timeOptions.size()]));
        timeWheel.setViewAdapter(timeAdapter);
        timeAdapter.setTextSize(20);
        timeWheel.setVisibleItems(5);
        timeWheel.setCyclic(false);
        timeWheel.addScrollingListener(changeListener);
        // The time wheel returns to the first slot of the new list whenever the date changes.
        timeWheel.setCurrentItem(0);
        // 记下滚轮当前显示的日期和时间，不滚动直接确定时也有选中值
        changeListener.onScrollEnds(timeWheel);
    }

    private void fillTimeSlots(Date currentDate, int dateIndex) {
        int startIndex = 0;

        // 判断当前时间
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);
        // Only firstDate's hour is used and minutes are ignored, so 12:59 counts as 12.
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);

        // 如果是当前日期，过滤掉当前时间之前的时间段，并且在22点之前可约
        if (isSameAsFirstDay(dateIndex) && currentHour >= 11 && currentHour < 22) {
            // 根据当前小时确定开始时间段
            if (currentHour < 13) {
                // Each two-hour band skips one more slot: 11–12 skips one, 13–14 two, 15–16 three,
                // 17–18 four, and 19–21 five, so at 14:30 slots 2 to 5 remain. Before 11 or from
                // 22 all six stay; when the list starts tomorrow the hour is at least 22, so the
                // first listed day also keeps all six.
                startIndex = 1;
            } else if (currentHour < 15) {
                startIndex = 2;
            } else if (currentHour < 17) {
                startIndex = 3;
            } else if (currentHour < 19) {
                startIndex = 4;
            } else if (currentHour < 22) {
                startIndex = 5;
            }
        }
        // 添加所有时间段（包括非当前日期的所有时间段）
        for (int i = startIndex; i < timeSlots.size(); i++) {
            timeOptions.add(timeSlots.get(i));
        }

    }

    private boolean isSameAsFirstDay(int dateIndex) {
        // 日期选项只有日期部分，补上时间以匹配解析格式
        String selectedDate = dateOptions.get(dateIndex) + " 00:00:00";
        String firstDate = dateOptions.get(0) + " 00:00:00";
        return daysBetween(firstDate, selectedDate) == 0;
    }


    /**
     * Divides the millisecond gap between the parsed values by one day, truncating, so a 47-hour
     * gap gives 1. A parse failure does not throw here because parseDateTime falls back to the
     * current time; any other exception leaves 0.
     */
    public int daysBetween(String smdate, String bdate) {
        int diffdays = 0;
        try {
            Date date1 = parseDateTime(smdate + "");
            Date date2 = parseDateTime(bdate + "");
            diffdays = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffdays;
    }

    /**
     * Unparseable input yields the current time instead of throwing.
     */
    public Date parseDateTime(String date) {
        Date returnDate = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            returnDate = format.parse(date);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return returnDate;
    }

    //定义一个方法，获取当前年月的天数
    public int daysInMonth(int year, int month) {
        int days;
        boolean run = false;
        // Leap years are decided by divisibility by 4 alone, so any year with year % 4 == 0 gives
        // February 29 days.
        switch (year % 4) {
            case 0:
                run = true;
                break;
            default:
                break;
        }

        switch (month) { //判断月份

            case 2: //2月，需要判断是否为闰年
                days = run ? 29 : 28;
                break;
            case 1://1月
            case 3://3月
            case 5://5月
            case 7://7月
            case 8://8月
            case 10://10月
            case 12://12月
                days = 31;
                break;
            default://其他月份
                // Any month not listed, including values outside 1–12, gives 30.
                days = 30;
                break;
        }
        return days;
    }

    /**
     * Shared by both wheels but acts only on timeWheel. It stores the slot text before the first
     * hyphen, so "A-B" becomes "A", together with the date at the date wheel's current index.
     */
    WheelScrollListener changeListener = new WheelScrollListener() {
        @Override
        public void onScrollStarts(WheelView wheel) {

        }

        @Override
        public void onScrollEnds(WheelView wheel) {
            if (wheel == timeWheel) {
                int timeIndex = timeWheel.getCurrentItem();
                // With no slots nothing is recorded, and the previous selection stays.
                if (!timeOptions.isEmpty()) {
                    String selectedTimeStr = timeOptions.get(timeIndex);
                    String timeStr = selectedTimeStr.split("-")[0];
                    int dateIndex = dateWheel.getCurrentItem();
                    String dateStr = dateOptions.get(dateIndex);
                    //临时保存数据
                    selectedTime = timeStr;
                    selectedDate = dateStr;
                }
            }
        }

    };
}
