package com.brivitro.scanner.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brivitro.base.ui.BaseFragment;

import java.util.List;

/**
 * 覆盖在扫码页相机画面上的 Fragment：扫码页识别到码后交给它（单扫 onScanResult，批扫 onScanResults），
 * 它处理完调 restartScanDelayed 继续识别；返回键为 onCancel，“完成”为 onConfirm。
 */
public abstract class ScanBaseFragment<T> extends BaseFragment {

    /**
     * 开始识别（相机打开后）
     */
    public void onScanStart() {
    }

    /**
     * 扫码结束（扫码页关闭前）
     */
    public void onScanStop() {
    }

    /**
     * 单扫识别到一个码；默认继续识别
     */
    public void onScanResult(T data, Bitmap bitmap) {
        restartScanDelayed(0);
    }

    /**
     * 批扫识别到一帧中的多个码；默认逐个按单扫处理
     */
    public void onScanResults(List<T> data, Bitmap bitmap) {
        if (data == null || data.isEmpty()) {
            restartScanDelayed(0);
            return;
        }
        for (T item : data) {
            onScanResult(item, bitmap);
        }
    }

    /**
     * 相机出错（打不开、没有权限）
     */
    public void onScanError(Exception e) {
    }

    /**
     * 返回：默认关闭扫码页
     */
    public void onCancel() {
        finishHost();
    }

    /**
     * 完成：默认关闭扫码页
     */
    public void onConfirm() {
        finishHost();
    }

    /**
     * 是否拦下返回键（有未保存的数据时由子类确认）
     */
    public boolean isEmpty() {
        return true;
    }

    public void restartScanDelayed(long delay) {
        if (getScanHost() != null) {
            getScanHost().resumeScan(delay);
        }
    }

    public void pauseScan() {
        if (getScanHost() != null) {
            getScanHost().pauseScan();
        }
    }

    public boolean isMultiScan() {
        return getScanHost() != null && getScanHost().isMultiScan();
    }

    /**
     * 扫码页的单扫/批扫切换到了 multi
     */
    public void onScanModeChanged(boolean multi) {
    }

    protected ScanHost getScanHost() {
        return getActivity() instanceof ScanHost ? (ScanHost) getActivity() : null;
    }

    protected void finishHost() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            onScanStop();
            activity.finish();
        }
    }
}
