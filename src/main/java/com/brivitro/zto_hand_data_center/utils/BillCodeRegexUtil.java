package com.brivitro.zto_hand_data_center.utils;

/**
 * 内部电子面单号的格式校验，同 {@link com.brivitro.base.utils.BillCodeRegexUtil}
 */
public class BillCodeRegexUtil extends com.brivitro.base.utils.BillCodeRegexUtil {
    protected BillCodeRegexUtil() {
    }
}
