package com.brivitro.ztohand.pickup.order.detail;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;

/** After the pre-check: the record request already built is saved as the order's waybill. */
class SubmitLudanRunnable implements Runnable {
    final PickupDetailPresenter presenter;
    final LudanRequest request;
    final DaiChuLiItem item;

    SubmitLudanRunnable(PickupDetailPresenter presenter, LudanRequest request, DaiChuLiItem item) {
        this.presenter = presenter;
        this.request = request;
        this.item = item;
    }

    @Override
    public void run() {
        OrderDetailView detailView = presenter.getDetailView();
        if (detailView != null) {
            detailView.showProgress("正在揽件...");
        }
        PickupOrderApi.createWaybillFromLudan(request, new NetCallback<Response<RecordSheetResult>>() {
            @Override
            public void onSuccess(Response<RecordSheetResult> response) {
                OrderDetailView view = presenter.getDetailView();
                if (view == null) {
                    return;
                }
                view.dismiss();
                RecordSheetResult result = response.getResult();
                if (result != null && !TextUtils.isEmpty(result.getBillCode())) {
                    item.setBillCode(result.getBillCode());
                    view.toast("揽件成功");
                    view.showStatus(-1);
                } else {
                    view.toast(TextUtils.isEmpty(response.getMessage()) ? "揽件失败" : response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                OrderDetailView view = presenter.getDetailView();
                if (view != null) {
                    view.dismiss();
                    view.toast(message);
                }
            }
        });
    }
}
