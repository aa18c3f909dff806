package com.brivitro.ztohand.web.newweb;

import android.app.Activity;

import com.brivitro.scanner.ScannerHelper;
import com.brivitro.ztohand.web.bridge.WebBridgeManager;

/**
 * H5 扫码（scanCode）：扫到的码交给所在 H5 页面的 JS 回调函数 callBack(码, 请求类型)
 */
public class ScanBarAct {

    public static void toScanBar(Activity activity, String callBack, int requestCode, String billInfo) {
        ScannerHelper.getInstance().scan(activity, billInfo, code -> {
            WebBridgeManager.getInstance().evaluate(activity,
                    String.format("javascript:if(typeof %1$s != 'undefined'){ %1$s('%2$s', %3$d) }", callBack, XWebController.jsEscape(code), requestCode));
        });
    }
}
