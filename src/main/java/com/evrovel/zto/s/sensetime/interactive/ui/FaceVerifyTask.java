/*
 * Runnable that sends a face verification request once the presenter's access$000 value is
 * non-null, and does nothing otherwise. A null params map shows the null_error toast and dismisses
 * the waiting box instead of sending anything. Otherwise it picks the cert/face endpoint when
 * ZTOFaceSDK's isFirst flag is set, or the face-verify endpoint with channel "shangtang" when it
 * is not, and posts params there. The response goes to a FaceVerifyTask$1 that holds this task.
 */
package com.evrovel.zto.s.sensetime.interactive.ui;

import com.evrovel.zto.s.R;
import com.evrovel.zto.s.UserPromptsUtils;
import com.evrovel.zto.s.ZTOFaceSDK;
import com.evrovel.zto.s.ZTOFaceSDKRequestUtil;

import java.util.HashMap;

class FaceVerifyTask implements Runnable {
    final STFacePresenter presenter;
    final HashMap params;

    FaceVerifyTask(STFacePresenter presenter, HashMap params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void run() {
        if (STFacePresenter.access$000(this.presenter) != null) {
            if (this.params == null) {
                UserPromptsUtils.showShortToast(((ISTFaceWelcomeView) STFacePresenter.access$100(this.presenter)).obtainActivity(), STFacePresenter.access$200(this.presenter, R.string.null_error));
                UserPromptsUtils.dimissWaitingBox();
            } else {
                String url;
                // The endpoint depends only on isFirst as read at this moment, not when the task
                // was created.
                if (ZTOFaceSDK.getInstance().isFirst) {
                    url = ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/cert/face";
                } else {
                    //商汤接口
                    url = ZTOFaceSDKRequestUtil.getHttpStr() + String.format("/users/current/face-verify?channel=%1$s", "shangtang");
                }
                ZTOFaceSDKRequestUtil.requestPost(url, this.params, new FaceVerifyTask$1(this));
            }
        }
    }

}
