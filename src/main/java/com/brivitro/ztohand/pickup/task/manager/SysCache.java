package com.brivitro.ztohand.pickup.task.manager;

/**
 * 进程内的小缓存：正在进行的网络电话页（收起到后台时记下的页面类名），悬浮电话按钮据此回到通话
 */
public class SysCache {

    private static volatile String agreementCall;

    private SysCache() {
    }

    public static String getAgreementCall() {
        return agreementCall;
    }

    public static void setAgreementCall(String activityName) {
        agreementCall = activityName;
    }
}
