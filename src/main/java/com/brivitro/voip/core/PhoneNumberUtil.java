package com.brivitro.voip.core;

import android.text.TextUtils;

/**
 * 号码整理：去掉空格、横线、括号与国家码（+86 / 0086 / 86 开头的 13 位），保留数字及分机用的 , * #。
 * 已整理过的号码再整理不变。
 */
public class PhoneNumberUtil {

    public static String normalize(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String result = number.replaceAll("[^0-9,*#+]", "");
        if (result.startsWith("+86")) {
            result = result.substring(3);
        } else if (result.startsWith("0086")) {
            result = result.substring(4);
        } else if (result.startsWith("86") && result.length() == 13 && result.charAt(2) == '1') {
            result = result.substring(2);
        }
        return result.replace("+", "");
    }

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && number.matches("^1\\d{10}$");
    }
}
