package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.order.bean.OrderRemark;

/** A remark was added to the order: it is shown at once. */
class UploadRemarkCallback implements NetCallback<Response<String>> {
    final PickupDetailPresenter presenter;
    final String remark;

    UploadRemarkCallback(PickupDetailPresenter presenter, String remark) {
        this.presenter = presenter;
        this.remark = remark;
    }

    @Override
    public void onSuccess(Response<String> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        view.dismiss();
        if (response.isStatus()) {
            OrderRemark added = new OrderRemark();
            added.setRemark(remark);
            added.setRemarkTime(System.currentTimeMillis());
            view.showRemark(added);
            view.toast("备注已添加");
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
