package com.brivitro.ztohand.pickup.task.pendingpickup;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.api.entity.request.DaiChuliRequest;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskItemBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;

import java.util.HashMap;
import java.util.List;

/**
 * A pending-pickup tab as {@link PendingPickupListPresenter} drives it: the senders page by page,
 * each sender's orders on demand.
 */
public interface PendingPickupListView extends IBaseRefreshView {

    /** The host's date range (days back), as text. */
    String getTabType();

    /** The host's filters: key "0" partner ids, key "1" booked orders only. */
    HashMap<String, List<String>> getFilterParams();

    /** Lets the tab fill in its part of the list request (group, filters, sort). */
    void loadList(DaiChuliRequest request);

    /** A sender has no order left here: its row goes. */
    void showSender(SenderBean sender);

    default void refreshComplete(PickupTaskItemBean page, boolean hasMore) {
        List<SenderBean> senders = page == null ? null : page.getList();
        showRefreshData(senders);
        loadComplete(!hasMore);
    }

    default void loadMoreComplete(PickupTaskItemBean page, boolean hasMore) {
        showLoadMoreData(page == null ? null : page.getList());
        loadComplete(!hasMore);
    }

    default void refreshFailed(String message) {
        refreshComplete();
        loadComplete(false);
        toast(message);
    }

    default void loadMoreFailed(String message) {
        loadComplete(false);
        toast(message);
    }

    default void showToast(String message) {
        toast(message);
    }
}
