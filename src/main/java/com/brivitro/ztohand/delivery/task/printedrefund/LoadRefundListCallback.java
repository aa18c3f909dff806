package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.task.api.data.InterceptListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截件列表返回：整页替换列表（拦截件不分页）
 */
class LoadRefundListCallback implements NetCallback<Response<List<InterceptListResponse>>> {
    final RefundPrintPresenter presenter;

    LoadRefundListCallback(RefundPrintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<List<InterceptListResponse>> response) {
        if (!response.isStatus()) {
            onFail(0, response.getMessage());
            return;
        }
        List<InterceptListResponse> list = response.getResult() == null ? new ArrayList<InterceptListResponse>() : response.getResult();
        presenter.getView().showRefreshData(list);
        presenter.getView().loadComplete(true);
    }

    @Override
    public void onFail(int code, String message) {
        presenter.getView().toast(message);
        presenter.getView().showRefreshData(new ArrayList<InterceptListResponse>());
        presenter.getView().loadComplete(true);
    }
}
