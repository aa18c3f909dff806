package com.brivitro.ztohand.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.fragment.BaseScannerFragment;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 扫一个运单号：不符合运单号规则的码提示后继续扫，符合的交给回调并关闭扫码页
 * （录单页填单号、搜索页查单号）
 */
public class BillCodeScanFragment extends BaseScannerFragment<String> {

    public interface OnScanListener {
        void onScan(String billCode);
    }

    public interface OnResultCallback {
        void codes(String code);
    }

    private OnScanListener onScanListener;
    private OnResultCallback onResultCallback;
    private ScannerHelper.OnScanResultListener onScanResultListener;
    private TextView tvLastCode;

    public static BillCodeScanFragment newInstance() {
        return new BillCodeScanFragment();
    }

    public void setOnScanListener(OnScanListener listener) {
        this.onScanListener = listener;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    public void setOnScanResultListener(ScannerHelper.OnScanResultListener listener) {
        this.onScanResultListener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bill_code_scan;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvLastCode = mRootView.findViewById(R.id.tvBillCodeScanHint);
    }

    @Override
    public void onBillScanned(String billCode, Bitmap bitmap) {
        String code = billCode == null ? "" : billCode.trim();
        if (!RuleUtil.allBillRule(code)) {
            SoundUtil.play(R.raw.wrong);
            if (tvLastCode != null) {
                tvLastCode.setText(getString(R.string.bill_code_scan_invalid, code));
            }
            toast(R.string.zto_waybill_hint);
            continueScan(500);
            return;
        }
        SoundUtil.play(R.raw.right);
        deliver(code);
        finishHost();
    }

    @Override
    public void onBatchScanned(List<String> billCodes, Bitmap bitmap) {
        List<String> valid = new ArrayList<>();
        for (String code : billCodes) {
            if (RuleUtil.allBillRule(code)) {
                valid.add(code.trim());
            }
        }
        if (valid.isEmpty()) {
            onBillScanned(billCodes.isEmpty() ? "" : billCodes.get(0), bitmap);
            return;
        }
        onBillScanned(valid.get(0), bitmap);
    }

    private void deliver(String code) {
        if (onScanListener != null) {
            onScanListener.onScan(code);
        }
        if (onResultCallback != null) {
            onResultCallback.codes(code);
        }
        if (onScanResultListener != null) {
            onScanResultListener.onResult(new ArrayList<>(Collections.singletonList(code)));
        }
    }
}
