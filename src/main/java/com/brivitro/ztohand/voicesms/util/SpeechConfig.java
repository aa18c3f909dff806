/*
 * Keeps a process-wide count of pending addressees in a static field and works out how many more
 * fit under MAX_COUNT. Example: with 120 pending, getLimit returns 9879.
 */
package com.brivitro.ztohand.voicesms.util;

import com.brivitro.ztohand.voicesms.entity.SpeechAddresseeBean;

import java.util.List;

public class SpeechConfig {
    public static int pendingCount = 0;

    public static final int MAX_COUNT = 9999;

    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "U1BFRUNIX05VTUJFUl8=~Xw==~";

    public static int getAddresseeCount() {
        return pendingCount;
    }

    public static int countAddressees(List<SpeechAddresseeBean> list) {
        // A null list counts as zero.
        return list == null ? 0 : list.size();
    }

    public static void setAddresseeCount(int n) {
        pendingCount = n;
    }

    public static int getLimit() {
        return MAX_COUNT - pendingCount;
    }
}
