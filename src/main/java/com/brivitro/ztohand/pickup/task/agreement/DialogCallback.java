package com.brivitro.ztohand.pickup.task.agreement;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.ZTODialog;

/** The agreement-order tab as its print helper sees it. */
public interface DialogCallback extends IBaseView {

    void showConfirmDialog(String title, String message, String cancelText, ZTODialog.OnClickListener cancelClickListener,
                           String confirmText, ZTODialog.OnClickListener confirmClickListener);

    /** An order was printed: it leaves the customer's list. */
    void removeOrderByBillCode(String billCode);

    /** The end of a print run. */
    void showPrintResultDialog(String title, String message);
}
