package com.brivitro.base.utils;

import com.brivitro.base.zbus.ZBus;

/**
 * 去登录（账号模块的 zaccount/sync/toLogin）
 */
public class LoginUtil {
    private LoginUtil() {
    }

    public static void login() {
        ZBus.callData(null, "zaccount/sync/toLogin", null);
    }
}
