package com.brivitro.ztohand.pickup.collection.history;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType;
import com.brivitro.ztohand.ui.widget.DatePickerSpecial.DateSelection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pickup history: the day's records under one tab per filter ({@link #filters()}), each a
 * {@link PickupHistoryFragment}. The day moves back and forth within the last 30 days.
 * <p>
 * Extras: {@link #KEY_DATE} the day to show (a {@link Date}, today when absent);
 * {@link #KEY_TAB} ("unPaid") the tab to open first, by index.
 */
@Route(path = "/pickup/orderRecord")
public class NewPickupHistoryActivity extends ZZTActivity {

    public static final String KEY_DATE = "key_date";
    public static final String KEY_TAB = "unPaid";
    /** Days back the history reaches (today included). */
    public static final int DAYS = 30;

    private final List<TextView> tabViews = new ArrayList<>();
    private final List<PickupHistoryFragment> fragments = new ArrayList<>();
    private int currentTab = -1;
    private Calendar day;
    private TextView tvDate;

    /** The tabs, in order. */
    protected FilterType[] filters() {
        return FilterType.values();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_pickup_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_history_title));
        day = Calendar.getInstance();
        Object date = getIntent().getSerializableExtra(KEY_DATE);
        if (date instanceof Date) {
            day.setTime((Date) date);
        }
        tvDate = findViewById(R.id.tvHistoryDate);
        findViewById(R.id.tvHistoryPrevDay).setOnClickListener(v -> moveDay(-1));
        findViewById(R.id.tvHistoryNextDay).setOnClickListener(v -> moveDay(1));
        LinearLayout tabs = findViewById(R.id.linHistoryTabs);
        FilterType[] filters = filters();
        for (int i = 0; i < filters.length; i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_pickup_task_tab, tabs, false);
            tab.setText(filters[i].getTitleRes());
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabs.addView(tab);
            tabViews.add(tab);
        }
        showDay();
        FragmentTransaction stale = getSupportFragmentManager().beginTransaction();
        for (FilterType filter : filters) {
            Fragment old = getSupportFragmentManager().findFragmentByTag(filter.name());
            if (old != null) {
                stale.remove(old);
            }
        }
        stale.commitNowAllowingStateLoss();
        int first = getIntent().getIntExtra(KEY_TAB, 0);
        selectTab(first >= 0 && first < filters.length ? first : 0);
    }

    public DateSelection getSelectedDay() {
        return new DateSelection(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public PickupHistoryFragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments.get(currentTab);
    }

    /** Moves the day shown, staying between 29 days ago and today; every tab reloads. */
    void moveDay(int delta) {
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, delta);
        Calendar today = Calendar.getInstance();
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.DAY_OF_MONTH, -(DAYS - 1));
        if (next.after(today) || startOfDay(next).before(startOfDay(earliest))) {
            toast(R.string.pickup_history_day_out);
            return;
        }
        day = next;
        showDay();
        int tab = currentTab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        fragments.clear();
        currentTab = -1;
        selectTab(tab < 0 ? 0 : tab);
    }

    private static Calendar startOfDay(Calendar c) {
        Calendar s = (Calendar) c.clone();
        s.set(Calendar.HOUR_OF_DAY, 0);
        s.set(Calendar.MINUTE, 0);
        s.set(Calendar.SECOND, 0);
        s.set(Calendar.MILLISECOND, 0);
        return s;
    }

    private void showDay() {
        tvDate.setText(getString(R.string.pickup_history_date, day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
    }

    void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        while (fragments.size() < tabViews.size()) {
            fragments.add(null);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
            tabViews.get(currentTab).setSelected(false);
        }
        PickupHistoryFragment target = fragments.get(index);
        if (target == null) {
            target = PickupHistoryFragment.newInstance(filters()[index], getSelectedDay());
            fragments.set(index, target);
            transaction.add(R.id.flHistoryContainer, target, filters()[index].name());
        } else {
            transaction.show(target);
        }
        transaction.commitNowAllowingStateLoss();
        tabViews.get(index).setSelected(true);
        currentTab = index;
    }
}
