package com.brivitro.ztohand.main.home.search.frag;

import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;

/**
 * 搜索结果里点寄件人卡片：按单号查揽件记录详情。
 */
public class SearchPresenter {
    private final OrderRecordListener view;

    public SearchPresenter(OrderRecordListener view) {
        this.view = view;
    }

    public void loadOrderDetail(String billCode) {
        view.showProgress("加载中...");
        PickupDetailRequest request = new PickupDetailRequest();
        request.setBillCode(billCode);
        PickupOrderApi.queryPickupOrderDetail(request, new NetCallback<PickupDetailResponse>() {
            @Override
            public void onSuccess(PickupDetailResponse data) {
                view.dismiss();
                if (data.getResult() == null) {
                    view.toast("没有查到揽件记录");
                    return;
                }
                view.showOrderRecord(data.getResult());
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }
}
