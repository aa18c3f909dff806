/*
 * Routes the outcome of one cloud print job back to RefundPrintPresenter. Every result is first
 * reported through sendPrintRequest and logged. On success, the order's scene is cleared and the
 * order goes on to interceptOrder. On failure, a "printRefundFailure" event is recorded and then
 * either a retry/confirm dialog is shown (single mode) or the batch moves on. The orders list is
 * the same queue the presenter shrinks as each order finishes.
 */
package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.telrovik.RecordLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PrintResultCallback implements CloudPrintManager.PrintCallback{
    final RefundPrintPresenter presenter;
    final OrderInfoBean orderInfo;
    final boolean single;
    final List orders;
    PrintResultCallback(RefundPrintPresenter presenter, OrderInfoBean orderInfo, boolean single, List orders) {
        this.presenter = presenter;
        this.orderInfo = orderInfo;
        this.single = single;
        this.orders = orders;
    }

    @Override
    public void onResult(boolean success, String errorMsg, int info2) {
        this.presenter.sendPrintRequest(success, errorMsg, this.orderInfo, this.single);
        RecordLogger.log("","" + this.orderInfo.getBillCode() + "" + success);
        if(success) {
            // Cleared before the order is handed to interceptOrder, which sends this same object
            // on.
            this.orderInfo.setScene("");
            this.presenter.interceptOrder(this.single, this.orderInfo,this.orders);
        } else {
            Map map = new HashMap();
            map.put("errorMsg", errorMsg);
            UMLogEvent.onEvent("printRefundFailure",map);

            // The dialog callbacks receive this instance, so a retry or cancel acts on the same
            // presenter, order and queue.
            if(this.single) {
                this.presenter.getView().showAlertDialog("该退改单是否已打印成功?", "否，重新打印" ,new RetryPrintCallback(this), "是", new CancelPrintCallback(this));
            } else {
                // In batch mode a failed order is dropped without asking, so the remaining orders
                // keep printing.
                this.presenter.finishPrintItem(this.single, this.orderInfo, this.orders);
            }
        }

    }
}
