/*
 * A background loop for one EvrovelCycleScan. run raises the owner's flag through access$002,
 * stamps the time through access$102, and repeats passes while access$000 and
 * ScannerConfig.isAutoScan both hold. The static EvrovelCycleScan.isGetData links passes: it is
 * cleared after cycleScan, set when the flag drops during polling, and it picks the next pause.
 */
package com.evrovel.hardware.scanner;

import android.os.Build;
import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Runnable bound to one EvrovelCycleScan. Each pass stops the scanner, waits, calls cycleScan, then
 * polls for up to about 2.4 s before starting the next pass.
 */
class EvrovelCycleScan$1 implements Runnable {
   final EvrovelCycleScan this$0;

   EvrovelCycleScan$1(EvrovelCycleScan scan) {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      this.this$0 = scan;
   }

   @Override
   public void run() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      EvrovelCycleScan.access$002(this.this$0, true);
      EvrovelCycleScan.access$102(this.this$0, System.currentTimeMillis());

      while(EvrovelCycleScan.access$000(this.this$0) && ScannerConfig.isAutoScan) {
         EvrovelCycleScan.access$200(this.this$0).stop();

         try {
            if (Build.MODEL.equals("G1")) {
               if (EvrovelCycleScan.isGetData) {
                  // Restamping here makes the G1 gap below count from the last pass that followed
                  // data.
                  EvrovelCycleScan.access$102(this.this$0, System.currentTimeMillis());
                  Thread.sleep(ScannerConfig.autoScanWaitTime);
               } else {
                  EvrovelCycleScan.access$302(this.this$0, System.currentTimeMillis());
                  // With stamps 1000 and 7000 ms, the 6000 ms gap is compared with access$400: a
                  // smaller access$400 gives a 5000 ms pause, otherwise 800 ms.
                  if (EvrovelCycleScan.access$400(this.this$0) < EvrovelCycleScan.access$300(this.this$0) - EvrovelCycleScan.access$100(this.this$0)) {
                     Thread.sleep(5000L);
                  } else {
                     Thread.sleep(800L);
                  }
               }
            } else if (EvrovelCycleScan.isGetData) {
               Thread.sleep(ScannerConfig.autoScanWaitTime);
            } else {
               Thread.sleep(150L);
            }

            // Rechecked because the sleep may span a stop; without it cycleScan could fire after
            // the loop was told to end.
            if (EvrovelCycleScan.access$000(this.this$0) && ScannerConfig.isAutoScan) {
               EvrovelCycleScan.access$200(this.this$0).cycleScan();
               EvrovelCycleScan.isGetData = false;
            }

            // A drop of the flag ends the wait early and marks isGetData, so a later pass waits
            // autoScanWaitTime instead of the short pause.
            for(int i = 0; i < 800; ++i) {
               if (!EvrovelCycleScan.access$000(this.this$0)) {
                  EvrovelCycleScan.isGetData = true;
                  break;
               }

               Thread.sleep(3L);
            }
         } catch (InterruptedException e) {
            // An interrupt is only logged; the while loop keeps running while both of its
            // conditions hold.
            Log.i("testscan", " scanner.InterruptedException e4" + e);
         }
      }

   }
}
