package com.brivitro.xunfei.voice.controller;

import android.text.TextUtils;

/**
 * 识别结果的格式检查
 */
public class RegularUtils {

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isPhoneNo(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    /**
     * 识别出的文字里的数字（说“一三八…”时引擎给出的是数字，夹杂的空格、标点去掉）
     */
    public static String digitsOf(String text) {
        return TextUtils.isEmpty(text) ? "" : text.replaceAll("[^0-9]", "");
    }
}
