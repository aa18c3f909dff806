package com.brivitro.ztohand.ui.scanner;

import android.content.Context;

import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.config.ScanOptions;
import com.brivitro.ztohand.ui.BillCodeScanFragment;

/**
 * 扫一个运单号交给回调（如一键签收里改某一票的单号）；不符合运单号规则的码不回调
 */
public class ScannerLauncher {

    /**
     * 扫码结果：code 为单号，出错时 e 不为空
     */
    public interface Callback {
        void onResult(String code, Exception e);
    }

    public void launch(Context context, final Callback callback) {
        ScanOptions options = new ScanOptions().setTitle("扫描运单号").setSingleScan(true);
        BillCodeScanFragment fragment = BillCodeScanFragment.newInstance();
        fragment.setOnScanListener(code -> callback.onResult(code, null));
        options.setFragment(fragment);
        ScannerHelper.getInstance().startScan(context, options);
    }
}
