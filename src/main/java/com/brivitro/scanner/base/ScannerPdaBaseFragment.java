package com.brivitro.scanner.base;

import android.os.Bundle;
import android.view.View;

import com.brivitro.scanner.R;

/**
 * 扫描枪模式的扫描区：不开相机，单号由扫描枪（PdaScanManager）交给宿主；列表照常显示
 */
public class ScannerPdaBaseFragment extends ScannerBaseFragment {

    public static ScannerPdaBaseFragment newInstance(int scanType) {
        ScannerPdaBaseFragment fragment = new ScannerPdaBaseFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SCAN_TYPE, scanType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initScanArea() {
        cameraPreview.setVisibility(View.GONE);
        tvScanHint.setText(R.string.scan_hint_pda);
    }

    @Override
    protected boolean isCurrentMode(int mode) {
        return mode == ScanMode.PDA_SCAN;
    }

    @Override
    public void reScan() {
        // 扫描枪随时可扫，无需恢复
    }
}
