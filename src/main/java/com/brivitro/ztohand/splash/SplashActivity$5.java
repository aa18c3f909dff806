package com.brivitro.ztohand.splash;

import com.brivitro.base.location.GPSManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.service.GpsLocationUploader;

/**
 * 定位权限已授予：先定一次位（之后的页面读 GPSManager 的最近定位），再按系统参数（APP_SYSTEM
 * 下发的定位与上报间隔，毫秒）开始定位与定时上报。
 */
class SplashActivity$5 implements Runnable {
    final SplashActivity this$0;

    SplashActivity$5(SplashActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        GPSManager.getInstance().requestSingleLocation(location -> { });
        ShareManager shareManager = ShareManager.getInstance();
        GpsLocationUploader uploader = GpsLocationUploader.getInstance();
        uploader.startLocation(MyApp.getInstance(), shareManager.getInt("UpLocationSwtich") / 1000);
        uploader.startTimer(shareManager.getInt("UpLocationIntervalTime") / 1000);
    }
}
