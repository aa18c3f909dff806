package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/** A label template was chosen: the label prints with it. */
class TempleConfirmCallback implements Runnable {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;
    final String info;
    final int cloudPrintModel;

    TempleConfirmCallback(PickupDetailPresenter presenter, DaiChuLiItem item, String info, int cloudPrintModel) {
        this.presenter = presenter;
        this.item = item;
        this.info = info;
        this.cloudPrintModel = cloudPrintModel;
    }

    @Override
    public void run() {
        presenter.printNow(item, info, cloudPrintModel);
    }
}
