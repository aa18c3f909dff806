package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 打印失败询问框：不再打印这一票，结束它
 */
class CancelPrintCallback implements ZTODialog.OnClickListener {
    final PrintResultCallback callback;

    CancelPrintCallback(PrintResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        callback.presenter.finishPrintItem(callback.single, callback.orderInfo, callback.orders);
    }
}
