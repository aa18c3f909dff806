package com.brivitro.ztohand.utils;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.entity.response.InternationalBigPenResponse;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;

/**
 * The order's big-pen (bag address, mark, four-segment code) came back from the server: it goes
 * onto the print bean, then the order is printed. When the lookup fails the order prints as
 * buildPrintBean made it.
 */
class CloudPrintHelper$2 implements BigPenApi.InternationalCallback {
    final OrderInfoBean order;
    final PrintBean printBean;
    final CloudPrintBean cloudPrintBean;
    final IBaseView view;
    final CloudPrintManager.PrintCallback callback;

    CloudPrintHelper$2(OrderInfoBean order, PrintBean printBean, CloudPrintBean cloudPrintBean, IBaseView view,
                   CloudPrintManager.PrintCallback callback) {
        this.order = order;
        this.printBean = printBean;
        this.cloudPrintBean = cloudPrintBean;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onResponse(InternationalBigPenResponse response) {
        if (response != null) {
            printBean.setSendStation(response.getBagAddr());
            printBean.setBigPen(response.getMark());
            printBean.setFourMark(response.getFourMark());
        }
    }

    @Override
    public void onFail(String message) {
        print();
    }

    @Override
    public void onSuccess(String internationalAddress) {
        printBean.setInternationalreceiveAddress(internationalAddress);
        print();
    }

    private void print() {
        cloudPrintBean.setPrintBean(printBean);
        CloudPrintHelper.sendCloudPrint(cloudPrintBean, new CloudPrintHelper$1(view, callback));
    }
}
