package com.milavan.sdk.checker;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.user.entity.User;

/**
 * What a courier must have bound before working: a mobile phone, then Alipay with an identity.
 */
public class PermissionChecker {

    /** Opens mobile binding; change true for changing a bound phone. */
    public static void changePhone(Activity activity, boolean change) {
        Phoenix.navigation(activity, "mobile_bind")
                .appendQueryParameter("mobile_change", change ? "YES" : "NO")
                .thenExtra()
                .putBoolean("mobile_change", change)
                .start();
    }

    /** True when the user may go on; otherwise the binding page that is missing is opened. */
    public static boolean checkPermission(Activity activity) {
        if (!CourierSDK.instance().accountService().isLogin()) {
            return false;
        }
        User user = CourierSDK.instance().accountService().userInfo();
        if (TextUtils.isEmpty(user.getPhone())) {
            changePhone(activity, false);
            return false;
        }
        if (TextUtils.isEmpty(user.getAlipayId()) || TextUtils.isEmpty(user.getIdentityCard())) {
            Phoenix.navigation(activity, "alipay_bind").start();
            return false;
        }
        return true;
    }
}
