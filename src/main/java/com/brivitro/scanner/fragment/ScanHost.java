package com.brivitro.scanner.fragment;

/**
 * 扫码页给覆盖在相机画面上的 Fragment 用的能力
 */
public interface ScanHost {

    /**
     * delay 毫秒后继续识别
     */
    void resumeScan(long delay);

    /**
     * 暂停识别（弹框等待时）
     */
    void pauseScan();

    /**
     * 当前是否批扫
     */
    boolean isMultiScan();

    /**
     * 切换单扫/批扫
     */
    void setMultiScan(boolean multi);
}
