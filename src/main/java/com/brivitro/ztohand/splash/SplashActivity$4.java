package com.brivitro.ztohand.splash;

/**
 * 必需权限已授予：再申请定位权限（可拒绝），同时按启动意图继续。
 */
class SplashActivity$4 implements Runnable {
    final SplashActivity this$0;

    SplashActivity$4(SplashActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        this$0.requestLocationPermission();
        this$0.handleLaunchIntent();
    }
}
