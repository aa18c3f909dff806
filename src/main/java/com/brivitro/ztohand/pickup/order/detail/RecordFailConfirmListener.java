package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.ui.widget.ZTODialog;

/** A sheet the server refused with a notice (S1001): read, the detail reloads. */
class RecordFailConfirmListener implements ZTODialog.OnClickListener {
    final RecordSheetCallback callback;

    RecordFailConfirmListener(RecordSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        if (callback.presenter.getDetailView() != null) {
            callback.presenter.getDetailView().onDataRefreshed();
        }
    }
}
