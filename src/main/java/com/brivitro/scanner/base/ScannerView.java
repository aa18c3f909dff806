/*
 * Callbacks a scanner fragment uses to switch between single, batch and gun modes, deliver camera
 * or gun barcodes and refresh the selection text.
 */
package com.brivitro.scanner.base;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 扫描结果回调与扫描模式切换
 */
public interface ScannerView<T> {

    void changeScanner(boolean singleMode);

    void onScanGunResult(List<String> barcodes, boolean fromPda);

    void changeToPdaScan();

    void onScanResult(List<T> barcodes, Bitmap photo, boolean success);

    void setSelectedText();
}
