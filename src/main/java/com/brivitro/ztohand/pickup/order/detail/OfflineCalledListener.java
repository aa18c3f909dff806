package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.ui.widget.ZTODialog;

/** The courier says the customer was called outside the app: the taking time may change. */
class OfflineCalledListener implements ZTODialog.OnClickListener {
    final PickupDetailPresenter presenter;

    OfflineCalledListener(PickupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().showTakingTimePicker(presenter.currentItem);
        }
    }
}
