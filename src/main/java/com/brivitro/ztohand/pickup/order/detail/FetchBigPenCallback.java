package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;

/** Routing marks fetched ahead (no progress shown): kept on the order, then the caller goes on. */
class FetchBigPenCallback implements BigPenApi.InternationalCallback {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;
    final Runnable next;

    FetchBigPenCallback(PickupDetailPresenter presenter, DaiChuLiItem item, Runnable next) {
        this.presenter = presenter;
        this.item = item;
        this.next = next;
    }

    @Override
    public void onResult(InternationaleBigPenResponse data, String msg) {
        if (data == null) {
            if (presenter.getDetailView() != null) {
                presenter.getDetailView().toast(msg);
            }
            return;
        }
        item.setBigPenResponse(data);
        if (next != null) {
            next.run();
        }
    }
}
