package com.brivitro.ztohand.utils;

/**
 * 姓名、手机号脱敏显示
 */
public class TextFormatUtil {

    public static String formatName(String name) {
        return ValidationUtils.sanitizeInput(name);
    }

    public static String formatMobile(String mobile) {
        return ValidationUtils.extractDigits(mobile);
    }
}
