package com.brivitro.ztohand.voicesms.util;

import com.security.inner.enhance.x;
import com.brivitro.ztohand.voicesms.entity.SpeechAddresseeBean;

import java.util.List;

public class SpeechConfig {
    /**
     * Public, static and mutable, so every caller shares one counter. It starts at zero.
     */
    public static int pendingCount = 0;

    /**
     * Fixed upper bound of 9999, which is four digits.
     */
    public static final int MAX_COUNT = 9999;

    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "U1BFRUNIX05VTUJFUl8=~Xw==~";

    public static int getAddresseeCount() {
        return x.i(83887140);
    }

    public static int countAddressees(List<SpeechAddresseeBean> list) {
        return x.i(83887141, list);
    }

    public static void setAddresseeCount(int n) {
        x.v(83887142, n);
    }

    public static int getLimit() {
        return x.i(83887143);
    }
}
