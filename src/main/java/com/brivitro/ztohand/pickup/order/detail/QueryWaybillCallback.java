package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.order.bean.TuxiBoxInfo;

/** Where a parcel left at a pickup point (hall) is. */
class QueryWaybillCallback implements NetCallback<Response<TuxiBoxInfo>> {
    final PickupDetailPresenter presenter;

    QueryWaybillCallback(PickupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<TuxiBoxInfo> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        if (response.isStatus() && response.getResult() != null) {
            view.showTuxiBoxInfo(response.getResult());
        } else {
            view.toast(response.getMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().toast(message);
        }
    }
}
