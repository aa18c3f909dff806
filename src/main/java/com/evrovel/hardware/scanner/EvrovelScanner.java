/*
 * Wraps a concrete Scanner and adds auto-scan handling on top of it. The constructor chooses an
 * EvrovelTestScan or an EvrovelCycleScan as cycle control, depending on ScannerConfig.isTest,
 * hands it to the wrapped scanner and starts InitData. Most methods forward to the wrapped
 * scanner. scan reads the static ScannerConfig flags on every call to decide whether to stop, do
 * nothing, run one scan or start the cycle loop. close releases the loop before closing the
 * hardware.
 */
package com.evrovel.hardware.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrovel.hardware.DeviceType;
import com.evrovel.hardware.HardwareManager;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class EvrovelScanner implements Scanner {
   private Scanner scanner;
   private Scanner2Wei scanner2Wei = null;
   private InitData initData;
   public boolean isNeedPreView = false;
   private boolean is2Wei = false;
   public CycleScanControl cs;
   Context context;
   private boolean hasOpen = false;

   static Context access$000(EvrovelScanner scanner) {
      if (0 != 0) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return scanner.context;
   }

   public EvrovelScanner(Scanner scanner2, boolean is2Wei_, Context context) {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // With a null scanner nothing is set up: context, cs and initData keep their null defaults.
      if (scanner2 != null) {
         this.context = context;
         this.scanner = scanner2;
         this.is2Wei = is2Wei_;
         if (is2Wei_) {
            // The cast requires that a scanner flagged as 2Wei really implements Scanner2Wei;
            // otherwise a ClassCastException is thrown here.
            this.scanner2Wei = (Scanner2Wei)scanner2;
         }

         if (scanner2 != null) {
            if (ScannerConfig.isTest) {
               this.cs = new EvrovelTestScan(scanner2);
            } else {
               this.cs = new EvrovelCycleScan(scanner2);
            }
         }

         // setCycleScanControl ignores its argument and always passes this.cs, so cs must be
         // assigned before this call.
         this.setCycleScanControl(this.cs);
         this.initData = new InitData();
         this.initData.init(context);
      }

   }

   @Override
   public void cycleScan() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // Goes straight to the wrapped scanner, skipping the stop, mode and auto-scan checks that
      // scan applies.
      this.scanner.scan();
   }

   @Override
   public void scan() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      Log.d("gkdebug", "isStopScan=" + ScannerConfig.isStopScan);
      // While isStopScan is set, no scan happens. Instead it notifies HardwareManager, drops the
      // listener and posts EvrovelScanner$1 to the main thread.
      if (ScannerConfig.isStopScan) {
         HardwareManager.getInstance().sendMsg();
         this.setScannerListener(null);
         (new Handler(Looper.getMainLooper())).post(new EvrovelScanner$1(this));
         Log.d("gkdebug", "isendMsg");
      } else if (ScannerConfig.scanControlMode != 1 && this.scanner != null) {
         // In auto mode a 100 ms pause comes first. When DeviceType.TYPE is 16, one direct scan
         // runs. Otherwise the loop starts only if it is not already cycling, so repeated scan
         // calls don't stack loops.
         if (ScannerConfig.isAutoScan) {
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
               // an interrupted delay only shortens the wait
            }

            if (DeviceType.TYPE == 16) {
               this.scanner.scan();
            } else if (!this.cs.isCycleScanning()) {
               this.cs.startCycleScan();
            }
         } else {
            // Manual mode runs one scan on the wrapped scanner per call.
            this.scanner.scan();
         }
      }

   }

   public void sendAutoScanState(boolean autoRun) {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // Broadcast "com.evrovel.action.AutoScanState" carries the boolean extra "autoScan".
      Intent intent = new Intent("com.evrovel.action.AutoScanState");
      intent.putExtra("autoScan", autoRun);
      this.context.sendBroadcast(intent);
   }

   @Override
   public void close() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      if (this.scanner != null) {
         // The null check on scanner also covers cs, which is set only when scanner is non-null;
         // the loop is released before the hardware is closed.
         this.cs.releaseCycleScan();
         this.scanner.close();
      }

      // initData is null only when the constructor received a null scanner.
      if (this.initData != null) {
         this.initData.cancel();
      }

   }

   @Override
   public void open() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      if (this.scanner != null) {
         this.scanner.open();
      }

   }

   @Override
   public void setScannerListener(ScannerListener scannerListener) {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // Unlike stop and open, this has no null check, so it needs a wrapper built with a non-null
      // scanner.
      this.scanner.setScannerListener(scannerListener);
   }

   public void takePicture() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // All three conditions must hold; a non-null scanner2Wei already implies that is2Wei was
      // true in the constructor.
      if (this.scanner2Wei != null && ScannerConfig.isNeedTakPicture() && this.is2Wei) {
         this.scanner2Wei.takePicture();
      }

   }

   public void preView() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      if (this.scanner2Wei != null) {
         this.scanner2Wei.preView();
      }

   }

   @Override
   public void stop() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      if (this.scanner != null) {
         this.scanner.stop();
      }

   }

   @Override
   public void removeScannerListener() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      if (this.scanner != null) {
         // Listeners are removed by passing null, the same call scan makes when isStopScan is set.
         this.scanner.setScannerListener(null);
      }

   }

   @Override
   public void setCycleScanControl(CycleScanControl cycleScanControl) {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      if (this.scanner != null) {
         this.scanner.setCycleScanControl(this.cs);
      }

   }

   @Override
   public void getSn(GetSnListener geekSnListener) {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // Needs a wrapper built with a non-null scanner, like setScannerListener.
      this.scanner.getSn(geekSnListener);
   }
}
