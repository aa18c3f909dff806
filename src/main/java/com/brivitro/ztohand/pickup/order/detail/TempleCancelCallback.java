package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/** No template chosen: the label prints with the template in use. */
class TempleCancelCallback implements Runnable {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;
    final String info;
    final int cloudPrintModel;

    TempleCancelCallback(PickupDetailPresenter presenter, DaiChuLiItem item, String info, int cloudPrintModel) {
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
