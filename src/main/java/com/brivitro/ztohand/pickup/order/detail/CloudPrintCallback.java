package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;

import java.util.List;

/** The same-city check is done: the label goes to the printer and the result is shown. */
class CloudPrintCallback implements BigPenApi.CheckBagCallback {
    final PickupDetailPresenter presenter;
    final List<CloudPrintBean> printBeans;
    final int cloudPrintModel;
    final PrintBean printBean;

    CloudPrintCallback(PickupDetailPresenter presenter, List<CloudPrintBean> printBeans, int cloudPrintModel, PrintBean printBean) {
        this.presenter = presenter;
        this.printBeans = printBeans;
        this.cloudPrintModel = cloudPrintModel;
        this.printBean = printBean;
    }

    @Override
    public void onCheckFinish() {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        CloudPrintManager.getInstance(view.obtainContext()).print(printBeans, (success, message, count) -> {
            OrderDetailView current = presenter.getDetailView();
            if (current == null) {
                return;
            }
            current.dismiss();
            current.toast(success ? "打印成功" : message);
            if (success) {
                current.showStatus(-1);
            }
        }, cloudPrintModel);
    }
}
