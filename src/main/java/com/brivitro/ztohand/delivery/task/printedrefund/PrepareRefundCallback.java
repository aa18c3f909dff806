package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退回面单的返回：记到该行；单票打印时直接打印，批量打印时计一票完成（全部完成后打印勾选的行）
 */
class PrepareRefundCallback implements NetCallback<Response<OrderInfoBean>> {
    final RefundPrintPresenter presenter;
    final int position;
    final String barcode;
    final boolean single;

    PrepareRefundCallback(RefundPrintPresenter presenter, int position, String barcode, boolean single) {
        this.presenter = presenter;
        this.position = position;
        this.barcode = barcode;
        this.single = single;
    }

    @Override
    public void onSuccess(Response<OrderInfoBean> response) {
        if (!response.isStatus() || response.getResult() == null) {
            onFail(0, response.getMessage());
            return;
        }
        OrderInfoBean orderInfo = response.getResult();
        presenter.getView().setOrderInfo(position, barcode, orderInfo);
        if (single) {
            presenter.getView().dismiss();
            List<OrderInfoBean> list = new ArrayList<>();
            list.add(orderInfo);
            presenter.printOrders(true, list);
        } else {
            presenter.onItemFinished();
        }
    }

    @Override
    public void onFail(int code, String message) {
        presenter.getView().toast(message);
        if (single) {
            presenter.getView().dismiss();
        } else {
            presenter.onItemFinished();
        }
    }
}
