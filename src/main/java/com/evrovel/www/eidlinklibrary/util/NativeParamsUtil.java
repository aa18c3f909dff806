package com.evrovel.www.eidlinklibrary.util;

import android.content.Context;

import com.evrovel.www.eidlinklibrary.device.AuthRequestBuilder;

/**
 * Parameters the recharge-plan page gets from the app: the signed identity packet of this device
 * and account.
 */
public class NativeParamsUtil {

    public static String buildParams(Context context, String userName, String userKey) {
        return AuthRequestBuilder.buildIdentityAuthRequest(context, userName, userKey);
    }
}
