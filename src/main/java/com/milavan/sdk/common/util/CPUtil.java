package com.milavan.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;

public class CPUtil {
    /**
     * The id a CP courier logs in with: "<cpCode>_<userId>", or the user id alone without a cp code.
     */
    public static String getLoginId(String cpCode, String userId) {
        if (TextUtils.isEmpty(cpCode)) {
            return userId;
        }
        return cpCode + "_" + userId;
    }

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dip2px(context, dp);
    }
}
