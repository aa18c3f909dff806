/*
 * Exposes native SDK features to H5 pages as JSAPI actions. onPrepare registers the action names,
 * and handleEvent dispatches on the exact action string. Each branch reads parameters from the
 * event JSON, calls SDK services (account, location, preferences, pickers, speech, navigation) and
 * usually replies through the bridge context, sometimes later from a picker listener. Two fields
 * keep state across calls: the city picker, so that a hide action can dismiss it, and the speech
 * manager, which is created lazily and released in onRelease. cnPopTo stores its data with
 * Otto.setPopResult, and H5EventPlugin reads and clears that data when it sends resumeFromNative.
 */
package com.milavan.sdk.common.webview.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;
import com.milavan.android.log.CNLog;
import com.milavan.login.service.EnterpriseLogin;
import com.milavan.one.hybrid.common.utils.TTSManager;
import com.milavan.phoenix.IntentReceiver;
import com.milavan.phoenix.Phoenix;
import com.milavan.pickview.CityPickerView;
import com.milavan.pickview.city.JsonSaveUtil;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.SDKEnv;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.PreferencesUtils;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.webview.model.H5BaseRequestParam;
import com.milavan.sdk.common.webview.model.UserModel;
import com.milavan.sdk.common.widget.DatePickerView;
import com.milavan.sdk.router.Otto;
import com.milavan.sdk.user.account.BaseAccountService;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.push.ACCSPushManager;
import com.milavan.wireless.locus.SimpleLocation;
import com.ut.mini.UTPageHitHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class H5JsApiPlugin extends H5SimplePlugin {

    public static final String TAG = "H5JsApiPlugin";

    public static final String BASE_HYBRID = "getBaseInfo";

    /**
     * Key inside cnPopTo's data; when it is true, the launched intent gets a noRender extra and
     * SINGLE_TOP.
     */
    public static final String NO_RE_RENDER = "noRender"; //如果不需要刷新当前页面，会添加此标识

    public static final String SDKCPINFO = "sdkCpInfo";

    //埋点
    public static final String USER_TRACK = "userTrack";

    //h5的cnPopTo, 类似原生  popToWindow
    public static final String CN_POP_TO = "cnPopTo";

    /**
     * Parameter key that holds the destination URL for cnPopTo.
     */
    public static final String NAV_URL = "navurl";

    public static final String SEND_SMS = "sendMessageSMS";

    public static final String RESUME_FROM_NATIVE = "resumeFromNative";

    public static final String ON_ACCS_DATA = "onACCSData";

    public static final String CHOOSE_CITY = "CNCChooseCity";

    public static final String CHOOSE_DATE = "CNCDatePicker";

    public static final String SET_STORAGE_BY_KEY = "CNCSetItem";

    public static final String GET_STORAGE_BY_KEY = "CNCGetItem";

    public static final String GET_VERSION = "CNCGetVersion";

    public static final String GET_AD_CODE = "getAdCode";

    public static final String IS_COURIER_APP = "CNCIsCourierAPP";

    public static final String LOGOUT = "CNCLogout";

    public static final String GET_LOCATION = "CNCLocation";

    public static final String HIDE_CHOOSE_CITY_PIKER = "CNCHideCityPicker";

    public static final String TTS_VOICE = "CNCVoice.voice";

    public static final String BIZ_CP_CODE = "getBizCpCode";

    /**
     * Set by each CNCChooseCity call and kept so that CNCHideCityPicker can dismiss the picker
     * later.
     */
    private CityPickerView cityPicker;
    /**
     * Created on the first voice request, reused after that, and released when the plugin is
     * released.
     */
    private TTSManager ttsManager;

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
    }

    @Override
    public void onRelease() {
        if (ttsManager != null) {
            ttsManager.release();
        }
    }

    /**
     * An action reaches handleEvent only if it is registered here.
     */
    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ON_ACCS_DATA);
        filter.addAction(RESUME_FROM_NATIVE);

        filter.addAction(BASE_HYBRID);

        filter.addAction(USER_TRACK);

        filter.addAction(CN_POP_TO);

        filter.addAction(SEND_SMS);

        filter.addAction(CHOOSE_CITY);

        filter.addAction(CHOOSE_DATE);
        filter.addAction(GET_STORAGE_BY_KEY);
        filter.addAction(SET_STORAGE_BY_KEY);
        filter.addAction(GET_VERSION);
        filter.addAction(GET_AD_CODE);
        filter.addAction(IS_COURIER_APP);
        filter.addAction(LOGOUT);
        filter.addAction(GET_LOCATION);
        filter.addAction(HIDE_CHOOSE_CITY_PIKER);
        filter.addAction(TTS_VOICE);

        //用于h5获取业务方的cpCode
        filter.addAction(BIZ_CP_CODE);
        filter.addAction(SDKCPINFO);
    }

    /**
     * Matches the action against the registered names in order; an action that matches no branch
     * returns false.
     */
    @Override
    public boolean handleEvent(final H5Event event, final H5BridgeContext context) {
        String action = event.getAction();
        if (BASE_HYBRID.equals(action)) { //h5页面初始化的时候通过此方法获取需要的数据

            // An empty bizSessionType reads the default account, and any other value selects that
            // business account's session and user.
            String type = H5Utils.getString(event.getParam(), "bizSessionType");
            H5BaseRequestParam h5BaseRequestParam = new H5BaseRequestParam();
            Session session;
            User user;
            if (TextUtils.isEmpty(type)) {
                session = CourierSDK.instance().accountService().session();
                user = CourierSDK.instance().accountService().userInfo();
            } else {
                session = CourierSDK.instance().accountService().session(type);
                user = CourierSDK.instance().accountService().userInfo(type);
            }

            // User fields are filled only for a valid session; otherwise the reply still succeeds,
            // but carries only the user agent plus the model's defaults.
            if (session != null && user != null && session.isOK()) {
                h5BaseRequestParam.user_id = user.getOpenID();
                h5BaseRequestParam.session_code = session.getSession();
                h5BaseRequestParam.cp_code = user.getCpCode();
                h5BaseRequestParam.userinfo = new UserModel(user);


            }
            // The user agent is parsed into an object so that it nests as JSON rather than as a
            // quoted string.
            h5BaseRequestParam.user_agent = JSON.parseObject(Environment.getUserAgent(CourierSDK.instance().getApplicationContext()));
            JSONObject result = new JSONObject();
            result.put("success", true);
            result.put("data", h5BaseRequestParam);

            context.sendBridgeResult(result);
            CNLog.d("js bridge userinfo:\n" + result.toJSONString());
            return true;
        } else if (SDKCPINFO.equals(action)) { //h5页面初始化的时候通过此方法获取需要的数据

            EnterpriseLogin.Param param = BaseAccountService.userInfo2EAP(CourierSDK.instance().accountService().cpUserInfo());
            JSONObject result = new JSONObject();
            result.put("success", true);
            result.put("data", param);
            context.sendBridgeResult(result);
            return true;

        } else if (USER_TRACK.equals(action)) {
            String pageName = H5Utils.getString(event.getParam(), "pageName");
            String name = H5Utils.getString(event.getParam(), "action");
            // A missing "param" becomes an empty object, and each value is flattened to a string
            // for the hit map.
            JSONObject params = H5Utils.getJSONObject(event.getParam(), "param", new JSONObject());
            Map<String, String> param = new HashMap<>();

            Set<String> keys = params.keySet();
            for (String key : keys) {
                param.put(key, params.getString(key));
            }

            if (StringUtil.isBlank(pageName)) {
                Log.w(TAG, "pageName is blank!");
                // A blank page name falls back to the current UT page name.
                pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            }
            // The page name is updated on the top H5 page's activity before any hit is recorded,
            // even when the action turns out to be blank.
            CNStatisticHelper.updatePageName((Activity) CourierSDK.instance().getH5Service().getTopH5Page().getContext().getContext(), pageName);

            if (StringUtil.isBlank(name)) {
                android.util.Log.e(TAG, "utAction is blank!");
                return true;
            } else {
                CNStatisticHelper.customHit(pageName, name, param);
            }
            return true;

        } else if (CN_POP_TO.equals(action)) {
            android.util.Log.d("cnPopTo", "action param: " + event.getParam().toJSONString());

            String url = H5Utils.getString(event.getParam(), NAV_URL);
            android.util.Log.d("cnPopTo", "url: " + url);

            final JSONObject data = event.getParam().getJSONObject("data");
            if (data != null) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    builder.appendQueryParameter(key, data.getString(key));
                }
                url = builder.build().toString();
                Otto.setPopResult(data.toJSONString());
            }

            android.util.Log.d(TAG, "build url: " + url);

            if (StringUtil.isBlank(url)) {
                // With no destination, the current page simply closes.
                event.getActivity().finish();
            } else {
                final String finalUrl = url;
                Phoenix.navigation(event.getActivity(), url)
                        .ifIntentNonNullSendTo(new IntentReceiver() {
                            @Override
                            public void onReceived(@NonNull Intent intent) { // 如果不为null执行
                                // CLEAR_TOP returns to an existing instance of the destination and
                                // drops the screens above it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                if (data != null) {
                                    String json = data.toJSONString();
                                    intent.putExtra("data", json);
                                    // With noRender set, or a "voice_input" URL, SINGLE_TOP
                                    // together with CLEAR_TOP makes Android deliver the intent to
                                    // the existing instance instead of recreating it.
                                    if ((data.containsKey(NO_RE_RENDER) && data.getBoolean(NO_RE_RENDER)) || finalUrl.startsWith("voice_input")) {
                                        intent.putExtra("noRender", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    }

                                    android.util.Log.d("cnPopTo", "putExtra!!!: " + json);
                                }

                                event.getActivity().startActivity(intent);
                            }
                        });


                // The current activity finishes whether or not Phoenix produced an intent.
                event.getActivity().finish();
            }

            return false;

        }

        else if (SEND_SMS.equals(action)) {
            JSONArray phoneNumbers = H5Utils.getJSONArray(event.getParam(), "phoneNumbers", new JSONArray());
            String content = H5Utils.getString(event.getParam(), "content");

            String numbers = "";
            if (phoneNumbers.size() > 0) {
                for (int i = 0, size = phoneNumbers.size(); i < size; i++) {
                    // Each number is followed by ";"; for example, ["123","456"] gives
                    // "smsto:123;456;", and an empty list gives "smsto:".
                    numbers = numbers + phoneNumbers.get(i) + ";";
                }
            }

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("smsto:" + numbers));
            sendIntent.putExtra("sms_body", content);
            event.getActivity().startActivity(sendIntent);

            return true;

        } else if (CHOOSE_CITY.equals(action)) {
            //h5 caniao.chooseCity(jsonObject, function(jsonObject))方法调用
            Context context1 = CourierSDK.instance().getH5Service().getTopH5Page().getContext().getContext();
            // A new picker is built on the top page's context for each request and replaces any
            // earlier one held in the field.
            cityPicker = new CityPickerView(context1);
            cityPicker.setSelectListener(new CityPickerView.OnSelectedListener() {

                @Override
                public void onSelected(String id, String displayName) {
                    JSONObject result = new JSONObject();
                    result.put("id", id);
                    result.put("displayName", displayName);
                    // The reply is sent only when the user picks a city, and it carries the picked
                    // id and display name.
                    context.sendBridgeResult(result);
                }

            });
            // City data comes from JsonSaveUtil's cache file.
            String cityJson = JsonSaveUtil.getInstance(context1).getJsonFromCacheFile();

            cityPicker.setData(cityJson);
            cityPicker.hideCountry();
            cityPicker.show();

            return true;
        } else if (CHOOSE_DATE.equals(action)) {

            Context pickerContext = CourierSDK.instance().getH5Service().getTopH5Page().getContext().getContext();
            JSONObject param = event.getParam();
            // Missing date parameters default to empty strings and autohide defaults to true; the
            // bridge reply carries only the selected id.
            String selectedDate = H5Utils.getString(param, "selectedDate", "");
            String endDate = H5Utils.getString(param, "endDate", "");
            String startDate = H5Utils.getString(param, "startDate", "");
            String dateFormat = H5Utils.getString(param, "dateFormat", "");
            String title = H5Utils.getString(param, "title", "");
            boolean autohide = H5Utils.getBoolean(param, "autohide", true);
            DatePickerView.pickDate(pickerContext, title, selectedDate, endDate, startDate, dateFormat, autohide, new DatePickerView.OnSelectedListener() {
                public void onSelected(String id) {
                    JSONObject result = new JSONObject();
                    result.put("id", id);
                    context.sendBridgeResult(result);
                }
            });

            return true;
        } else if (GET_STORAGE_BY_KEY.equals(action)) {
            String key = event.getParam().getString("key");
            // Storage holds only booleans, and a key that was never set reads as true.
            boolean value = PreferencesUtils.getBoolean(key, true);
            JSONObject result = new JSONObject();
            result.put("value", value);
            context.sendBridgeResult(result);

            return true;
        } else if (GET_VERSION.equals(action)) {
            // For example, app "1.2" with SDK "3.4" gives "1.2(3.4)", and any environment other
            // than ONLINE is appended after a "-".
            String appVersion = CourierSDK.instance().getAppVersion() + "(" + CourierSDK.instance().getSdkVersion() + ")";
            SDKEnv env = CourierSDK.instance().getSdkEnv();
            if (env != SDKEnv.ONLINE) {
                appVersion += "-" + env;
            }
            JSONObject result = new JSONObject();
            result.put("version", appVersion);
            context.sendBridgeResult(result);

            return true;

        } else if (SET_STORAGE_BY_KEY.equals(action)) {
            JSONObject p = event.getParam();
            String key = p.getString("key");
            // A missing value is stored as false, and the reply is an empty object.
            boolean value = p.getBooleanValue("value");
            PreferencesUtils.putBoolean(key, value);
            JSONObject result = new JSONObject();

            context.sendBridgeResult(result);

            return true;
        } else if (GET_AD_CODE.equals(action)) {
            JSONObject result = new JSONObject();
            SimpleLocation latestLocation = CourierSDK.instance().getLatestLocation();
            // adCode is null when no location is known yet.
            result.put("adCode", latestLocation != null ? latestLocation.getAdCode() : null);
            context.sendBridgeResult(result);
            return true;
        } else if (IS_COURIER_APP.equals(action)) {
            JSONObject result = new JSONObject();
            result.put("isCourierApp", CourierSDK.instance().isCourierAPP());
            context.sendBridgeResult(result);
            return true;

        } else if (LOGOUT.equals(action)) {
            // The SDK logs out before the push manager is told, and the page gets no bridge reply.
            CourierSDK.instance().logout();
            ACCSPushManager.logoutAndSendToApp(1);

            return true;
        } else if (GET_LOCATION.equals(action)) {
            JSONObject result = new JSONObject();
            // Both coordinates stay 0 when no location is known.
            double latitude = 0, longitude = 0;
            SimpleLocation lastLocation = CourierSDK.instance().getLatestLocation();
            if (lastLocation != null) {
                longitude = lastLocation.getLongitude();
                latitude = lastLocation.getLatitude();
            }
            result.put("latitude", latitude);
            result.put("longitude", longitude);
            context.sendBridgeResult(result);

            return true;
        } else if (HIDE_CHOOSE_CITY_PIKER.equals(action)) {

            if (cityPicker != null) {
                cityPicker.dismiss();
                // Clearing the field makes a second hide request do nothing.
                cityPicker = null;
            }

            return true;
        } else if (TTS_VOICE.equals(action)) {
            JSONObject params = event.getParam();
            String text = H5Utils.getString(params, "text", "");
            float rate = H5Utils.getFloat(params, "rate", 0.5f);
            float volume = H5Utils.getFloat(params, "volume", 1.0f);
            float pitch = H5Utils.getFloat(params, "pitch", 1.0f);

            // Rate 0.5 maps to speed 0 and 1.0 to 500; volume 1.0 maps to 100; pitch 1.0 maps to 0
            // and 1.75 to 500. The int casts truncate toward zero.
            int speed = (int) ((rate - 0.5) * 1000);
            int vol = (int) (volume * 100);
            int pit = (int) ((pitch - 1.0f) / 0.75 * 500);
            if (ttsManager == null) {
                // The speech manager is bound to the context of the H5 page on top at the first
                // voice request.
                ttsManager = new TTSManager(CourierSDK.instance().
                        getH5Service().getTopH5Page().getContext().getContext());
            }
            if (ttsManager != null) {
                ttsManager.readText(text, "pcm", vol, speed, pit);
            }
            return true;

        } else if (BIZ_CP_CODE.equals(action)) {
            String cpCode = null;
            //h5页面初始化的时候通过此方法获取需要的数据
            User user = CourierSDK.instance().accountService().userInfo();
            if (user != null) {
                // A null cpCode is sent as "", and when there is no user no reply is sent at all,
                // although the event still counts as handled.
                cpCode = user.getCpCode();
                if (cpCode == null) cpCode = "";
                JSONObject result = new JSONObject();
                result.put("success", true);
                JSONObject data = new JSONObject();
                data.put("bizCpCode", cpCode);
                result.put("data", data);

                context.sendBridgeResult(result);
            }


            return true;
        }

        return false;
    }
}
