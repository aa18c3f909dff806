/*
 * Holds process-wide scanner settings as static fields, given starting values in a static
 * initializer that runs once when the class is first used. Most fields are public and written
 * directly. The picture flag and the KSCamareView sit behind accessors, and setNeedTakPicture also
 * passes the flag to GKDeviceControler, so both stay in step. The SCANNER_TYPE_ constants number
 * scanner models from 0 to 21 for scannerType.
 */
package com.evrovel.hardware.scanner;

import android.content.Context;
import android.os.Environment;

import com.evrovel.hardware.scanner.gk.GKDeviceControler;
import com.evrovel.hardware.scanner.kuaiShou.been.KSCamareView;

import java.io.File;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Static settings shared across the process. EvrovelScanner and the cycle loop read them on every
 * call, so a change applies from the next scan or pass.
 */
public class ScannerConfig {
   public static String version;
   /**
    * Pause in ms before the next cycle pass once isGetData is true; it starts at 100.
    */
   public static int autoScanWaitTime;
   private static boolean isNeedTakePicture;
   /**
    * scan uses it to choose between one scan and the cycle loop; clearing it stops the loop at its
    * next check.
    */
   public static boolean isAutoScan;
   /**
    * Read only in the EvrovelScanner constructor, so a later change does not affect wrappers that
    * already exist.
    */
   public static boolean isTest;
   public static boolean isFirstScan;
   public static int scannerType;
   public static boolean is2Wei;
   /**
    * A value of 1 turns EvrovelScanner.scan into a no-op.
    */
   public static int scanControlMode;
   public static boolean isPacket;
   /**
    * Built from the external storage root plus "temp" and a trailing separator, so a file name can
    * be appended directly.
    */
   public static final String DEFAULT_SAVE_IMAGE_PATH_TEMP;
   /**
    * When true, EvrovelScanner.scan skips scanning.
    */
   public static boolean isStopScan;
   private static KSCamareView mks;
   public static final int SCANNER_TYPE_HY1WEI = 0;
   public static final int SCANNER_TYPE_HY2WEI = 1;
   public static final int SCANNER_TYPE_ID2WEI = 2;
   public static final int SCANNER_TYPE_SB2WEI = 3;
   public static final int SCANNER_TYPE_UR1WEI = 4;
   public static final int SCANNER_TYPE_X3001WEI = 5;
   public static final int SCANNER_TYPE_GK = 6;
   public static final int SCANNER_TYPE_SHT2WEI = 7;
   public static final int SCANNER_TYPE_HYM9PLUS = 8;
   public static final int SCANNER_TYPE_XSQZTO = 9;
   public static final int SCANNER_TYPE_ZTO = 10;
   public static final int SCANNER_TYPE_I6200S = 11;
   public static final int SCANNER_TYPE_HT380K = 12;
   public static final int SCANNER_TYPE_GKZ22WEI = 13;
   public static final int SCANNER_TYPE_C71 = 14;
   public static final int SCANNER_TYPE_KT80 = 15;
   public static final int SCANNER_TYPE_L2 = 16;
   public static final int SCANNER_TYPE_EVROVEL_X8 = 17;
   public static final int SCANNER_TYPE_I6310B = 18;
   public static final int SCANNER_TYPE_N5 = 19;
   public static final int SCANNER_TYPE_K2 = 20;
   /**
    * SCANNER_TYPE_N5 (19) and SCANNER_TYPE_n5 (21) differ only in case but are separate values.
    */
   public static final int SCANNER_TYPE_n5 = 21;

   public ScannerConfig() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
   }

   public static void setNeedTakPicture(Context context, boolean s) {
      Exist.started();
      isNeedTakePicture = s;
      GKDeviceControler.setNeedPicture(context, s);
   }

   public static KSCamareView getKs() {
      if (0 != 0) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return mks;
   }

   public static void setKs(KSCamareView ks) {
      Exist.started();
      mks = ks;
   }

   public static boolean isNeedTakPicture() {
      if (0 != 0) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return isNeedTakePicture;
   }

   static {
      if (0 != 0) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      version = "2.02";
      autoScanWaitTime = 100;
      isNeedTakePicture = false;
      isAutoScan = false;
      isTest = false;
      isFirstScan = true;
      scannerType = 0;
      is2Wei = false;
      scanControlMode = 0;
      isPacket = false;
      DEFAULT_SAVE_IMAGE_PATH_TEMP = Environment.getExternalStorageDirectory() + File.separator + "temp" + File.separator;
      isStopScan = false;
   }
}
