package com.brivitro.ztohand.pickup.task.twohour;

/** The two-hour tab: its list, and loading its count. */
public interface TwoHourContract extends TwoHourRefreshView {

    /** Loads what the tab shows besides the list (its count). */
    void loadData();
}
