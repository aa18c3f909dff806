package com.evrovel.zto.s.sensetime.interactive.ui;

import com.evrovel.zto.s.R;
import com.evrovel.zto.s.UserPromptsUtils;
import com.evrovel.zto.s.ZTOFaceSDK;
import com.evrovel.zto.s.ZTOFaceSDKRequestCallback;

import org.json.JSONObject;

/**
 * The face service's answer to the SenseTime verification: a ticket closes the face screens, a
 * refusal shows its message.
 */
class FaceVerifyTask$1 implements ZTOFaceSDKRequestCallback {
    final FaceVerifyTask task;

    FaceVerifyTask$1(FaceVerifyTask task) {
        this.task = task;
    }

    @Override
    public void onRequestSuccess(final JSONObject jsonObject) {
        final ISTFaceWelcomeView view = STFacePresenter.access$000(task.presenter);
        if (view == null) {
            return;
        }
        view.obtainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserPromptsUtils.dimissWaitingBox();
                if (jsonObject != null && !jsonObject.has("error")) {
                    ZTOFaceSDK.getInstance().isFirst = false;
                    if (ZTOFaceSDK.getInstance().callback != null) {
                        ZTOFaceSDK.getInstance().callback.onSuccess(jsonObject.optString("ticket"));
                    }
                    view.finishActivity();
                } else {
                    String message = jsonObject == null ? STFacePresenter.access$200(task.presenter, R.string.server_busy) : jsonObject.optString("message");
                    UserPromptsUtils.showDialog(view.obtainActivity(), message);
                    if (ZTOFaceSDK.getInstance().callback != null) {
                        ZTOFaceSDK.getInstance().callback.onError(message);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestFail(final Exception e) {
        final ISTFaceWelcomeView view = STFacePresenter.access$000(task.presenter);
        if (view == null) {
            return;
        }
        view.obtainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserPromptsUtils.dimissWaitingBox();
                UserPromptsUtils.showDialog(view.obtainActivity(), STFacePresenter.access$200(task.presenter, R.string.network_error));
                if (ZTOFaceSDK.getInstance().callback != null) {
                    ZTOFaceSDK.getInstance().callback.onError(e.getMessage());
                }
            }
        });
    }
}
