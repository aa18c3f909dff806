/*
 * Extends ResultCallback with start and finish signals and successes that also carry a bitmap.
 */
package com.brivitro.scanner.callback;

import android.graphics.Bitmap;

import java.util.List;

public interface ScanResultCallback extends ResultCallback {

    void onStart();

    void onBitmapSuccess(String data, Bitmap bitmap);

    void onBitmapSuccessList(List<String> data, Bitmap bitmap);

    void onFinish();

}
