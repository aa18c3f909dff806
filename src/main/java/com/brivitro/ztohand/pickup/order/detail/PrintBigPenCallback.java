package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;

/** The order's routing marks for its label: kept on the order, then the label prints. */
class PrintBigPenCallback implements BigPenApi.InternationalCallback {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;

    PrintBigPenCallback(PickupDetailPresenter presenter, DaiChuLiItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onResult(InternationaleBigPenResponse data, String msg) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        if (data == null) {
            view.dismiss();
            view.toast(msg);
            return;
        }
        item.setBigPenResponse(data);
        presenter.printBigPen(item);
    }
}
