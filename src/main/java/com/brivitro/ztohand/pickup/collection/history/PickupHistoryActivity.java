package com.brivitro.ztohand.pickup.collection.history;

/**
 * The pickup history under its older name (home tab, operation centre, two-hour notices):
 * the same screen as {@link NewPickupHistoryActivity}; {@link #EXTRA_DATE} is its day extra.
 */
public class PickupHistoryActivity extends NewPickupHistoryActivity {

    public static final String EXTRA_DATE = KEY_DATE;
}
