package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

/** The new taking time was saved: the lists are told (event 1121). */
class UpdateTakingTimeCallback implements NetCallback<Response<Boolean>> {
    final PickupDetailPresenter presenter;
    final long nextTakingTime;
    final String orderCode;

    UpdateTakingTimeCallback(PickupDetailPresenter presenter, long nextTakingTime, String orderCode) {
        this.presenter = presenter;
        this.nextTakingTime = nextTakingTime;
        this.orderCode = orderCode;
    }

    @Override
    public void onSuccess(Response<Boolean> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        view.dismiss();
        if (response.isStatus()) {
            if (presenter.currentItem != null) {
                presenter.currentItem.setLastTakingTime(nextTakingTime);
            }
            presenter.sendOrderDetailEvent(orderCode, nextTakingTime);
            view.toast("揽收时间已修改");
            view.onDataRefreshed();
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
