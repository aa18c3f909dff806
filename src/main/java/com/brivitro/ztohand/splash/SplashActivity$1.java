package com.brivitro.ztohand.splash;

import com.brivitro.base.utils.ShareManager;

/**
 * 启动页停留后：首次启动先征得隐私政策同意，已同意过则直接申请权限。
 */
class SplashActivity$1 implements Runnable {

    /** 已同意隐私政策 */
    static final String KEY_PRIVACY_AGREED = "KEY_PRIVACY_AGREED";

    final SplashActivity this$0;

    SplashActivity$1(SplashActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        if (this$0.isFinishing()) {
            return;
        }
        if (ShareManager.getInstance().getBoolean(KEY_PRIVACY_AGREED)) {
            this$0.requestPermissions();
        } else {
            this$0.showPrivacyDialog();
        }
    }
}
