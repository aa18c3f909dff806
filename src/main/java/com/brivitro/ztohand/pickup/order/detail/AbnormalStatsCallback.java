package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

/** Whether the order may be appealed. */
class AbnormalStatsCallback implements NetCallback<Response<Boolean>> {
    final PickupDetailPresenter presenter;

    AbnormalStatsCallback(PickupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<Boolean> response) {
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().showAppealEntry(response.isStatus() && Boolean.TRUE.equals(response.getResult()));
        }
    }

    @Override
    public void onFailure(String message) {
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().showAppealEntry(false);
        }
    }
}
