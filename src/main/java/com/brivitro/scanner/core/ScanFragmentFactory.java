package com.brivitro.scanner.core;

import com.brivitro.scanner.base.ScannerBaseFragment;

/**
 * 按扫描方式创建相机扫描区。
 * isCloseSwiftScan 为 false 时原本可用授权的 Swift 解码引擎；该引擎只在已授权的设备上存在
 * （授权服务从不授权），故一律用相机 + ZXing 识别。
 */
public class ScanFragmentFactory {

    private ScanFragmentFactory() {
    }

    public static ScannerBaseFragment create(boolean multi, int scanType, boolean isCloseSwiftScan) {
        return ScannerBaseFragment.newInstance(multi, scanType);
    }
}
