package com.brivitro.ztohand.pickup.api;

import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;

/**
 * 揽件接口的回调：带上运单号，请求前后各回一次，结果失败（网络失败或网关 status 为 false）时交给 onResultError
 */
public abstract class PickupOrderApiCallback<T> implements NetCallback<T> {

    private final String billCode;
    protected final IBaseView view;
    private final boolean showErrorDialog;

    public PickupOrderApiCallback(String billCode, IBaseView view) {
        this(billCode, view, false);
    }

    public PickupOrderApiCallback(IBaseView view, boolean showErrorDialog) {
        this(null, view, showErrorDialog);
    }

    private PickupOrderApiCallback(String billCode, IBaseView view, boolean showErrorDialog) {
        this.billCode = billCode;
        this.view = view;
        this.showErrorDialog = showErrorDialog;
    }

    public void beforeRequest() {
    }

    public void afterRequest() {
        view.dismiss();
    }

    public abstract void onSuccess(String billCode, T result);

    protected void onResultError(String billCode, T result, String errorMessage) {
        if (showErrorDialog) {
            view.showError(errorMessage);
        } else {
            view.toast(errorMessage);
        }
    }

    @Override
    public void onSuccess(T data) {
        afterRequest();
        if (data instanceof PickupDetailResponse && !((PickupDetailResponse) data).isStatus()) {
            onResultError(billCode, data, ((PickupDetailResponse) data).getMessage());
        } else {
            onSuccess(billCode, data);
        }
    }

    @Override
    public void onFail(int code, String message) {
        afterRequest();
        onResultError(billCode, null, message);
    }
}
