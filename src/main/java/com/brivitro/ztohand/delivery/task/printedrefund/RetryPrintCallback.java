package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 打印失败询问框：没有打印成功，重新打印这一票
 */
class RetryPrintCallback implements ZTODialog.OnClickListener {
    final PrintResultCallback callback;

    RetryPrintCallback(PrintResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        callback.presenter.printOrders(callback.single, callback.orders);
    }
}
