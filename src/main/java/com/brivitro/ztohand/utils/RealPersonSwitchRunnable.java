/*
 * Runs on the UI thread, posted by RealPersonSwitchCallbackB. It starts face recognition with that
 * callback's activity, user token and callback, plus a new dashless UUID as the request id.
 */
package com.brivitro.ztohand.utils;
import com.evrovel.zto.s.FaceRecognition;
import java.util.UUID;

class RealPersonSwitchRunnable implements Runnable {
    final RealPersonSwitchCallbackB owner;
    private static final String ENCODED_STRINGS = "~LQ==~VVVJRA==~";

    RealPersonSwitchRunnable(RealPersonSwitchCallbackB owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        FaceRecognition.getInstance().faceRecognition(owner.activity, owner.user.getToken(), uuid, owner.callback);
    }
}
