package com.brivitro.ztohand.pickup.collection.historyquery;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.PickupHistoryListRequest;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.api.entity.response.PickupHistoryListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 揽件记录查询：按时段、关键字（姓名、电话）或运单号分页查揽件记录；按运单号查到时直接打开
 */
public class PickupHistoryPresenter implements QueryPresenter {

    static final int PAGE_SIZE = 20;

    private final QueryView<PickupHistoryItem> view;
    private SearchDate searchDate = SearchDateHelper.buildRecentMonthDate();
    private String keyword = "";
    private String billCode = "";
    private int pageNo = 1;

    public PickupHistoryPresenter(QueryView<PickupHistoryItem> view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        pageNo = 1;
        load(true);
    }

    @Override
    public void loadNextPage() {
        load(false);
    }

    @Override
    public void searchKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword.trim();
        this.billCode = "";
        refreshData();
    }

    @Override
    public void searchByDate(SearchDate wantDate) {
        if (wantDate != null) {
            searchDate = wantDate;
        }
        refreshData();
    }

    @Override
    public void searchBillCode(String billCode) {
        this.billCode = billCode == null ? "" : billCode.trim();
        this.keyword = "";
        refreshData();
    }

    private void load(final boolean refresh) {
        PickupHistoryListRequest request = new PickupHistoryListRequest();
        request.setPageNo(pageNo);
        request.setPageSize(PAGE_SIZE);
        request.setOrderInfo(TextUtils.isEmpty(billCode) ? keyword : billCode);
        request.setStartDate(searchDate.getStartTime());
        request.setEndDate(searchDate.getEndTime());
        HandApiClient.getInstance().queryCollectExpressRecord(request, new NetCallback<Response<PickupHistoryListResponse>>() {
            @Override
            public void onSuccess(Response<PickupHistoryListResponse> response) {
                List<PickupHistoryItem> items = response.getResult() == null || response.getResult().getItems() == null
                        ? new ArrayList<>() : response.getResult().getItems();
                if (!response.isSuccess()) {
                    view.toast(response.getMessage());
                } else if (refresh) {
                    if (items.isEmpty()) {
                        view.showRefreshData(items);
                        view.showEmptyResult(searchDate, keyword, billCode);
                    } else if (!TextUtils.isEmpty(billCode) && items.size() == 1) {
                        view.showRefreshData(items);
                        view.showResults(items);
                    } else {
                        view.showRefreshData(items);
                    }
                } else {
                    view.showLoadMoreData(items);
                }
                if (response.isSuccess()) {
                    pageNo++;
                }
                view.refreshComplete();
                view.loadComplete(items.size() < PAGE_SIZE);
            }

            @Override
            public void onFailure(String message) {
                view.toast(message);
                view.refreshComplete();
                view.loadComplete(false);
            }
        });
    }
}
