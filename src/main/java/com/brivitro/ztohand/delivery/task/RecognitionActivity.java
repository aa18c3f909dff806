package com.brivitro.ztohand.delivery.task;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.framework.mixscan.MixScanner;

/**
 * 派件列表的识别扫描：打开混合扫描页（运单条码 + 手机号，/phoneNumber/MixScanner）
 */
public final class RecognitionActivity {

    private RecognitionActivity() {
    }

    public static void startDeliveryListRecognition(Activity activity) {
        ARouter.getInstance().build("/phoneNumber/MixScanner")
                .withString("scanType", "delivery")
                .withString("scanMode", MixScanner.SCAN_ALL)
                .navigation(activity);
    }
}
