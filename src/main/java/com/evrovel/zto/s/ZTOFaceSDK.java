package com.evrovel.zto.s;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evrovel.zto.s.kuangshi.KSFaceActivity;
import com.evrovel.zto.s.sensetime.interactive.ui.SenseTimeFaceActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * State of one face verification: the user's token, the device id and package the requests are
 * signed with, whether the user still has to be certified (isFirst), the liveness channel the
 * service chose, the screens opened for it and the caller's callback.
 */
public class ZTOFaceSDK {

    private static final ZTOFaceSDK instance = new ZTOFaceSDK();

    public String token = "";
    public String deviceID = "";
    public String packageName = "";
    public boolean isFirst;
    public String channel = "baidu";
    public String ssoAppId = "";
    public List<Activity> mList = new ArrayList<>();
    public ZTOFaceSDKCallback callback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ZTOFaceSDK() {
    }

    public static ZTOFaceSDK getInstance() {
        return instance;
    }

    /**
     * The liveness screen of the channel the service chose.
     */
    public Class<? extends Activity> getFaceClass() {
        if ("kuangshi".equals(channel)) {
            return KSFaceActivity.class;
        }
        if ("shangtang".equals(channel)) {
            return SenseTimeFaceActivity.class;
        }
        return ZTOFaceWelcomeActivity.class;
    }

    /**
     * Asks the service for the user's certification state and liveness channel, then calls back
     * on the main thread: onResult(), or onError(message) when the state could not be had.
     */
    public void requestFaceSDKSWitch(String token, final ZTOFaceSDKSWitchCallBack switchCallBack) {
        loadCertInfo(token, new Runnable() {
            @Override
            public void run() {
                switchCallBack.onResult();
            }
        }, switchCallBack::onError);
    }

    /**
     * As above for a caller that only wants the channel: onSuccess(channel), or onError().
     */
    public void requestFaceSDKSWitch(String token, final ZTOFaceSDKCallback faceCallback) {
        loadCertInfo(token, new Runnable() {
            @Override
            public void run() {
                faceCallback.onSuccess(channel);
            }
        }, faceCallback::onError);
    }

    private void loadCertInfo(String token, final Runnable onLoaded, final Consumer<String> onError) {
        this.token = token;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZTOFaceSDKRequestUtil.requestGet(ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/certinfo",
                        new ZTOFaceSDKRequestUtil.RequestCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                if (data != null && !data.has("error")) {
                                    isFirst = !data.optBoolean("certified", false);
                                    channel = data.optString("channel", "baidu");
                                    mainHandler.post(onLoaded);
                                } else {
                                    fail(onError, data == null ? null : data.optString("message"));
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                fail(onError, e.getMessage());
                            }
                        });
            }
        }).start();
    }

    private void fail(final Consumer<String> onError, final String message) {
        if (onError != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError.accept(message);
                }
            });
        }
    }
}
