package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/** After the pre-check: the order is picked up and then printed. */
class PickupPrintRunnable implements Runnable {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;

    PickupPrintRunnable(PickupDetailPresenter presenter, DaiChuLiItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        presenter.submitRecordSheet(item, true);
    }
}
