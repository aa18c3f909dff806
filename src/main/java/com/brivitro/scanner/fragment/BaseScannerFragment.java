package com.brivitro.scanner.fragment;

/**
 * 单号扫描 Fragment（内容见 BaseBillScannerFragment）；T 为识别结果的类型，单号扫描都是 String
 */
public abstract class BaseScannerFragment<T> extends BaseBillScannerFragment {
}
