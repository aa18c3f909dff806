/*
 * Static entry points for real-person face verification and its status checks. The start methods
 * check the activity, the online user and the CPU ABI, then ask the face SDK whether face checks
 * are enabled for the user's token. RealPersonSwitchCallbackA then opens the SDK welcome flow,
 * while RealPersonSwitchCallbackB runs faceRecognition on the UI thread. Most callers wrap their
 * callback in FaceCallbackAdapter, which turns each SDK outcome into a status-code string and, on
 * success, stores a pass for the current employee in ShareManager. The status checks combine
 * SwitchConfig switches with that stored value and the UserInfo registration flag.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;

import com.evrovel.zto.s.ZTOFaceSDKCallback;
import com.brivitro.ztohand.main.mine.realperson.bean.FaceInfoResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.response.VerifySmsXBipCardResponse;
import com.brivitro.ztohand.config.SwitchConfig;
import com.evrovel.zto.s.FaceRecognition;
import com.evrovel.zto.s.ZTOFaceSDK;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.UUID;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

// 方法实现由 com.security.inner.enhance.x 按编号分派执行
public class RealPersonManager {
    private static final String ENCODED_STRINGS = "~LQ==~LyBwcm9jIC8gY3B1aW5mbw==~L3Byb2MgLyBjcHVpbmZv~MQ==~Mw==~VVVJRA==~YWJp77ya~ZmFjZV92ZXJpZnlfc3dpdGNo~bg==~cGVyc29uX3JlYWxfc3dpdGNo~cmVhbF9jaGVja19wcm92aW5jZQ==~djc=~djg=~6K+l5omL5py6Q1BV5p625p6E5LiN5pSv5oyB5a6e5Lq66K6k6K+BIQ==~";

    /**
     * notifyFaceInfo also calls this on failure, with a response whose e field holds the error.
     */
    public interface FaceInfoCallback {
        void onFaceInfo(FaceInfoResponse resp);
    }

    public static void setFaceMode(int mode) {
        faceMode = mode;
    }

    /**
     * If any precondition fails, the callback gets onError() and the SDK is never called. A null
     * activity short-circuits before isFaceSupported, so no toast appears in that case.
     */
    public static void startFaceVerify(Activity activity, ZTOFaceSDKCallback callback) {
        User user = AccountUtil.getOnlineUser();
        if (activity == null || user == null || !isFaceSupported(activity)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch(user.getToken(), new RealPersonSwitchCallbackA(activity, user, callback));
    }

    /**
     * Returns without calling the callback when the activity is null or the CPU is unsupported, so
     * callers may never hear back.
     */
    public static void startFaceCheck(Activity activity, FaceInfoCallback callback) {
        if (activity == null || !isFaceSupported(activity)) {
            return;
        }
        notifyFaceInfo(callback);
    }

    /**
     * Runs the request on the IO scheduler and delivers on the main thread. Errors are turned into
     * a FaceInfoResponse, so the callback has a single entry point, and a Throwable that is not an
     * Exception is wrapped in one.
     */
    private static void notifyFaceInfo(FaceInfoCallback callback) {
        Observable.create(new FaceInfoSubscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FaceInfoResponse>() {
                    @Override
                    public void accept(FaceInfoResponse response) {
                        if (callback != null) {
                            callback.onFaceInfo(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            FaceInfoResponse response = new FaceInfoResponse();
                            response.e = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                            callback.onFaceInfo(response);
                        }
                    }
                });
    }

    /**
     * getFaceToken returns this value when it is non-empty, and the online user's token otherwise.
     */
    public static void setFaceSessionId(String sessionId) {
        faceSessionId = sessionId;
    }

    /**
     * True when the feature switch is off, the user is registered, or a pass is stored for this
     * employee.
     */
    public static boolean hasFaceVerify() {
        return !isRealPersonEnabled() || isFaceRegistered() || isFaceVerifyPassed();
    }

    /**
     * Checks the first supported ABI and the first line of /proc/cpuinfo for "v7" or "v8". For
     * example, "arm64-v8a" passes, while "x86_64" together with a first line without either string
     * fails and shows a toast. If reading the file fails, only the ABI is checked.
     */
    public static boolean isFaceSupported(Activity activity) {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        String cpuInfo = "";
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line = reader.readLine();
            cpuInfo = line == null ? "" : line;
        } catch (Exception e) {
            Logger.debug("/ proc / cpuinfo", e.getMessage());
        }
        Logger.debug("abi：" + abi + "-" + cpuInfo);
        if (abi.contains("v7") || abi.contains("v8") || cpuInfo.contains("v7") || cpuInfo.contains("v8")) {
            return true;
        }
        if (activity != null) {
            Toast.makeText(activity, "该手机CPU架构不支持实人认证!", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Has the same preconditions as startFaceVerify, but the switch callback leads to the face
     * comparison screen.
     */
    public static void startFaceCompare(Activity activity, ZTOFaceSDKCallback callback) {
        User user = AccountUtil.getOnlineUser();
        if (activity == null || user == null || !isFaceSupported(activity)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch(user.getToken(), new RealPersonSwitchCallbackB(activity, user, callback));
    }

    public static boolean isRealPersonEnabled() {
        return SwitchConfig.getInstance().getSwitch("person_real_switch");
    }

    public static void startFaceRecheck(Activity activity, ZTOFaceSDKCallback callback) {
        // Storing the pending value first means isFaceVerifyPassed stays false until a new success
        // is saved.
        saveStatus(STATUS_PENDING_CHECK);
        startFaceCompare(activity, callback);
    }

    public static boolean isFaceRegistered() {
        UserInfo userInfo = ShareManager.getInstance().getUserInfo();
        return userInfo != null && userInfo.isDoneRealPerson();
    }

    public static void startFaceReview(Activity activity, ZTOFaceSDKCallback callback) {
        saveStatus(STATUS_PENDING_CHECK);
        startFaceVerify(activity, callback);
    }

    public static boolean isFaceVerifyPassed() {
        // When no value is stored, this reads the pending default, so only an explicitly saved
        // pass counts.
        return ShareManager.getInstance().getInt(statusKey(), STATUS_PENDING_CHECK) == STATUS_PASSED;
    }

    public static boolean isRealNameRequired() {
        return SwitchConfig.getInstance().getSwitch("real_check_province");
    }

    public static boolean isFaceCheckNeeded() {
        return isRealPersonEnabled() && SwitchConfig.getInstance().getSwitch("face_verify_switch");
    }

    private static String getFaceToken() {
        if (!TextUtils.isEmpty(faceSessionId)) {
            return faceSessionId;
        }
        User user = AccountUtil.getOnlineUser();
        return user == null ? "" : user.getToken();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    /**
     * These are result codes passed to onResultCode. The stored status uses STATUS_PASSED and
     * STATUS_PENDING_CHECK, which share the numbers 102 and 103 but carry a different meaning.
     */
    public static final int STATUS_PASS = 100;
    public static final int STATUS_FAIL = 101;
    public static final int STATUS_CANCEL = 102;
    public static final int STATUS_PENDING = 103;

    /**
     * Maps SDK outcomes to status strings: cancel or dismiss gives "102", error gives "101",
     * pending or retry gives "103", and success gives "0".
     */
    public abstract static class FaceCallbackAdapter implements ZTOFaceSDKCallback {
        private static final String ENCODED_STRINGS = "MA==~";

        public void onStart() {
            Logger.debug("face verify started");
        }

        public abstract void onResultCode(String statusCode);

        public void onRetry() {
            onPending();
        }

        public void onDismiss() {
            onCancel();
        }

        @Override
        public void onCancel() {
            onResultCode(String.valueOf(STATUS_CANCEL));
        }

        @Override
        public void onError() {
            onResultCode(String.valueOf(STATUS_FAIL));
        }

        @Override
        public void onPending() {
            onResultCode(String.valueOf(STATUS_PENDING));
        }

        @Override
        public void onSuccess(String personName) {
            // The pass is saved before onResultCode runs, so a handler that checks
            // isFaceVerifyPassed already sees true.
            saveStatus(STATUS_PASSED);
            onResultCode("0");
        }
    }

    /**
     * 实人核验结果（saveStatus 存的值）：102 通过，103 未通过/待核验
     */
    public static final int STATUS_PASSED = 102;
    public static final int STATUS_PENDING_CHECK = 103;

    private static int faceMode;
    private static String faceSessionId;

    /**
     * The key is built per employee. Without user info every account shares the key
     * "real_person_status_".
     */
    private static String statusKey() {
        UserInfo userInfo = ShareManager.getInstance().getUserInfo();
        return "real_person_status_" + (userInfo == null ? "" : userInfo.getEmpCode());
    }

    /**
     * 保存实人核验结果
     */
    public static void saveStatus(int status) {
        ShareManager.getInstance().putInt(statusKey(), status);
    }

    public static boolean isVerified() {
        // Unlike hasFaceVerify, this ignores the feature switch.
        return isFaceRegistered() || isFaceVerifyPassed();
    }

    /**
     * 开启了人脸核验且当前账号还未通过时，必须先核验才能使用
     */
    public static boolean needFaceVerify() {
        return isFaceCheckNeeded() && !isFaceVerifyPassed();
    }

    /**
     * 人脸核验在 H5 钱包里完成
     */
    public static boolean shouldOpenWallet() {
        return needFaceVerify() && SwitchConfig.getInstance().getSwitch("purse_h5_switch");
    }

    public static boolean isCheckEnabled() {
        return isFaceCheckNeeded();
    }

    public static boolean isVerificationRequired() {
        return !isFaceVerifyPassed();
    }

    public static boolean shouldShowPrompt() {
        // Because hasFaceVerify is already true when the feature is off, this is true only when
        // the feature is on, the user is not registered and no pass is stored.
        return isRealPersonEnabled() && !hasFaceVerify();
    }

    /**
     * 实人注册（人脸采集）
     */
    public static void startAuthentication(Activity activity, final Callback callback) {
        startFaceVerify(activity, new CallbackAdapter(callback));
    }

    /**
     * 已注册的做人脸比对，未注册的先注册
     */
    public static void startVerification(Activity activity, final Callback callback) {
        // Registered users go to face comparison, and others go to the registration flow.
        if (isFaceRegistered()) {
            startFaceCompare(activity, new CallbackAdapter(callback));
        } else {
            startFaceVerify(activity, new CallbackAdapter(callback));
        }
    }

    /**
     * 实人有效期校验：重新比对人脸
     */
    public static void checkValidity(Activity activity, final Callback callback) {
        // Clears any stored pass before comparing again, through startFaceRecheck.
        startFaceRecheck(activity, new CallbackAdapter(callback));
    }

    /**
     * 实人认证剩余有效天数
     */
    public static void containExpiredDays(final ResultBlock block) {
        // Any failure or a missing result calls onError. Otherwise validity means more than zero
        // remaining days, so 0 gives onResult(false, 0). The block must not be null.
        HandApiClient.getInstance().getRealPersonRemainDay(new NetCallback<Response<Integer>>() {
            @Override
            public void onSuccess(Response<Integer> response) {
                if (response == null || !response.isStatus() || response.getResult() == null) {
                    block.onError();
                    return;
                }
                int days = response.getResult();
                block.onResult(days > 0, days);
            }

            @Override
            public void onFail(int errorCode, String message) {
                block.onError();
            }
        });
    }

    /**
     * The listener never fires when startFaceCheck returns early.
     */
    public static void queryFaceInfo(Activity activity, final RealPersonListener listener) {
        startFaceCheck(activity, new FaceInfoCallback() {
            @Override
            public void onFaceInfo(FaceInfoResponse resp) {
                listener.responseRealPerson(resp);
            }
        });
    }

    /**
     * The listener receives null whatever the verification result is.
     */
    public static void startVerify(Activity activity, final RealPersonListener listener) {
        startVerification(activity, new Callback() {
            @Override
            public void onResult(int resultCode, String message) {
                listener.responseRealPerson(null);
            }
        });
    }

    public static void startVerify(Activity activity, final VerifyCallback callback) {
        // Because a stored pass already makes hasFaceVerify true, this is effectively a check for
        // a stored pass.
        if (hasFaceVerify() && isFaceVerifyPassed()) {
            callback.verifySuccess();
            return;
        }
        startFaceCompare(activity, new FaceCallbackAdapter() {
            @Override
            public void onResultCode(String statusCode) {
                // "0" means success and "102" means the user cancelled. Anything else is a
                // failure, with justRetry true only for "103", so an error ("101") reports false.
                if ("0".equals(statusCode)) {
                    callback.verifySuccess();
                } else if (String.valueOf(STATUS_CANCEL).equals(statusCode)) {
                    callback.noVerify();
                } else {
                    callback.verifyFailed(null, true, String.valueOf(STATUS_PENDING).equals(statusCode));
                }
            }
        });
    }

    /**
     * onError and onCancel are overridden directly, so the adapter's code mapping applies only to
     * pending and success. Calling super.onSuccess saves the pass, and the "0" it sends to
     * onResultCode is ignored here.
     */
    public static void startFaceCompare(Activity activity, final RealPersonCallback callback) {
        startFaceCompare(activity, new FaceCallbackAdapter() {
            @Override
            public void onResultCode(String statusCode) {
                if (String.valueOf(STATUS_PENDING).equals(statusCode)) {
                    callback.onFailure(STATUS_PENDING, "人脸识别失败");
                }
            }

            @Override
            public void onSuccess(String personName) {
                super.onSuccess(personName);
                callback.onSuccess(personName);
            }

            @Override
            public void onError() {
                callback.onFailure(STATUS_FAIL, "人脸识别失败");
            }

            @Override
            public void onCancel() {
                callback.onFailure(STATUS_CANCEL, "已取消人脸识别");
            }
        });
    }

    public static void startFaceCompare(Activity activity, final RealPersonLisenter listener) {
        startFaceCompare(activity, new RealPersonCallback() {
            @Override
            public void onSuccess(String certifyId) {
                // Converts the stored UserInfo to the data-center entity class through a Gson
                // round trip, which matches fields by their JSON names.
                listener.startTaskSuccess(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(ShareManager.getInstance().getUserInfo()), com.brivitro.zto_hand_data_center.entity.UserInfo.class));
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.startTaskFaile(msg);
            }
        });
    }

    public static void startFaceCompare(Activity activity, final PassCallback callback) {
        startFaceCompare(activity, new RealPersonCallback() {
            @Override
            public void onSuccess(String certifyId) {
                callback.onPass();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are only logged, so the callback hears about success alone.
                Logger.info(msg);
            }
        });
    }

    /**
     * 人脸比对通过后返回通过核验的人
     */
    public static void b(Activity activity, final OnRealPersonSelectedListener listener) {
        // Success gives a one-element list holding the person name and the employee code (""
        // without user info). Failure gives an empty list.
        startFaceCompare(activity, new RealPersonCallback() {
            @Override
            public void onSuccess(String personName) {
                ArrayList<RealPersonEntity> persons = new ArrayList<>();
                UserInfo userInfo = ShareManager.getInstance().getUserInfo();
                persons.add(new RealPersonEntity(personName, userInfo == null ? "" : userInfo.getEmpCode()));
                listener.onSelected(persons);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onSelected(new ArrayList<RealPersonEntity>());
            }
        });
    }

    private static final class CallbackAdapter extends FaceCallbackAdapter {
        private final Callback callback;

        CallbackAdapter(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onResultCode(String statusCode) {
            if (callback != null) {
                // "0" maps to 0 with the passed message. Other codes are parsed, so "101" gives
                // 101, and a non-numeric code would throw NumberFormatException.
                callback.onResult("0".equals(statusCode) ? 0 : Integer.parseInt(statusCode),
                        "0".equals(statusCode) ? "核验通过" : "核验未通过");
            }
        }
    }

    public interface Callback {
        void onResult(int resultCode, String message);
    }

    public interface RealPersonCallback {
        void onSuccess(String certifyId);

        void onFailure(int code, String msg);
    }

    public interface RealPersonLisenter {
        void startTaskSuccess(com.brivitro.zto_hand_data_center.entity.UserInfo userInfo);

        void startTaskFaile(String msg);
    }

    public interface PassCallback {
        void onPass();
    }

    public interface RealPersonListener {
        void responseRealPerson(FaceInfoResponse response);
    }

    public interface ResultBlock {
        /**
         * contvaild is true when the remaining day count is above zero.
         */
        void onResult(boolean contvaild, int expiredday);

        void onError();
    }

    public interface VerifyCallback {
        void noVerify();

        void verifyFailed(VerifySmsXBipCardResponse response, boolean isIpValid, boolean justRetry);

        void verifySuccess();
    }

    public interface OnRealPersonSelectedListener {
        void onSelected(ArrayList<RealPersonEntity> selectedPersons);
    }

    /**
     * 人脸识别结果：只关心成功与失败
     */
    public abstract static class FaceRecognitionCallback implements ZTOFaceSDKCallback {
        @Override
        public void onCancel() {
            onError();
        }

        @Override
        public void onPending() {
            onError();
        }
    }
}
