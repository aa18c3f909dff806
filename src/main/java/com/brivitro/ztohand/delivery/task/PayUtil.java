package com.brivitro.ztohand.delivery.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.ztohand.app.AppConfig;

/**
 * 充值：打开钱包页（scene 为页面标题）
 */
final class PayUtil {

    private PayUtil() {
    }

    static void toGreen(String scene) {
        ARouter.getInstance().build("/web/webView").withString("_title", scene)
                .withString("_url", AppConfig.getInstance().getWalletUrl()).navigation();
    }
}
