package com.brivitro.ztohand.ui.scanner.unrippedsign;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * The dialog an AlertListener is told about.
 */
class BaseDialog {

    static final int BUTTON_POSITIVE = ZTODialog.BUTTON_POSITIVE;

    private final ZTODialog dialog;

    BaseDialog(ZTODialog dialog) {
        this.dialog = dialog;
    }

    void dismiss() {
        dialog.dismiss();
    }
}
