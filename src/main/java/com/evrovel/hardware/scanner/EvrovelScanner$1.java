package com.evrovel.hardware.scanner;

import android.widget.Toast;

/**
 * Posted to the main thread when a scan is asked for while the device is stopped: tells the user.
 */
class EvrovelScanner$1 implements Runnable {
    final EvrovelScanner this$0;

    EvrovelScanner$1(EvrovelScanner scanner) {
        this.this$0 = scanner;
    }

    @Override
    public void run() {
        Toast.makeText(EvrovelScanner.access$000(this$0), "设备已停用，无法扫描", Toast.LENGTH_SHORT).show();
    }
}
