/*
 * Reads a barcode broadcast, stops the cyclic scan on the shared Ur1WeiScannerUtil and marks it
 * idle. It then turns the barcode bytes into a string, hands that string to the util's parent,
 * and, when auto scan is configured and still allowed, restarts the cycle after a delay. All state
 * it reads and writes lives on the util passed to the constructor.
 */
package com.evrovel.hardware.scanner.ur;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrovel.hardware.scanner.ScannerConfig;

class Ur1WeiScanReceiver extends BroadcastReceiver {
    final Ur1WeiScannerUtil util;

    Ur1WeiScanReceiver(Ur1WeiScannerUtil util) {
        this.util = util;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stopping first keeps the cycle from firing again while this result is being handled.
        util.mHandler.stopCycleScan();
        util.isScanning = false;
        intent.getByteArrayExtra("barocode");
        byte[] barBcrcode = intent.getByteArrayExtra("barcode");
        int barLength = intent.getIntExtra("length", 0);
        byte temp = intent.getByteExtra("barcodeType", (byte) 0);
        Log.i("debug", "----codetype--" + temp);
        // Only the first length bytes are used, decoded with the platform default charset; with no
        // length extra, the default 0 yields an empty string.
        util.barcodeStr = new String(barBcrcode, 0, barLength);
        if (util.parent != null) {
            util.parent.getScanData(util.barcodeStr);
        }

        if (ScannerConfig.isAutoScan) {
            if (util.isCanAutoScan) {
                // Waits on the main looper, not in onReceive; a close during the wait ends the auto scan.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (util.isCanAutoScan) {
                            util.mHandler.startCycleScan();
                        }
                    }
                }, ScannerConfig.autoScanWaitTime);
            }
        }
    }
}
