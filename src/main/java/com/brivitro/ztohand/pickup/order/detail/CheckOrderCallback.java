package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.order.bean.OrderRemark;

import java.util.ArrayList;
import java.util.List;

/** The order's remarks: listed with their count. */
class CheckOrderCallback implements NetCallback<Response<List<OrderRemark>>> {
    final PickupDetailPresenter presenter;

    CheckOrderCallback(PickupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<List<OrderRemark>> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        List<OrderRemark> remarks = response.isStatus() && response.getResult() != null
                ? response.getResult() : new ArrayList<>();
        view.showRemarkList(remarks);
        view.showRemarkCount(remarks.size());
    }

    @Override
    public void onFailure(String message) {
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().toast(message);
        }
    }
}
