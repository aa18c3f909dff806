package com.brivitro.framework.push.base.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 通知内容是否为推送框架的附加数据（JSON 对象）
 */
public class ContentChecker {

    public static boolean isValid(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            new JSONObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
