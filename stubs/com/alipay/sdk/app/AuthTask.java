package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android), a plain sign-in. The
 * real task hands the signed auth info to the Alipay app, or without it to Alipay's H5 pages, and
 * neither can run here. This one answers as the Alipay app does once its user agrees: the Alipay
 * user signed in on the device (setting "alipay.user", an Alipay user id) authorises the request's
 * target_id and gets an auth code for it, which the courier server exchanges for the account.
 * Auth info without target_id or sign fails ("4000"), as Alipay refuses an unsigned request.
 */
public class AuthTask {
    public static final String SIGNED_IN_USER = "alipay.user";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** The result as the SDK gives it: resultStatus={..};memo={..};result={..}. */
    public synchronized String auth(String authInfo, boolean showLoading) {
        Map<String, String> result = authV2(authInfo, showLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo")
                + "};result={" + result.get("result") + "}";
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> info = new HashMap<>();
        for (String pair : String.valueOf(authInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                info.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
            }
        }
        Map<String, String> result = new HashMap<>();
        String user = System.getProperty(SIGNED_IN_USER, "2088100000000088");
        if (activity == null || isEmpty(info.get("target_id")) || isEmpty(info.get("sign"))) {
            result.put("resultStatus", "4000");
            result.put("memo", "系统异常");
            result.put("result", "");
        } else if (isEmpty(user)) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        } else {
            result.put("resultStatus", "9000");
            result.put("memo", "处理成功");
            result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"" + user + "." + info.get("target_id")
                    + "\"&alipay_open_id=\"" + user + "\"&user_id=\"" + user + "\"");
        }
        return result;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
