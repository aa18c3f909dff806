package com.evrovel.zto.s.sensetime.interactive.ui;

import android.util.Base64;

import com.evrovel.zto.s.FaceLivenessCache;
import com.evrovel.zto.s.FaceUploadDataUtils;
import com.evrovel.zto.s.UserPromptsUtils;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.SilentResult;

import java.util.HashMap;

/**
 * Sends the SenseTime liveness result of the face screen to the face service (FaceVerifyTask).
 */
public class STFacePresenter {

    private ISTFaceWelcomeView view;

    public STFacePresenter(ISTFaceWelcomeView view) {
        this.view = view;
    }

    static ISTFaceWelcomeView access$000(STFacePresenter presenter) {
        return presenter.view;
    }

    static Object access$100(STFacePresenter presenter) {
        return presenter.view;
    }

    static String access$200(STFacePresenter presenter, int resId) {
        return presenter.view.obtainContext().getString(resId);
    }

    /**
     * Signs the best frame as the other channels do and posts it off the main thread; a result
     * without a frame goes on as no params, which the task refuses.
     */
    public void verify(SilentResult result) {
        HashMap<String, String> params = null;
        if (result != null && result.image != null) {
            HashMap<String, String> liveness = new HashMap<>();
            liveness.put("best", Base64.encodeToString(result.image, Base64.NO_WRAP));
            FaceLivenessCache.putFaceLiveness(liveness);
            String nonce = FaceUploadDataUtils.getRandomString(16);
            long timestamp = System.currentTimeMillis() / 1000;
            params = new HashMap<>();
            params.put("images", new org.json.JSONObject(liveness).toString());
            params.put("nonce", nonce);
            params.put("timestamp", String.valueOf(timestamp));
            params.put("sign", FaceUploadDataUtils.getSignString(nonce, timestamp, liveness));
        }
        UserPromptsUtils.showWaitingBox(view.obtainActivity());
        new Thread(new FaceVerifyTask(this, params)).start();
    }

    public void detach() {
        view = null;
    }
}
