/*
 * Keeps a thirty-day window of dates for the pickup history date picker and tracks which day is
 * selected. The constructor fills dateMap with keys 0 to 29 and starts at key 0. onDateChanged,
 * onDateSelected, onNextDate and onPreviousDate each update selectedIndex and selectedDate
 * together, then push arrow colours, the day label and the chosen date to the view. Key 0 is
 * treated as today, so moving to a later day lowers the index.
 */
package com.brivitro.ztohand.pickup.collection.history;

import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.sso.R;
import com.brivitro.ztohand.ui.widget.DatePickerSpecial;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PickupHistoryDatePresenter extends NewBasePresenter<PickupHistoryDateView> {
    private PickupHistoryFragment.FilterType filterType = PickupHistoryFragment.FilterType.FILTER_ALL;
    private Map<Integer, DatePickerSpecial.DateSelection> dateMap = new LinkedHashMap<>();
    /**
     * This is the current key in dateMap. The bounds checks in the navigation methods and the
     * map's own keys keep it within 0 to MAX_DAYS - 1.
     */
    private AtomicInteger selectedIndex = new AtomicInteger(0);
    private int defaultIndex = 1;

    private DatePickerSpecial.DateSelection selectedDate;
    private final DatePickerSpecial.DateSelection todayDate;
    private final DatePickerSpecial.DateSelection lastDate;
    private static final int MAX_DAYS = 30;

    public PickupHistoryDatePresenter(PickupHistoryDateView mView) {
        super(mView);
        initDates();

        /**
         * 初始化选中天
         * */
        selectedDate = dateMap.get(selectedIndex.get());
        // This is read while selectedIndex is still 0, so it is the key 0 entry. It then stays
        // fixed as the reference for the empty day label.
        todayDate = dateMap.get(selectedIndex.get());
        lastDate = dateMap.get(MAX_DAYS - 1);
    }

    private void initDates() {
        for (int i = 0; i < MAX_DAYS; i++) {
            try {
                // Formatting the date for offset i as year-month-day and splitting on the dashes
                // gives three numeric parts for the selection.
                String[] dateArr = DateUtil.formatYMD(DateUtil.getSomeDateAgoDate(i)).split("-");
                DatePickerSpecial.DateSelection dateSelection
                        = new DatePickerSpecial.DateSelection(Integer.valueOf(dateArr[0]), Integer.valueOf(dateArr[1]), Integer.valueOf(dateArr[2]));

                dateMap.put(i, dateSelection);
            } catch (Exception e){
                // A failed conversion skips only this key, so dateMap.get for it returns null.
                e.printStackTrace();
            }
        }
    }

    /**
     * The scan runs in key order and stops at the first exact year, month and day match. If
     * nothing matches, the previous index and date stay selected.
     */
    private void findAndSelectDate(int y, int m, int d) {
        /**
         * 匹配原来选中的值和当前选中的值的关系，设置当前索引值
         * */
        for (Map.Entry<Integer, DatePickerSpecial.DateSelection> entry : dateMap.entrySet()) {
            if (entry.getValue() != null) {
                if (entry.getValue().getDay() == d && entry.getValue().getMonth() == m && entry.getValue().getYear() == y) {
                    selectedDate = entry.getValue();
                    selectedIndex.set(entry.getKey());
                    break;
                }
            }
        }
    }

    /**
     * 日期选择器选中回调
     */
    public void onDateSelected(int y, int m, int d) {
        findAndSelectDate(y, m, d);

        // Grey marks the ends of the range: index 0 has no later day and index 29 has no earlier
        // one. Every other index gets blue.
        mView.setPrevArrowColor(selectedIndex.get() == 0 ? R.color.gray_9 : com.brivitro.ui.R.color.blue_bar);
        mView.setNextArrowColor(selectedIndex.get() == MAX_DAYS - 1 ? R.color.gray_9 : com.brivitro.ui.R.color.blue_bar);

        // Only the day and month are compared. Today gets an empty label, and any other day shows
        // its number, e.g. 7 becomes "7".
        mView.setDateText(d == todayDate.getDay() && m == todayDate.getMonth() ? "" : d + "");
        mView.showSelectedDate(selectedDate);
    }

    /**
     * 选择更早的一天
     */
    public void onNextDate() {
        /**
         * 已是最早的一天时不再继续
         * */
        if (selectedIndex.get() >= MAX_DAYS - 1) {
            return;
        }
        // The index is incremented before the lookup, so from index 3 the new selection is the key
        // 4 entry.
        selectedDate = dateMap.get(selectedIndex.addAndGet(1));

        mView.setNextArrowColor(selectedIndex.get() >= MAX_DAYS -1
                ? R.color.gray_9 : com.brivitro.ui.R.color.blue_bar);
        mView.setPrevArrowColor(com.brivitro.ui.R.color.blue_bar);

        mView.setDateText(selectedDate.equals(todayDate) ? "" : selectedDate.getDay() + "");
        mView.showSelectedDate(selectedDate);
    }


    /**
     * 选择更晚的一天
     */
    public void onPreviousDate() {
        /**
         * 已是今天时不再继续
         * */
        if (selectedIndex.get() <= 0) {
            return;
        }
        selectedDate = dateMap.get(selectedIndex.addAndGet(-1));

        mView.setPrevArrowColor(selectedIndex.get() <= 0
                ? R.color.gray_9 : com.brivitro.ui.R.color.blue_bar);
        mView.setNextArrowColor(com.brivitro.ui.R.color.blue_bar);

        mView.setDateText(selectedDate.equals(todayDate) ? "" : selectedDate.getDay() + "");
        mView.showSelectedDate(selectedDate);
    }

    public DatePickerSpecial.DateSelection getSelectedDate() {
        return selectedDate;
    }

    public void onDateChanged(Date date) {
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar months are zero-based but the map holds one-based months, so January
            // arrives as 0 and is passed on as 1.
            onDateSelected(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        }
    }
}
