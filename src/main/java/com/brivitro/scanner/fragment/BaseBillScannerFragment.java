package com.brivitro.scanner.fragment;

import android.graphics.Bitmap;

import com.brivitro.base.ui.widget.ZTOAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * （BaseScannerFragment 的内容，不带类型参数，以便按原始类型继承 BaseScannerFragment 的子类也能覆盖
 * 这里带泛型参数的方法）
 * 单号扫描 Fragment：识别结果按单号交给 onBillScanned / onBatchScanned，
 * 处理完 continueScan 继续；返回为 onExit，完成为 onDone。
 * multiAble 为批扫（扫码页切换时更新）；lastRepeatTime / lastRepeatBillCode 供子类做重复提示节流。
 */
public abstract class BaseBillScannerFragment extends ScanBaseFragment<String> {

    protected boolean multiAble;
    protected long lastRepeatTime;
    protected String lastRepeatBillCode = "";

    @Override
    public void onScanResult(String data, Bitmap bitmap) {
        onBillScanned(data == null ? "" : String.valueOf(data), bitmap);
    }

    @Override
    public void onScanResults(List<String> data, Bitmap bitmap) {
        List<String> codes = new ArrayList<>();
        if (data != null) {
            for (String item : data) {
                if (item != null) {
                    codes.add(String.valueOf(item));
                }
            }
        }
        onBatchScanned(codes, bitmap);
    }

    @Override
    public void onScanError(Exception e) {
        onError(e);
    }

    @Override
    public void onCancel() {
        onExit();
    }

    @Override
    public void onConfirm() {
        onDone();
    }

    @Override
    public void onScanModeChanged(boolean multi) {
        multiAble = multi;
    }

    /**
     * 单扫到一个单号；默认继续识别
     */
    public void onBillScanned(String billCode, Bitmap bitmap) {
        continueScan(0);
    }

    /**
     * 批扫到的单号；默认逐个按单扫处理第一个
     */
    public void onBatchScanned(List<String> billCodes, Bitmap bitmap) {
        if (billCodes == null || billCodes.isEmpty()) {
            continueScan(0);
        } else {
            onBillScanned(billCodes.get(0), bitmap);
        }
    }

    public void onExit() {
        finishHost();
    }

    public void onDone() {
        finishHost();
    }

    public void onError(Exception ex) {
    }

    public void continueScan(long delay) {
        restartScanDelayed(delay);
    }

    /**
     * 有已扫数据时确认退出；确认后依次执行 afterExit，再关闭扫码页
     */
    public void confirmExit(final Runnable... afterExit) {
        if (getActivity() == null) {
            return;
        }
        pauseScan();
        new ZTOAlertDialog(getActivity())
                .setMessage("已扫描的单号还未提交，确定退出吗？")
                .setNegativeCharSequence("取消")
                .setPositiveCharSequence("退出")
                .setOnNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                    continueScan(0);
                })
                .setOnPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    if (afterExit != null) {
                        for (Runnable runnable : afterExit) {
                            runnable.run();
                        }
                    }
                    finishHost();
                })
                .show();
    }
}
