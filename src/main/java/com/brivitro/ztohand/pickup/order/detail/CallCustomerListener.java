package com.brivitro.ztohand.pickup.order.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/** Calls the sender (the phone's dialer, with the sender's number). */
class CallCustomerListener implements ZTODialog.OnClickListener {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;

    CallCustomerListener(PickupDetailPresenter presenter, DaiChuLiItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        OrderDetailView view = presenter.getDetailView();
        if (view == null || item == null || TextUtils.isEmpty(item.getSendMobile())) {
            return;
        }
        view.obtainContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getSendMobile())));
    }
}
