package com.brivitro.ztohand.main.home.search;

import android.content.Context;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.SearchAllRequest;
import com.brivitro.ztohand.api.entity.response.Operation;
import com.brivitro.ztohand.api.entity.response.SearchAllResponse;
import com.brivitro.ztohand.main.home.search.frag.DefaultSearchFragment;

/**
 * 首页搜索（INDEX_SEARCH）：按单号或文字查派件与揽件记录，记下搜索历史。
 */
class SearchPresenterImpl implements SearchContract.Presenter {

    private final SearchView view;
    private String billCode = "";

    SearchPresenterImpl(Context context, SearchView view) {
        this.view = view;
    }

    @Override
    public String getBillCode() {
        return billCode;
    }

    @Override
    public void search(final String searchText, final int page) {
        if (page == 1) {
            DefaultSearchFragment.addHistory(searchText);
            billCode = RuleUtil.allBillRule(searchText) ? searchText.trim() : "";
        }
        SearchAllRequest request = new SearchAllRequest();
        request.setSearchText(searchText);
        request.setPageNo(page);
        HandApiClient.getInstance().indexSearch(request, new NetCallback<Response<SearchAllResponse>>() {
            @Override
            public void onSuccess(Response<SearchAllResponse> response) {
                if (view.isActivityFinishing()) {
                    return;
                }
                if (!response.isSuccess() || response.getResult() == null) {
                    view.toast(response.getMessage());
                    return;
                }
                show(searchText, page, response.getResult());
            }

            @Override
            public void onFail(int code, String message) {
                if (!view.isActivityFinishing()) {
                    view.toast(message);
                }
            }
        });
    }

    private void show(String searchText, int page, SearchAllResponse result) {
        boolean hasRecords = result.getRecords() != null && !result.getRecords().isEmpty();
        if (page == 1) {
            if (result.getBillCode() != null && !result.getBillCode().isEmpty()) {
                billCode = result.getBillCode();
            }
            boolean hasStatus = result.getTrackStatus() != null && !result.getTrackStatus().isEmpty();
            view.showStatus(hasStatus, billCode, result.getTrackStatus());
            view.showDeliveryResult(result.getDelivery(), result.getTrackStatus());
            if (!hasRecords && result.getDelivery() == null) {
                view.showEmptyResult(searchText, Operation.values());
                return;
            }
        }
        if (hasRecords) {
            view.showOrderRecords(searchText, result.getTotalCount(), page, result.getRecords());
        } else if (page == 1) {
            view.hideResults();
        }
    }
}
