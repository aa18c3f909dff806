package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.content.Intent;

import com.brivitro.ztohand.net.test.NetTestingActivity;

/**
 * 网络诊断：打开网络检测页（网关、DNS、各服务地址的连通情况）
 */
public class ExternalShell {

    public static void openMobilePingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NetTestingActivity.class));
    }
}
