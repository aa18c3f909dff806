/*
 * Receives a list of typed scan results together with a bitmap.
 */
package com.brivitro.scanner.core;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 扫描结果回调
 */
public interface ScanResultListener<T> {

    void onScanResult(List<T> resList, Bitmap bitmap);
}
