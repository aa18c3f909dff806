package com.brivitro.ztohand.common.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.scanner.ScannerHelper;
import com.evrovel.zto.sys.R;

/**
 * 扫一个运单号交回调用页：打开扫码页，扫到的单号（checkBillRule 时须合单号规则）以 EXTRA_DATA 随
 * RESULT_OK 返回；没扫就返回或单号不合规则时为 RESULT_CANCELED。路由 /scanner/ScanQrCode（实名页扫寄件人的实名码，
 * fromRealname）打开时不查单号规则，码另以 "data" 返回，那是这些调用页读的键
 */
@Route(path = "/scanner/ScanQrCode")
public class ScanBillCodeActivity extends Activity {

    public static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String EXTRA_HINT = "EXTRA_HINT";
    private static final String EXTRA_CHECK_RULE = "EXTRA_CHECK_RULE";

    private boolean resumedOnce;

    /**
     * hint：扫码页的标题，可为 null
     */
    public static void startForResult(Activity activity, String hint, boolean checkBillRule, int requestCode) {
        Intent intent = new Intent(activity, ScanBillCodeActivity.class);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_CHECK_RULE, checkBillRule);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        ScannerHelper.getInstance().scan(this, getIntent().getStringExtra(EXTRA_HINT), this::onScanned);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 扫码页关闭回到这里还没有单号：用户没扫就返回了
        if (resumedOnce && !isFinishing()) {
            finish();
        }
        resumedOnce = true;
    }

    void onScanned(String billCode) {
        if (getIntent().getBooleanExtra(EXTRA_CHECK_RULE, false) && !RuleUtil.allBillRule(billCode)) {
            SoundUtil.play(com.brivitro.voip.R.raw.wrong);
            ToastUtil.show(this, getString(R.string.error_waybill_not));
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, billCode).putExtra("data", billCode));
        }
        finish();
    }
}
