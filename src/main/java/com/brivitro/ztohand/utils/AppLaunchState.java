package com.brivitro.ztohand.utils;

/**
 * 启动状态：本次进程是否经由启动页进入
 */
public class AppLaunchState {

    /**
     * 启动页进入主页前置为 true
     */
    public static boolean launchedFromSplash;

    /**
     * 启动页创建时调用，重新开始一次启动
     */
    public static void init() {
        launchedFromSplash = false;
        AppStartupHelper.notifyAppStart();
    }
}
