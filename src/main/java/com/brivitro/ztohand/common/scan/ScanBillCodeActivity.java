package com.brivitro.ztohand.common.scan;

import android.app.Activity;

import com.brivitro.scanner.ScannerActivity;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.config.ScanOptions;

/**
 * 扫一个运单号交回打开它的页面：扫码页（{@link ScannerActivity}）关闭时结果在 onActivityResult 的
 * {@link ScannerActivity#EXTRA_DATA} 里
 */
public final class ScanBillCodeActivity {

    private ScanBillCodeActivity() {
    }

    /**
     * @param title       扫码页标题，为空时用默认
     * @param singleScan  只扫一个（不显示连续扫）
     * @param requestCode 回到 onActivityResult 的请求码
     */
    public static void startForResult(Activity activity, String title, boolean singleScan, int requestCode) {
        ScanOptions options = new ScanOptions();
        options.setSingleScan(singleScan).setCloseOnScan(true);
        if (title != null) {
            options.setTitle(title);
        }
        ScannerHelper.getInstance().startScanForResult(activity, options, requestCode);
    }
}
