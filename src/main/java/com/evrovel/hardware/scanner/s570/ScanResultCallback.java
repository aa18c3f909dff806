/*
 * Handles one decode result for an S570ScannerManager. It halts the manager's cycle scan, passes
 * the trimmed barcode to the manager's scanListener, and stops the manager. When auto-scan is on,
 * it then waits and restarts cycle scanning.
 */
package com.evrovel.hardware.scanner.s570;

import android.util.Log;

import com.evrovel.hardware.scanner.ScannerConfig;
import com.jallelin.api.MinePresenter;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

class ScanResultCallback implements MinePresenter.ResultCallback {
    ScanResultCallback(S570ScannerManager serial) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        serialPortUtil = serial;
    }

    @Override
    public void onGetResult(String result) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d("gkdebug", "onGetResult)");
        // Cycle scanning is stopped first, even when there is no listener or the result is null.
        serialPortUtil.getScanStack().stopCycleScan();//停止扫描
        if (serialPortUtil.scanListener != null && result != null) {
            String str = result.trim();
            serialPortUtil.scanListener.getScanData(str);
            Log.d("gkdebug", "barcode=" + str);
            try {
                serialPortUtil.stop();
            } catch (Exception e) {
            }
        }
        if (ScannerConfig.isAutoScan) {
            try {
                // The sleep blocks the thread delivering this callback for autoScanWaitTime ms. An
                // interrupt only cuts the wait short; the restart still happens.
                Thread.sleep(ScannerConfig.autoScanWaitTime);
            } catch (InterruptedException e) {
            }
            serialPortUtil.getScanStack().startCycleScan();//开始扫描
        }
    }

    final S570ScannerManager serialPortUtil;
}
