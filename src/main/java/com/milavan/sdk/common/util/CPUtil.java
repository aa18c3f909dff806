package com.milavan.sdk.common.util;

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
}
