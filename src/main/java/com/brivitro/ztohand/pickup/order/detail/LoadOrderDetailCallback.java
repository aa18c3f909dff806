package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.OrderDetailBean;
import com.brivitro.ztohand.pickup.api.OrderConverter;

/** The order as the server has it now: shown in place of what the list handed over. */
class LoadOrderDetailCallback implements NetCallback<Response<OrderDetailBean>> {
    final PickupDetailPresenter presenter;

    LoadOrderDetailCallback(PickupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<OrderDetailBean> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (response.isStatus() && response.getResult() != null) {
            view.showOrderDetail(OrderConverter.toPendingItem(response.getResult()));
            view.onDataRefreshed();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        OrderDetailView view = presenter.getDetailView();
        if (view != null) {
            view.hideLoading();
            view.showMessage(message);
        }
    }
}
