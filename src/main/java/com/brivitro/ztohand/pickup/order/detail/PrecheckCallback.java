package com.brivitro.ztohand.pickup.order.detail;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.api.bean.RecordCheckResult;
import com.brivitro.ztohand.realname.RealNamePresenter;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

import java.util.List;

/**
 * The server's check of the order before it is picked up: passed, the next step runs; a sender
 * to be real-named first ({@link #BUS_TYPE_REAL_NAME}) goes through the real-name check and then
 * on; any other refusal is shown.
 */
class PrecheckCallback implements NetCallback<Response<List<RecordCheckResult>>> {

    /** busType of a check result that asks for the sender's real name. */
    static final int BUS_TYPE_REAL_NAME = 1;

    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;
    final LudanRequest request;
    final Runnable next;

    PrecheckCallback(PickupDetailPresenter presenter, DaiChuLiItem item, LudanRequest request, Runnable next) {
        this.presenter = presenter;
        this.item = item;
        this.request = request;
        this.next = next;
    }

    @Override
    public void onSuccess(Response<List<RecordCheckResult>> response) {
        OrderDetailView view = presenter.getDetailView();
        if (view == null) {
            return;
        }
        if (!response.isStatus()) {
            view.showMessage(response.getMessage());
            return;
        }
        List<RecordCheckResult> results = response.getResult();
        if (results != null) {
            for (RecordCheckResult result : results) {
                if (result == null || result.isStatus()) {
                    continue;
                }
                if (result.getBusType() == BUS_TYPE_REAL_NAME) {
                    presenter.submitItem("zzt_real_name_01", item, new RealNamePresenter.RealNameCallback() {
                        @Override
                        public void onResult(RealNameResponse realName) {
                            next.run();
                        }

                        @Override
                        public void onCancel(int realNameScene) {
                        }
                    });
                } else {
                    view.showMessage(TextUtils.isEmpty(result.getMessage()) ? "揽件预检未通过" : result.getMessage());
                }
                return;
            }
        }
        next.run();
    }

    @Override
    public void onFailure(String message) {
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().toast(message);
        }
    }
}
