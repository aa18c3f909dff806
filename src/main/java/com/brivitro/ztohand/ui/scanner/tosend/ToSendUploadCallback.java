/*
 * Handles the result of a to-send upload: it logs counts as an app event, closes the progress
 * view, then shows the error data on a partial result or toasts and finishes the activity on full
 * success.
 */
package com.brivitro.ztohand.ui.scanner.tosend;

import com.evrovel.zto.sys.R;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.AppStartupHelper;

class ToSendUploadCallback implements UpLoadResult {

    final ToSendPresenter presenter;

    ToSendUploadCallback(ToSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data, int succ, int fail, int count) {
        AppStartupHelper.notifyEvent("DAO_PAI__UPLOAD_SUCCESS", "success:" + succ + " fail:" + fail + " count:" + count);
        presenter.getToSendView().dismiss();
        // Any shortfall counts as an error, for example 8 successes of 10.
        if (succ != count) {
            presenter.getToSendView().uploadError(data);
        } else {
            presenter.getToSendView().toast(R.string.suc_upload);
            presenter.getToSendView().obtainActivity().finish();
        }
    }

    @Override
    public void onFail(String msg, int count) {
        AppStartupHelper.notifyEvent("DAO_PAI__UPLOAD_FAILE", "count:" + count);
        presenter.getToSendView().dismiss();
        presenter.getToSendView().toast("" + msg);
    }

}
