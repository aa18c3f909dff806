/*
 * Receives the outcome of the sign upload that SignListPresenter starts and only reports it.
 * Success and failure are sent to analytics and the verbose log, and success also posts event 204
 * on the event bus.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.Logger;

class UploadResultCallback implements UpLoadResult {
    final SignListPresenter presenter;

    UploadResultCallback(SignListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String msg, int flagError, int receive, int num) {
        UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_success");
        Logger.verbose("uploadQS - o ");
        EventBusUtil.sendEvent(new Event<>(204));
    }

    @Override
    public void onFail(String msg, int flagError) {
        // The failure code becomes part of the event name; for example, a flagError of 3 gives
        // "sign_upload_fail_code_3".
        UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_fail_code_" + flagError);
        Logger.verbose("uploadQS - e ");
    }

    @Override
    public void onNext() {
        Logger.verbose("uploadQS - n ");
    }
}
