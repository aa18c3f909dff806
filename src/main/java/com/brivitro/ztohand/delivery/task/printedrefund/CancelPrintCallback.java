package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 打印失败询问框：面单其实已打印成功，不再重打，按打印成功处理（回传拦截件已打印）
 */
class CancelPrintCallback implements ZTODialog.OnClickListener {
    final PrintResultCallback callback;

    CancelPrintCallback(PrintResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        callback.presenter.interceptOrder(callback.single, callback.orderInfo, callback.orders);
    }
}
