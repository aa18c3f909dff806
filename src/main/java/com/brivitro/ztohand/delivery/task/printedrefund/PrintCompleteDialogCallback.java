package com.brivitro.ztohand.delivery.task.printedrefund;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 批量打印结果框：确认后重新拉取拦截件列表
 */
class PrintCompleteDialogCallback implements ZTODialog.OnClickListener {
    final RefundPrintPresenter presenter;

    PrintCompleteDialogCallback(RefundPrintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        presenter.refresh();
    }
}
