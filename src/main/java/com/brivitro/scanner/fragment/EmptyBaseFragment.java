package com.brivitro.scanner.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivitro.scanner.R;

/**
 * 不带界面的扫码 Fragment：识别到的码原样交给 OnScanListener
 */
public class EmptyBaseFragment extends BaseScannerFragment<String> {

    public interface OnScanListener {
        void onScan(String code);
    }

    private OnScanListener onScanListener;

    public void setOnScanListener(OnScanListener listener) {
        this.onScanListener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_scan_empty;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onBillScanned(String billCode, Bitmap bitmap) {
        if (onScanListener != null) {
            onScanListener.onScan(billCode);
        }
        continueScan(500);
    }
}
