/*
 * Handles the face SDK switch response for startFaceCompare. On success it posts a
 * RealPersonSwitchRunnable to the activity's UI thread, which reads this object's fields. On error
 * it forwards the message to the callback when there is one.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.evrovel.zto.s.ZTOFaceSDKCallback;
import com.evrovel.zto.s.ZTOFaceSDKSWitchCallBack;
import com.brivitro.zto_hand_data_center.db.User;

final class RealPersonSwitchCallbackB implements ZTOFaceSDKSWitchCallBack {
    final User user;
    final Activity activity;
    final ZTOFaceSDKCallback callback;

    RealPersonSwitchCallbackB(Activity activity, User user, ZTOFaceSDKCallback callback) {
        this.activity = activity;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onResult() {
        activity.runOnUiThread(new RealPersonSwitchRunnable(this));
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
