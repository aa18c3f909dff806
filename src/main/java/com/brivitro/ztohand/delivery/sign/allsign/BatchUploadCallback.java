/*
 * Receives the outcome of a batch sign upload, records it through analytics, the startup helper
 * and the record log, and closes the progress on the presenter's view. Only when every record
 * succeeded does it hand the signed entities back to the launching activity with RESULT_OK and
 * finish the screen. Otherwise the screen stays open and shows the message.
 */
package com.brivitro.ztohand.delivery.sign.allsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrovik.RecordLogger;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.AppStartupHelper;

import java.util.ArrayList;
import java.util.List;

class BatchUploadCallback implements UpLoadResult {

    final BatchSignPresenter presenter;
    final List signs;

    BatchUploadCallback(BatchSignPresenter batchSignPresenter, List list){
        presenter = batchSignPresenter;
        signs = list;
    }

    @Override
    public void onSuccess(String msg, int success, int fail, int count) {
        UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_success");
        String resultMessage = "一键签收上传最终结果：success:"+success+" fail:"+fail+" count:"+count;
        AppStartupHelper.notifyEvent("BATCH_SIGN_UPLOAD_SUCCESS", resultMessage);
        RecordLogger.record("一键签收", resultMessage);
        presenter.signView.dismiss();
        // Any success count other than count is treated as a failure, for example 3 of 4, which
        // shows the upload message instead of closing.
        if (success != count) {
            presenter.signView.showUploadFailure(msg);
        } else {
            presenter.signView.toast("上传成功");
            Intent intent = new Intent();
            Bundle args = new Bundle();
            // The list is copied into an ArrayList so the Bundle receives a serializable list, and
            // the caller reads it together with the EXTRA_ARGS flag.
            args.putSerializable("EXTRA_DATA", new ArrayList<AllSignEntity>(signs));
            intent.putExtras(args);
            intent.putExtra("EXTRA_ARGS", true);
            presenter.signView.obtainActivity().setResult(Activity.RESULT_OK, intent);
            presenter.signView.obtainActivity().finish();
        }
    }

    @Override
    public void onFail(String message, int code) {
        UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_fail_code_"+code);
        String resultMessage = "一键签收上传最终结果：success:"+0+" fail:"+code+" count:"+code;
        AppStartupHelper.notifyEvent("BATCH_SIGN_UPLOAD_FAILE", resultMessage);
        RecordLogger.record("一键签收", resultMessage);
        presenter.signView.toast(""+message);
        presenter.signView.dismiss();
    }
}
