package com.milavan.sdk.deliveryorderlist;

import com.milavan.sdk.common.module.ResultList;
import com.milavan.sdk.module.DeliveryOrder;

/**
 * A delivery list that shows the result of a keyword search (local matches and history orders).
 */
public interface IUpdateSearchHistoryAdapter {
    void updateSearchHistoryOrders(ResultList<DeliveryOrder> resultList);
}
