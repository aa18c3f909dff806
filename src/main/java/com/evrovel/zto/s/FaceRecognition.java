/*
 * Starts a face verification screen after storing its inputs on the ZTOFaceSDK singleton. Both
 * entry points first call prepare, which rejects a null activity or callback with a log line.
 * Otherwise prepare writes the token, device id, package name and callback and empties mList, and
 * only then is an activity started. faceRecognition opens the ID card upload screen when isFirst
 * is set and the face screen otherwise, while goToFaceWelcome always opens the face screen. The
 * remaining setters write shared state: httpStr in ZTOFaceSDKRequestUtil and ssoAppId on the
 * singleton.
 */
package com.evrovel.zto.s;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;


public class FaceRecognition {

    private static final String encodedMessages = "RmFjZVJlY29nbml0aW9uRmFpbA==~YWN0aXZpdHkgaXMgbnVsbA==~Y2FsbGJhY2sgaXMgbnVsbA==~dG9rZW4gPSA=~dXVJZCA9IA==~";
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way in.
     */
    private static FaceRecognition instance = new FaceRecognition();

    private FaceRecognition() {
    }

    public static FaceRecognition getInstance() {
        return instance;
    }

    /**
     * Keeps the verification's token (input), device id (extra), package and callback; false when
     * the activity or the callback is missing.
     */
    private boolean prepare(Activity activity, String input, String extra, ZTOFaceSDKCallback callback) {
        if (activity == null) {
            Log.e("FaceRecognitionFail", "activity is null");
            return false;
        }
        if (callback == null) {
            Log.e("FaceRecognitionFail", "callback is null");
            return false;
        }
        Log.i("FaceRecognition", "token set");
        Log.i("FaceRecognition", "uuId set");
        ZTOFaceSDK sdk = ZTOFaceSDK.getInstance();
        sdk.token = input;
        sdk.deviceID = extra;
        sdk.packageName = activity.getPackageName();
        sdk.callback = callback;
        // Clearing mList here means each verification begins with it empty.
        sdk.mList.clear();
        return true;
    }

    public void faceRecognition(Activity activity, String input, String extra, ZTOFaceSDKCallback callback) {
        if (!prepare(activity, input, extra, callback)) {
            return;
        }
        // isFirst true opens ZTOUploadIDCardActivity; false opens whatever class getFaceClass
        // returns.
        Class<? extends Activity> target = ZTOFaceSDK.getInstance().isFirst ? ZTOUploadIDCardActivity.class : ZTOFaceSDK.getInstance().getFaceClass();
        activity.startActivity(new Intent(activity, target));
    }

    public void goToFaceWelcome(Activity activity, String input, String extra, ZTOFaceSDKCallback callback) {
        if (!prepare(activity, input, extra, callback)) {
            return;
        }
        activity.startActivity(new Intent(activity, ZTOFaceSDK.getInstance().getFaceClass()));
    }

    public void setDevURL() {
        // httpStr is static, so the chosen base URL holds for the whole process until another
        // setter changes it.
        ZTOFaceSDKRequestUtil.httpStr = ZTOFaceSDKRequestUtil.DEV_URL;
    }

    public void setQaURL() {
        ZTOFaceSDKRequestUtil.httpStr = ZTOFaceSDKRequestUtil.QA_URL;
    }

    public void setSSOAppID(String appId) {
        ZTOFaceSDK.getInstance().ssoAppId = appId;
    }
}
