package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/** After the pre-check: the order is picked up (its waybill created) without printing. */
class PickupSaveRunnable implements Runnable {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;

    PickupSaveRunnable(PickupDetailPresenter presenter, DaiChuLiItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        presenter.submitRecordSheet(item, false);
    }
}
