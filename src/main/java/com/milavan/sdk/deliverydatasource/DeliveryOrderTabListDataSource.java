package com.milavan.sdk.deliverydatasource;

import com.milavan.sdk.deliveryorderlist.TabChangeManager;
import com.milavan.sdk.module.DeliveryOrder;

/**
 * The delivery orders of a tabbed list: each page's counters go to the tabs.
 */
public class DeliveryOrderTabListDataSource extends DeliveryOrderListDataSource {
    public TabChangeManager tabChangeManager;

    public DeliveryOrderTabListDataSource(TabChangeManager tabChangeManager) {
        this.tabChangeManager = tabChangeManager;
    }

    @Override
    protected void onResponse(DeliveryOrder[] loaderResult) {
        tabChangeManager.setOrderCount(mOrdersToDispatchSize, mServiceOrderSize, mCompletedOrdersSize, 0);
    }
}
