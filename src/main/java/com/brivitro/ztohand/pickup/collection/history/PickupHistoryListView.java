package com.brivitro.ztohand.pickup.collection.history;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.api.entity.response.QueryPaymentResponse;

public interface PickupHistoryListView extends IBaseRefreshView {
    void clearList();
    void showPaymentData(QueryPaymentResponse data);
    void showEmptyView();
    void hideEmptyView();

    void finishRefreshing();

    void loadMoreData();
}
