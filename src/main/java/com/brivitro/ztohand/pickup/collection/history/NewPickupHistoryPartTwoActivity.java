package com.brivitro.ztohand.pickup.collection.history;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType;

/**
 * The freight-collection part of the pickup history (not collected, payment asked, paid), opened
 * by the payment notices when the history is already on screen. Same extras as
 * {@link NewPickupHistoryActivity}; the tab index counts within these three.
 */
@Route(path = "/pickup/orderRecord/unPaylist")
public class NewPickupHistoryPartTwoActivity extends NewPickupHistoryActivity {

    @Override
    protected FilterType[] filters() {
        return new FilterType[]{FilterType.FILTER_PAY_UNCOLLECTED, FilterType.FILTER_PAY_TO_BE_PAID, FilterType.FILTER_PAY_PAID};
    }
}
