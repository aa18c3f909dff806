package com.brivitro.ztohand.pickup.collection.historyquery;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.PickupHistoryListRequest;
import com.brivitro.ztohand.api.entity.response.PickupHistoryListResponse;

/**
 * 按运单号查近一月的揽件记录（打印结果页发起收款时用）；view 可为空，结果交给 query 的回调
 */
public class HistoryQueryPresenter {

    private final QueryView<?> view;
    private String billCode = "";

    public HistoryQueryPresenter(QueryView<?> view) {
        this.view = view;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode == null ? "" : billCode;
    }

    public void query(NetCallback<Response<PickupHistoryListResponse>> callback) {
        SearchDate recent = SearchDateHelper.buildRecentMonthDate();
        PickupHistoryListRequest request = new PickupHistoryListRequest();
        request.setPageNo(1);
        request.setPageSize(PickupHistoryPresenter.PAGE_SIZE);
        request.setOrderInfo(billCode);
        request.setStartDate(recent.getStartTime());
        request.setEndDate(recent.getEndTime());
        if (view != null) {
            view.showProgress("");
        }
        HandApiClient.getInstance().queryCollectExpressRecord(request, new NetCallback<Response<PickupHistoryListResponse>>() {
            @Override
            public void onSuccess(Response<PickupHistoryListResponse> response) {
                if (view != null) {
                    view.dismiss();
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int code, String message) {
                if (view != null) {
                    view.dismiss();
                }
                callback.onFail(code, message);
            }
        });
    }
}
