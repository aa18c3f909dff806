package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.ui.widget.ZTODialog;

/** The order lacks data and the courier chose to fill it in. */
class SupplyInfoListener implements ZTODialog.OnClickListener {
    final PickupDetailPresenter presenter;

    SupplyInfoListener(PickupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().openSupplyInfo();
        }
    }
}
