package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.order.bean.OpenBoxCodeInfo;

/** The code that opens the locker holding the parcel. */
class QueryOrderStatusCallback implements NetCallback<Response<OpenBoxCodeInfo>> {
    final PickupDetailPresenter presenter;

    QueryOrderStatusCallback(PickupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<OpenBoxCodeInfo> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        if (response.isStatus() && response.getResult() != null) {
            view.showOpenBoxCode(response.getResult());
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
