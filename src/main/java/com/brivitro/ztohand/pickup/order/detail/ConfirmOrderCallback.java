package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/**
 * Whether the courier called the customer: the taking time may be changed only after a call
 * (or the courier saying one took place outside the app).
 */
class ConfirmOrderCallback implements NetCallback<Response<Boolean>> {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;

    ConfirmOrderCallback(PickupDetailPresenter presenter, DaiChuLiItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onSuccess(Response<Boolean> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        view.dismiss();
        if (response.isStatus() && Boolean.TRUE.equals(response.getResult())) {
            view.showTakingTimePicker(item);
        } else if (response.isStatus()) {
            presenter.showCallCustomerDialog(item);
        } else {
            view.toast(response.getMessage());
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
}
