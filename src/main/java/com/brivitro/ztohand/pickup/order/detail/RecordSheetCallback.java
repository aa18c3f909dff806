/*
 * Handles the reply to PickupOrderApi.createWaybill for a single record sheet. The outer status is
 * checked first, then only the first inner result. On success it sets the presenter's
 * realNameVerified flag and either reports the pickup or marks the item's privacy and starts
 * printing through requestBigPen.
 */
package com.brivitro.ztohand.pickup.order.detail;

import com.evrovel.zto.sys.R;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.realname.RealNameHelper;

import java.util.List;

class RecordSheetCallback implements NetCallback<Response<List<Response<RecordSheetResult>>>> {

    final PickupDetailPresenter presenter;
    final boolean printAfter;
    final DaiChuLiItem item;

    RecordSheetCallback(PickupDetailPresenter presenter, boolean printAfter, DaiChuLiItem item) {
        this.presenter = presenter;
        this.printAfter = printAfter;
        this.item = item;
    }

    @Override
    public void onSuccess(Response<List<Response<RecordSheetResult>>> response) {
        handleResult(response);
    }

    public void handleResult(Response<List<Response<RecordSheetResult>>> response) {
        // A result that arrives after the view is gone is dropped.
        if (presenter.getDetailView() == null) {
            return;
        }
        if (response.isStatus()) {
            // Only the first entry is read. A null or empty list, or a null first entry, ends here
            // with no message to the user.
            if (response.getResult() != null && !response.getResult().isEmpty() &&
                    response.getResult().get(0) != null) {
                Response<RecordSheetResult> resp = response.getResult().get(0);
                if (resp.isStatus()) {
                    presenter.realNameVerified = true;
                    if (!printAfter) {
                        presenter.getDetailView().toast("揽件成功");
                        presenter.getDetailView().showStatus(-1);
                    } else {
                        // The order counts as private only when printType is 1. Missing result
                        // data counts as not private.
                        boolean privacyOrder = response.getResult().get(0).getResult() != null &&
                                response.getResult().get(0).getResult().getData() != null &&
                                response.getResult().get(0).getResult().getData().getPrintType() == 1;
                        item.setPrivacyOrder(privacyOrder);
                        presenter.requestBigPen(item);
                    }
                } else {
                    // Status "S1001" shows a confirm dialog with the server message; any other
                    // failure shows it in a toast.
                    if ("S1001".equals(response.getResult().get(0).getStatusCode())) {
                        presenter.getDetailView().showAlertDialog(response.getResult().get(0).getMessage(), null, null,
                                presenter.getStringRes(R.string.makeSure), new RecordFailConfirmListener(this));
                    } else {
                        presenter.getDetailView().toast("揽件失败:" + response.getResult().get(0).getMessage());
                    }
                }
            }
        } else {
            // "S11" also calls RealNameHelper.handleS11Error, and the outer message is shown in
            // both cases.
            if ("S11".equals(response.getStatusCode())) {
                RealNameHelper.handleS11Error();
            }
            presenter.getDetailView().toast(response.getMessage());
        }
    }

    @Override
    public void onFail(int errorCode, String message) {
        // A network failure only shows its message, and only while the view still exists.
        if (presenter.getDetailView() != null) {
            presenter.getDetailView().toast(message);
        }
    }


}
