package com.brivitro.base.utils;

import java.util.regex.Pattern;

/**
 * 内部电子面单号的格式校验：纯数字，12 到 15 位
 */
public class BillCodeRegexUtil {
    private static final Pattern INTERNAL_ELEC_BILL = Pattern.compile("^\\d{12,15}$");

    protected BillCodeRegexUtil() {
    }

    public static boolean validateBillCode(String billCode) {
        return billCode != null && INTERNAL_ELEC_BILL.matcher(billCode.trim()).matches();
    }
}
