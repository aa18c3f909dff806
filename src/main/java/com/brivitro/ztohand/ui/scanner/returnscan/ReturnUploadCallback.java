/*
 * Reports a return-scan upload result to the presenter's view. It logs an event with the counts
 * and ends the loading state. It then either shows a success toast and finishes the activity, or
 * passes struuid to uploadError when not every item succeeded.
 */
package com.brivitro.ztohand.ui.scanner.returnscan;

import com.evrovel.zto.sys.R;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.AppStartupHelper;

/**
 * @Description:上传结果回调
 */

class ReturnUploadCallback implements UpLoadResult {

    final ReturnScanPresenter presenter;

    ReturnUploadCallback(ReturnScanPresenter eventPresenter) {
        this.presenter = eventPresenter;
    }

    @Override
    public void onSuccess(String struuid, int iCountSuc, int iCountError, int iCount) {
        AppStartupHelper.notifyEvent("RETURN_UPLOAD_SUCCESS", "success:" + iCountSuc + " fail:" + iCountError + " count:" + iCount);
        presenter.getView().dismiss();
        // Any shortfall counts as an error; for example, 9 successes out of 10 calls uploadError
        // even if iCountError is 0.
        if (iCountSuc != iCount) {
            presenter.getView().uploadError(struuid);
        } else {
            presenter.getView().toast(R.string.suc_upload);
            presenter.getView().obtainActivity().finish();
        }
    }

    @Override
    public void onFail(String struuid, int iCount) {
        AppStartupHelper.notifyEvent("RETURN_UPLOAD_FAILE", "count:" + iCount);
        presenter.getView().dismiss();
        // The struuid string itself is the toast text; the "" prefix turns a null into the text
        // "null".
        presenter.getView().toast("" + struuid);
    }
}
