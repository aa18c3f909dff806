package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.realname.RealNamePresenter;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

/** Keeps the sender's real-name result on the presenter, then hands it on. */
class RealNameCallbackWrapper implements RealNamePresenter.RealNameCallback {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;
    final RealNamePresenter.RealNameCallback callback;

    RealNameCallbackWrapper(PickupDetailPresenter presenter, DaiChuLiItem item, RealNamePresenter.RealNameCallback callback) {
        this.presenter = presenter;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onResult(RealNameResponse response) {
        presenter.realNameResponse = response;
        if (callback != null) {
            callback.onResult(response);
        }
    }

    @Override
    public void onCancel(int realNameScene) {
        if (callback != null) {
            callback.onCancel(realNameScene);
        }
    }
}
