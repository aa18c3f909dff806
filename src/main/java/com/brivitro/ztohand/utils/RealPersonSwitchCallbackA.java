/*
 * Handles the face SDK switch response for startFaceVerify. On success it opens the SDK welcome
 * flow with the user's token, a new request id and the caller's callback. On error it forwards the
 * message to the callback when there is one.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.evrovel.zto.s.ZTOFaceSDKCallback;
import com.evrovel.zto.s.ZTOFaceSDKSWitchCallBack;
import com.brivitro.zto_hand_data_center.db.User;
import com.evrovel.zto.s.FaceRecognition;
import java.util.UUID;

final class RealPersonSwitchCallbackA implements ZTOFaceSDKSWitchCallBack {
    final User user;
    final Activity activity;
    final ZTOFaceSDKCallback callback;

    RealPersonSwitchCallbackA(Activity activity, User user, ZTOFaceSDKCallback callback) {
        this.activity = activity;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onResult() {
        // Removing the dashes leaves a 32-character hex id.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        FaceRecognition.getInstance().goToFaceWelcome(activity, user.getToken(), uuid, callback);
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
