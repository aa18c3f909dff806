package com.evrovel.zto.s.kuangshi;

import android.app.Activity;

import com.evrovel.zto.s.ZTOFaceSDK;
import com.evrovel.zto.s.ZTOFaceSDKRequestCallback;
import com.evrovel.zto.s.ZTOFaceSDKRequestUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Face service calls of the Megvii (kuangshi) liveness screen: the biz token that starts a
 * detection, and the upload of the collected data, answered on the main thread.
 */
public class KSFacePresenter {

    private final Activity activity;

    public KSFacePresenter(Activity activity) {
        this.activity = activity;
    }

    public void requestBizToken(final ResultCallBack callBack) {
        post(ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/face-verify/biz-token?channel=kuangshi",
                new HashMap<String, String>(), "biz_token", callBack);
    }

    /**
     * The first certification goes to cert/face, later ones to face-verify.
     */
    public void uploadFaceIDData(String bizToken, String data, ResultCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_token", bizToken);
        params.put("meglive_data", data);
        String url = ZTOFaceSDK.getInstance().isFirst
                ? ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/cert/face"
                : ZTOFaceSDKRequestUtil.getHttpStr() + String.format("/users/current/face-verify?channel=%1$s", "kuangshi");
        post(url, params, "ticket", callBack);
    }

    private void post(final String url, final HashMap<String, String> params, final String key, final ResultCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZTOFaceSDKRequestUtil.requestPost(url, params, new ZTOFaceSDKRequestCallback() {
                    @Override
                    public void onRequestSuccess(final JSONObject jsonObject) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonObject != null && !jsonObject.has("error")) {
                                    callBack.onSuccess(jsonObject.optString(key));
                                } else {
                                    callBack.onFail(jsonObject == null ? "" : jsonObject.optString("message"));
                                }
                            }
                        });
                    }

                    @Override
                    public void onRequestFail(final Exception e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(e.getMessage());
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
