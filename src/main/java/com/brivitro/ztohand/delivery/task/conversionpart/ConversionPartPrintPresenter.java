package com.brivitro.ztohand.delivery.task.conversionpart;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.task.api.RefundApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/**
 * 退改件详情：是否已打印、返回时是否拦截（未打印时提醒），按运单号取退回单的面单信息
 */
public class ConversionPartPrintPresenter {

    private final OrderInfoView view;
    private boolean printed;
    private boolean interceptBack;

    public ConversionPartPrintPresenter(OrderInfoView view) {
        this.view = view;
    }

    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public boolean isInterceptBack() {
        return interceptBack;
    }

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    public void queryOrderInfo(String billCode) {
        view.showProgress("");
        RefundApi.getInstance().requestPrintRefund(billCode, new NetCallback<Response<OrderInfoBean>>() {
            @Override
            public void onSuccess(Response<OrderInfoBean> response) {
                view.dismiss();
                if (response.isStatus()) {
                    view.showOrderInfo(response.getResult());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }
}
