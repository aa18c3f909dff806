/*
 * Sets up the app's shared network clients and holds small startup, timing and display helpers.
 * init builds the gateway OkHttp client and hands it to ZTONet, then builds a second client for
 * the SSO manager, then gives the face SDK its SSO app id. Static fields carry timing state across
 * lifecycle hooks: notifyAppStart records the splash start, notifyAppResume or
 * reportSplashDuration logs elapsed time, and notifyAppDestroy resets it and closes any
 * clock-warning dialog. The clock check and getDayEndDate both read a millisecond time from
 * LocationApi.locationTag, and requestLocationConfig copies fetched system settings into
 * ShareManager.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.evrovel.zto.s.FaceRecognition;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.SSLSocketFactoryUtil;
import com.brivitro.base.utils.SafeTrustManager;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.sso.SsoManager;
import com.brivitro.ztohand.api.LocationApi;
import com.brivitro.ztohand.api.entity.response.UpLocationResponse;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.cloudswitch.CloudSwitchImpl;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.net.ApiInterceptor;
import com.brivitro.ztohand.net.DispatcherIdleCallback;
import com.brivitro.ztohand.net.LineSwitchInterceptor;
import com.brivitro.ztohand.net.LineSwitchManager;
import com.brivitro.ztohand.net.SignRequestInterceptor;
import com.brivitro.ztohand.web.newweb.H5VersionHelper;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.AccountUtil;

@NBSInstrumented
public class AppStartupHelper {
    /**
     * Set by notifyAppStart. reportSplashDuration logs only while this is true, and
     * notifyAppResume clears it after its report, so the app-to-splash duration is sent at most
     * once per start.
     */
    public static boolean traceEnabled;
    /**
     * The one clock-warning dialog. showTimeErrorDialog replaces it, and notifyAppDestroy
     * dismisses and clears it.
     */
    public static ZTOAlertDialog timeErrorDialog;
    public static boolean timeCheckDone;
    /**
     * Epoch milliseconds from notifyAppStart. Zero means no start is recorded, which stops
     * notifyAppResume from reporting.
     */
    private static long splashStartTime;
    /**
     * Zero means the resume duration has not been reported yet. Once either report method sets it,
     * notifyAppResume stays silent until notifyAppStart or notifyAppDestroy sets it back to zero.
     */
    private static long mainReadyTime;
    /**
     * Only written by notifyAppPause and only read by the log line in notifyAppStop.
     */
    private static long lastPauseTime;
    private static final String ENCODED_STRINGS = "~ICAg~ICAgdGltZTo=~ICBudW06~LA==~MDAwMC4wMA==~OWZkODE4NTQwNTRhNDgzYzk5Mzc1MTc0NGRjMmJiNzI=~YXBwaWQ9NTdhM2VlN2Q=~ZTJkNDk5ZTU5Ng==~aW5mbw==~dHJhY2VfZHVyYXRpb25fYXBwX3RvX3NwbGFzaA==~dXNlcklkOg==~";

    static {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        traceEnabled = false;
        timeErrorDialog = null;
        timeCheckDone = false;
    }

    /**
     * 应用启动时（Application）：网关的 HTTP 客户端、单点登录客户端、人脸服务的单点登录应用号
     */
    public static void init() {
        initOkHttpClient();
        initSsoClient();
        setFaceSsoAppId();
    }

    private static void initOkHttpClient() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With these settings OkHttp runs at most 10 calls at once. Because that overall cap is
        // lower than the per-host cap of 64, the per-host limit is never reached. The idle
        // callback fires whenever the dispatcher has no calls running.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setIdleCallback(new DispatcherIdleCallback());
        dispatcher.setMaxRequestsPerHost(64);
        dispatcher.setMaxRequests(10);

        SafeTrustManager trustAllCert = new SafeTrustManager();
        // The same trust manager instance goes into both the socket factory and sslSocketFactory
        // below, because OkHttp needs the manager that matches the factory to check certificate
        // chains.
        SSLSocketFactory sslSocketFactory = SSLSocketFactoryUtil.create(trustAllCert);
        // Looks up the platform default verifier on every call, so a verifier installed later
        // through HttpsURLConnection also applies to this client.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };


        // The builder comes from the instrumentation agent instead of new OkHttpClient.Builder(),
        // so that agent's hooks stay attached. Read, write and connect timeouts are each 10
        // seconds.
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit()
                .readTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory, trustAllCert)
                .hostnameVerifier(hostnameVerifier)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .dispatcher(dispatcher);

        // Application interceptors see a request in the order they are added. Signing runs first,
        // then ApiInterceptor, and the debug-only line switcher sees the request last.
        builder.addInterceptor(new SignRequestInterceptor());
        builder.addInterceptor(new ApiInterceptor());
        if (BuildEnvUtils.isDebug()) {
            builder.addInterceptor(new LineSwitchInterceptor());
        }
        // ZTONet.client() is only usable after init, so the cloud switch implementation has to be
        // set after this line.
        ZTONet.init(builder.build());
        ZTONet.client().setCloundSwitchImp(new CloudSwitchImpl());
    }

    private static void initSsoClient() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SafeTrustManager trustAllCert = new SafeTrustManager();
        SSLSocketFactory sslSocketFactory = SSLSocketFactoryUtil.create(trustAllCert);
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        // No timeouts are set here, so this client keeps OkHttp's default timeouts. It does not
        // share the dispatcher or interceptors of the gateway client.
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        builder.retryOnConnectionFailure(true);
        // A network interceptor sees the request as it goes on the wire, including retries and
        // redirects. The application interceptors added below see each call only once.
        builder.addNetworkInterceptor(new StethoInterceptor());
        if (BuildEnvUtils.isDebug()) {
            builder.addInterceptor(new LineSwitchInterceptor());
        }
        builder.addInterceptor(new SsoClientInterceptor());
        builder.sslSocketFactory(sslSocketFactory, trustAllCert);
        builder.hostnameVerifier(hostnameVerifier);

        // The SSO server address is read from LineSwitchManager once, at the moment this client is
        // built.
        SsoManager.getInstance().init(MyApp.getInstance(), LineSwitchManager.getInstance().getSsoServer(), "YOUR_SSO_APP_ID", builder.build());
    }


    private static void initStartupHooks() {
        Exist.started();
    }

    private static void setFaceSsoAppId() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Uses the same app id string that initSsoClient passes to the SSO manager.
        FaceRecognition.getInstance().setSSOAppID("YOUR_SSO_APP_ID");
    }

    public static void checkDeviceTime() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The dialog path runs only when the stored cloud flag is false and the remote switch is
        // on. Either condition failing skips the check.
        if (!ShareManager.getInstance().getBoolean("KEY_IS_CUR_ON_CLOUD") && SwitchConfig.getInstance().getSwitch("optimize_scanner_createtime_client_switch")) {
            showTimeErrorDialog();
        }
    }

    static void showTimeErrorDialog() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Parses the stored time as epoch milliseconds. A result of 0 skips the check.
        long localTime = StringUtil.str2Long(LocationApi.locationTag);
        // Uses a 30-minute tolerance, which is 1,800,000 ms. For example, a stored time of 10:00
        // against a device clock of 10:31 gives a 1,860,000 ms difference, so the dialog shows.
        if (localTime != 0L && Math.abs(localTime - System.currentTimeMillis()) > 30 * 60 * 1000) {
            final Activity activity = BaseApp.getInstance().getTopActivity();
            // No dialog is shown over a top activity that Util reports as finishing.
            if (Util.isActivityFinish(activity)) {
                return;
            }
            // A dialog that is still showing is dismissed first. One that is not showing is simply
            // replaced by the assignment below.
            if (timeErrorDialog != null) {
                if (timeErrorDialog.isShowing()) {
                    timeErrorDialog.dismiss();
                    timeErrorDialog = null;
                }
            }
            timeErrorDialog = new ZTOAlertDialog(activity);
            // The dialog cannot be cancelled and has an empty title and negative button, so the
            // positive button is the only way out. That button's handling lives in
            // TimeErrorPositiveListener.
            timeErrorDialog.setCancelable(false)
                    .setTitle("")
                    .setMessage("您手机时间不正确，将导致扫描数据上传错误，请先修正。")
                    .setNegativeCharSequence("")
                    .setOnNegativeListener(null)
                    .setPositiveCharSequence("好的")
                    .setOnPositiveListener(new TimeErrorPositiveListener(activity))
                    .show();
        }
    }

    /**
     * Builds an HTML fragment: a header line, then one line per related code other than thisCode.
     * For example, thisCode "A" with relatedCodes "A,B,C" gives a count of 2 in the header,
     * followed by lines for B and C.
     */
    public static String buildRelatedOrderMessage(String thisCode, String relatedCodes) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String[] relatedOrderCodes;
        // An empty string is handled here because "".split(",") would give one empty element. An
        // input of just "," splits to zero elements, so it also produces the header with no count.
        if (TextUtils.isEmpty(relatedCodes)) {
            relatedOrderCodes = new String[]{};
        } else {
            relatedOrderCodes = relatedCodes.split(",");
        }
        String show = "";
        // 生成前半部分字符串
        if (relatedOrderCodes.length == 0) {
            show = "<font size='15' color='#333333'>" + "单号[" + thisCode + "]为关联件" + "</font>";
        } else {
            int linked;
            // One is subtracted when thisCode occurs anywhere in the raw string. This is a
            // substring test, not an element match.
            if (TextUtils.isEmpty(relatedCodes) || !relatedCodes.contains(thisCode)) {
                linked = relatedOrderCodes.length;
            } else {
                linked = relatedOrderCodes.length - 1;
            }
            show = "<font size='15' color='#333333'>" + "单号[" + thisCode + "]为关联件，与该件关联的还有" + linked + "个件:" + "</font>"
                    + "<br>";
        }
        // 生成关联单号字符串
        StringBuilder sb = new StringBuilder();
        for (String code : relatedOrderCodes) {
            // Only exact matches of thisCode are skipped. Empty elements, for example from "B,,C",
            // still produce an empty line.
            if (!TextUtils.isEmpty(code) && code.equals(thisCode)) {
                continue;
            }
            sb.append("<font size='15' color='#666666'>" + code + "</font>" + "<br>");
        }
        return show + sb.toString();
    }

    /**
     * Logs the time since splashStartTime while tracing is on, but leaves tracing on. Setting
     * mainReadyTime here also stops notifyAppResume from reporting later.
     */
    public static void reportSplashDuration() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (traceEnabled) {
            mainReadyTime = System.currentTimeMillis();
            long duration = mainReadyTime - splashStartTime;
            UMLogEvent.onEventDuration("trace_duration_splash_to_main", duration);
        }
    }

    /**
     * 请求应用系统配置
     */
    public static void loadLocationConfig(BaseActivity activity) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Always passes false for the second argument.
        requestLocationConfig(activity, false);
    }

    public static void requestLocationConfig(BaseActivity activity, boolean b) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LocationApi.getInstance().fetchAppSystemConfig(new NetCallback() {
            {
                if (this == null) {
                    AccessBridge.access$0();
                }
                Exist.started();
            }

            @Override
            public void onSuccess(Object o) {
                if (this == null) {
                    AccessBridge.access$0();
                }
                Exist.started();
                // Assumes the network layer delivers an UpLocationResponse. Any other type throws
                // ClassCastException here, outside the try below.
                handleLocationResponse((UpLocationResponse) o);
            }

            public void handleLocationResponse(UpLocationResponse resultObject) {
                if (this == null) {
                    AccessBridge.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // Any exception stops the remaining writes but keeps the ones already made. For
                // example, a non-numeric GIS_LOCATION_TIMES fails after the upload interval and H5
                // version have already been handled.
                try {
                    if (resultObject != null) {
                        if (resultObject.isStatus()) {
                            if (resultObject.getResult() != null) {
                                // All three GIS values must be non-empty. Otherwise none of the
                                // settings below are stored, including the unrelated rules.
                                if (!TextUtils.isEmpty(resultObject.getResult().getGIS_UPLOAD_TIMES()) &&
                                        !TextUtils.isEmpty(resultObject.getResult().getGIS_LOCATION_TIMES()) &&
                                        !TextUtils.isEmpty(resultObject.getResult().getGIS_UPLOAD_URL())) {

                                    // Converts seconds to milliseconds. For example, "30" is
                                    // stored as 30000.
                                    ShareManager.getInstance().putInt("UpLocationIntervalTime", Integer.parseInt(resultObject.getResult().getGIS_UPLOAD_TIMES()) * 1000);
                                    H5VersionHelper.handleDeployVersion(activity, resultObject.getResult().getH5_DEPLOY_VERSION());
                                    ShareManager.getInstance().putInt("UpLocationSwtich", Integer.valueOf(resultObject.getResult().getGIS_LOCATION_TIMES()) * 1000);
                                    ShareManager.getInstance().putString("UpLocationURL", resultObject.getResult().getGIS_UPLOAD_URL());
                                    ShareManager.getInstance().putString("THIRD_SORT_CODE", resultObject.getResult().getTHIRD_SORT_CODE());
                                    ShareManager.getInstance().putString("CONTACT_RULE", resultObject.getResult().getCONTACT_RULE());
                                    ShareManager.getInstance().putString("IDCARD_RULE", resultObject.getResult().getIDCARD_RULE());
                                    ShareManager.getInstance().putString("REALNAME_CONTACT_RULE", resultObject.getResult().getREALNAME_CONTACT_RULE());
                                    ShareManager.getInstance().putString("MOBILE_RULE", resultObject.getResult().getMOBILE_RULE());
                                    ShareManager.getInstance().putString("PRINT_RULE", resultObject.getResult().getPRINT_RULE());
                                    ShareManager.getInstance().putString("ORDER_REASON", resultObject.getResult().getTRANS_ORDER_CAUSE_TYPE());
                                    ShareManager.getInstance().putString("KEY_CN_AI_CALL_PROMPT", resultObject.getResult().getCN_AI_CALL_PROMPT());
                                    ShareManager.getInstance().putString("KEY_IN_DUPLICATE_QR_URL", resultObject.getResult().getIN_DUPLICATE_QR_URL());
                                    ShareManager.getInstance().putString("KEY_LOVE_SINGLE_SURFACE_PROVINCE", resultObject.getResult().getLOVE_SINGLE_SURFACE_PROVINCE());
                                    // 用户操作记录
                                    ShareManager.getInstance().putString("KEY_USER_OPERATE_SWITCH ", resultObject.getResult().getUSER_OPERATE_SWITCH());
                                    if ("1".equals(resultObject.getResult().getUSER_OPERATE_SWITCH())) {
                                        // The record logger starts only when the switch value is
                                        // exactly "1".
                                        RecordLogger.init(activity);
                                    }

                                    ShareManager.getInstance().putString("KEY_NETWORKPHONE_RATE_SINGLE", resultObject.getResult().getNETWORKPHONE_RATE_SINGLE());
                                    ShareManager.getInstance().putString("KEY_NETWORKPHONE_RATE_DOUBLE", resultObject.getResult().getNETWORKPHONE_RATE_DOUBLE());
                                    ShareManager.getInstance().putString("KEY_NETWORKPHONE_TIP_PHOTO_URL", resultObject.getResult().getNETWORKPHONE_TIP_PHOTO_URL());
                                    ShareManager.getInstance().putString("KEY_NETWORKPHONE_REGULAR", resultObject.getResult().getNETWORKPHONE_REGULAR());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (this == null) {
                    AccessBridge.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // On failure only a log line is written, and values stored by an earlier success
                // stay in place.
                Logger.verbose("error:" + errorMessage);
            }
        });
    }

    /**
     * Uses the stored server time when it is present and parses to a non-zero value, and uses the
     * device clock otherwise. Setting HOUR_OF_DAY to 24 on a lenient Calendar rolls over to hour 0
     * of the next day and keeps the minutes and seconds. For example, 14:25:10 becomes 00:25:10 on
     * the following day.
     */
    public static Date getDayEndDate() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Date systemTime = new Date();
        Date time = systemTime;
        long timeLong = StringUtil.str2Long(LocationApi.locationTag);
        if (!TextUtils.isEmpty(LocationApi.locationTag) && timeLong != 0) {
            time = new Date(timeLong);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        return calendar.getTime();
    }

    /**
     * Compares against the fully qualified class name of the top activity. An empty name or no top
     * activity returns false.
     */
    public static boolean isTopActivity(String className) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(className) || MyApp.getInstance().getTopActivity() == null) {
            return false;
        }
        String activityName = MyApp.getInstance().getTopActivity().getClass().getName();
        return className.equals(activityName);
    }

    // 以下方法实现由 com.security.inner.enhance.x 按编号分派执行
    public static String encodeSignList(ArrayList<AllSignEntity> list) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return builder.toString();
        }
        for (AllSignEntity entity : list) {
            if (entity == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(entity.getBillCode());
        }
        return builder.toString();
    }

    /**
     * Must run before notifyAppResume or reportSplashDuration for either of them to report.
     * Resetting mainReadyTime to 0 re-arms the resume report.
     */
    public static void notifyAppStart() {
        splashStartTime = System.currentTimeMillis();
        mainReadyTime = 0;
        traceEnabled = true;
    }

    public static void notifyEvent(String key, String param) {
        String userId = AccountUtil.getOnlineEmpCode();
        // The event parameter is built as the user id, then the current time in year-to-second
        // format, then the caller's text, separated by spaces.
        UMLogEvent.onEvent(key, "userId:" + userId + "   time:" + DateUtil.formatYMDHMS(new Date()) + "   " + param);
    }

    public static void notifyAppResume() {
        // Reports only the first resume after notifyAppStart. For example, a start at t and a
        // resume at t+1200 log 1200 ms, then tracing is turned off.
        if (traceEnabled && splashStartTime > 0 && mainReadyTime == 0) {
            mainReadyTime = System.currentTimeMillis();
            UMLogEvent.onEventDuration("trace_duration_app_to_splash", mainReadyTime - splashStartTime);
            traceEnabled = false;
        }
    }

    public static void notifyAppPause() {
        lastPauseTime = System.currentTimeMillis();
    }

    public static void notifyAppStop() {
        Logger.info("info", "app stop, paused at " + lastPauseTime);
    }

    /**
     * Resets the timing fields and the dialog but leaves traceEnabled as it is.
     */
    public static void notifyAppDestroy() {
        splashStartTime = 0;
        mainReadyTime = 0;
        timeCheckDone = false;
        if (timeErrorDialog != null) {
            timeErrorDialog.dismiss();
            timeErrorDialog = null;
        }
    }

    public static void notifyLowMemory() {
        Logger.info("info", "low memory");
    }
}
