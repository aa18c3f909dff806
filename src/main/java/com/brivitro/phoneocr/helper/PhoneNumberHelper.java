package com.brivitro.phoneocr.helper;

import android.content.Context;
import android.text.TextUtils;

/**
 * 混合扫描页的手机号规则：页面打开时设定（路由参数 phoneRegex，没有时为 11 位手机号），关闭时释放
 */
public class PhoneNumberHelper {

    private static final String DEFAULT_REGEX = "^1[3-9][0-9]{9}$";
    private static final PhoneNumberHelper instance = new PhoneNumberHelper();

    private Context context;
    private String phoneRegex = DEFAULT_REGEX;

    public static PhoneNumberHelper getInstance() {
        return instance;
    }

    public void init(Context context, String phoneRegex) {
        this.context = context;
        this.phoneRegex = TextUtils.isEmpty(phoneRegex) ? DEFAULT_REGEX : phoneRegex;
    }

    public boolean isPhoneNumber(String text) {
        return text != null && text.matches(phoneRegex);
    }

    public String getPhoneRegex() {
        return phoneRegex;
    }

    public void release() {
        context = null;
        phoneRegex = DEFAULT_REGEX;
    }
}
