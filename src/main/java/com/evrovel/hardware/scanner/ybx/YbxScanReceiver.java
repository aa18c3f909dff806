/*
 * Reads a barcode broadcast for a YBXScanner and marks the scanner idle. When the decoded text is
 * not empty, it stops the scanner's cycle, passes the text to the parent and, if auto scan is
 * configured, restarts the cycle after a delay. An empty result only clears the scanning flag.
 * State is shared through the scanner passed to the constructor.
 */
package com.evrovel.hardware.scanner.ybx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrovel.hardware.scanner.ScannerConfig;

class YbxScanReceiver extends BroadcastReceiver {
    final YBXScanner scanner;

    YbxScanReceiver(YBXScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is cleared before any check, so even an empty result leaves the scanner idle.
        scanner.isScanning = false;
        byte[] barBcrcode = intent.getByteArrayExtra("barcode");
        int barLength = intent.getIntExtra("length", 0);
        byte temp = intent.getByteExtra("barcodeType", (byte) 0);
        Log.i("debug", "----codetype--" + temp);
        // Only the first length bytes are used; a missing length extra gives 0 and an empty
        // string, which the next check ignores.
        scanner.barcodeStr = new String(barBcrcode, 0, barLength);
        // The null test never fails after a constructor call; the length test is what filters
        // empty scans.
        if (scanner.barcodeStr != null && scanner.barcodeStr.length() > 0) {

            if (scanner.mHandler != null) {
                scanner.mHandler.stopCycleScan();
            }
            if (scanner.parent != null) {
                scanner.parent.getScanData(scanner.barcodeStr);
            }

            if (ScannerConfig.isAutoScan) {
                // Waits on the main looper, not in onReceive.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The handler is checked again when the delay ends, since it may be gone
                        // by then.
                        if (scanner.mHandler != null) {
                            scanner.mHandler.startCycleScan();
                        }
                    }
                }, ScannerConfig.autoScanWaitTime);
            }
        }
    }
}
