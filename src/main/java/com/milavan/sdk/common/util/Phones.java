package com.milavan.sdk.common.util;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.user.R;

/**
 * Phone numbers the SDK's pages offer to call.
 */
public class Phones {

    /** The courier service hotline. */
    public static String getCoustomerPhoneNumber() {
        return CourierSDK.instance().getApplicationContext().getString(R.string.cn_milavan_phone_number);
    }
}
