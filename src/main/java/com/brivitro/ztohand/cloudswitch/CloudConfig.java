/*
 * Reads the cloud service switch settings and turns them into values the network layer uses: SSO
 * and service base URLs, lists of message types, and whether the cloud flag is on. The JSON held
 * by SwitchConfig under "cloud_service_client_switch" supplies the URLs and failure types, while
 * CloudSwitchConfig supplies the flag and the changed message types. checkCloudState refreshes
 * CloudSwitchConfig, then persists the flag as KEY_IS_CUR_ON_CLOUD and hands it to a consumer,
 * with the static checking field true while that fetch is pending. Failures are classed as
 * server-side when they carry a status of 500 or more or a timeout.
 */
package com.brivitro.ztohand.cloudswitch;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.telrovik.RecordLogger;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.sso.SsoManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.net.LineSwitchManager;
import com.brivitro.ztohand.utils.BuildEnvUtils;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CloudConfig {

    public static final String SSO_BASE_URL = "https://auth.example";
    public static final String EXPRESS_BASE_URL = "https://api.example";

    public static final String SSO_BASE_URL_ALT = "https://auth.example";
    public static final String EXPRESS_BASE_URL_ALT = "https://api.example";

    static boolean checking;

    /**
     * Parses the "FAILE_MSG_TYPE" array from the client switch JSON into strings; a missing key or
     * malformed JSON yields an empty list, not null.
     */
    public static List<String> getFailMessageTypes() {
        List<String> strings = new ArrayList<>();
        try {
            String d =  SwitchConfig.getInstance().getSwitchValue("cloud_service_client_switch");
            JSONObject exceptionJSONObject = NBSJSONObjectInstrumentation.init(d);
            JSONArray array = exceptionJSONObject.getJSONArray("FAILE_MSG_TYPE");

            String json = array instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(array) : array.toString();
            strings.addAll(JsonUtil.toList(String.class, json));
        } catch (JSONException e) {
        }
        return strings;
    }

    public static String getSsoUrl() {
        //从云上获取sso地址
        String url = null;
        try {
            String d =  SwitchConfig.getInstance().getSwitchValue("cloud_service_client_switch");
            String ssoUrl = NBSJSONObjectInstrumentation.init(d).getString("SSO_SERVICE_CLOUD_URL");
            if (TextUtils.isEmpty(ssoUrl)) {
                ssoUrl = getDefaultSsoUrl();
            }
            // Example: a configured base "x" becomes "x/oauth2/", while a value already containing
            // "oauth2/" is returned as is.
            if (ssoUrl.contains("oauth2/")) {
                url = ssoUrl;
            } else {
                url = ssoUrl + "/oauth2/";
            }
        } catch (Exception e) {
            // Any exception, including a missing key or unparsable JSON, falls back to the default
            // SSO URL with "/oauth2/" appended.
            url =  getDefaultSsoUrl() + "/oauth2/";
        }
        return url;
    }

    public static String getServiceUrl() {
        String url = null;
        try {
            String d =  SwitchConfig.getInstance().getSwitchValue("cloud_service_client_switch");
            String serviceUrl = NBSJSONObjectInstrumentation.init(d).getString("ZZT_CLOUD_SERVICE_URL");
            if (TextUtils.isEmpty(serviceUrl)) {
                serviceUrl = getDefaultExpressUrl();
            }
            url = serviceUrl;
        } catch (JSONException e) {
            // Only JSONException falls back here; any other exception from reading the config
            // reaches the caller.
            url = getDefaultExpressUrl();
        }
        return url;
    }

    public static boolean isCloudSwitchOn() {
        return SwitchConfig.getInstance().getSwitch("cloud_service_client_switch");
    }

    public static boolean isCloudSwitchConfigOn() {
        return CloudSwitchConfig.getInstance().getFlag("cloud_service_switch_config");
    }

    public static List<String> getChangeMsgTypes() {
        List<String> strings = new ArrayList<>();
        try {
            // Reads a JSON array string from CloudSwitchConfig; a parse failure returns an empty
            // list.
            String d =  CloudSwitchConfig.getInstance().getData("cloud_service_chang_msg_type");
            JSONArray array = NBSJSONArrayInstrumentation.init(d);
            String json = array instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(array) : array.toString();
            strings.addAll(JsonUtil.toList(String.class, json));
        } catch (JSONException e) {
        }
        return strings;
    }

    public static void checkCloudState(final Consumer<Boolean> consumer) {
        // Set before fetching and cleared in both callbacks, so isChecking reports true while a
        // fetch is outstanding.
        checking = true;
        CloudSwitchConfig.getInstance().fetchConfig(new CloudSwitchCallback(){
            @Override
            public void success() {
                checking = false;
                notifyCloudState(consumer);
            }

            @Override
            public void error() {
                // Error is handled like success, so the consumer still gets the flag as
                // CloudSwitchConfig holds it after the attempt.
                checking = false;
                notifyCloudState(consumer);
            }
        });
    }

    static void notifyCloudState(final Consumer<Boolean> consumer){
        try {
            boolean on = isCloudSwitchConfigOn();
            // The flag is stored before the consumer runs, so the saved state is updated even if
            // the consumer throws; that exception is only printed.
            ShareManager.getInstance().putBoolean("KEY_IS_CUR_ON_CLOUD", on);
            if (consumer != null) {
                consumer.accept(on);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshCloudState() {
        // Checks again only when the last stored state was on; if the fresh check reports off,
        // SwitchConfig registers again.
        boolean on = ShareManager.getInstance().getBoolean("KEY_IS_CUR_ON_CLOUD");
        if (on) {
            checkCloudState(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean on) throws Exception {
                    if (!on){
                        SwitchConfig.getInstance().register();
                    }
                    // Inside the anonymous Consumer, getClass names that anonymous class, not
                    // CloudConfig.
                    RecordLogger.log(getClass().getName(), "当前在云上，检测云开关状态", "", new Date(), new Date(),
                            "当前在云上，检测云开关是否开启 ---" + on);
                }
            });
        }
    }

    public static boolean parseStatusCodeAllowed(int code, Exception e) {
        // True for an HTTP code of 500 or more, a SocketTimeoutException, or an exception message
        // that parseStatusCode maps to 500 or more.
        return code >= 500 || (e != null && e instanceof SocketTimeoutException) || parseStatusCode(e) >= 500;
    }

    private static int parseStatusCode(Exception e) {
        int code = 0;
        try {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                if (e.getMessage().contains("Unexpected response code for CONNECT:")) {
                    // Example: "Unexpected response code for CONNECT: 502" keeps the text after
                    // the last colon, trims it to "502" and returns 502; a non-numeric tail throws
                    // inside the try and leaves 0.
                    code = Integer.parseInt(e.getMessage().substring(e.getMessage().lastIndexOf(":") + 1).trim());
                } else if (e.getMessage().contains("timeout")) {
                    // Any other message mentioning "timeout" counts as 503, which passes the 500
                    // threshold.
                    code = 503;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return code;
    }

    public static void clearCloudState() {
        // Opens an SSO session for the current line URL without verification, then records that
        // the app is no longer on the cloud.
        SsoManager.getInstance().openSessionWithoutVerify(LineSwitchManager.getInstance().getCurrentUrl());
        ShareManager.getInstance().putBoolean("KEY_IS_CUR_ON_CLOUD", false);
    }


    private static String getDefaultExpressUrl() {
        return BuildEnvUtils.isDebug() ? EXPRESS_BASE_URL : EXPRESS_BASE_URL;
    }

    private static String getDefaultSsoUrl() {
        return BuildEnvUtils.isDebug() ? SSO_BASE_URL : SSO_BASE_URL;
    }

    /**
     * Process-wide value shared by every caller through the accessors below.
     */
    private static SsoInfoEntity ssoInfo;

    public static SsoInfoEntity getSsoInfo() {
        return ssoInfo;
    }

    public static void setSsoInfo(SsoInfoEntity ssoInfo) {
        CloudConfig.ssoInfo = ssoInfo;
    }

    public static boolean isChecking() {
        return checking;
    }
}
