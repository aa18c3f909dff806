/*
 * Callbacks for a refreshable pickup history list: the implementer clears the list or fills it
 * page by page, toggles the empty view, shows payment query data, finishes refreshing and loads
 * more data.
 */
package com.brivitro.ztohand.pickup.collection.history;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.api.entity.response.QueryPaymentResponse;

import java.util.List;

public interface PickupHistoryListView extends IBaseRefreshView {
    void clearList();
    void showPaymentData(QueryPaymentResponse data);
    void showEmptyView();
    void hideEmptyView();

    void finishRefreshing();

    void loadMoreData();

    /** The first page of records. */
    void showList(List<PickupHistoryItem> items);

    /** The next page of records. */
    void showMoreList(List<PickupHistoryItem> items);
}
