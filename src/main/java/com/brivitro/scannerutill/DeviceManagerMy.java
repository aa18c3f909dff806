/*
 * Works out which vendor a handheld belongs to from its model string, picks a matching scanner
 * driver, and sends settings changes to the system as broadcasts. getManufacturer reads the static
 * DEVICE_ID model, checks a few special models first, then looks the model up in a table built
 * once in the static initializer, and may still downgrade the answer to unknown. getScanner
 * switches on that result to build an AbstractScanner subclass. The setters each send one
 * broadcast with a single extra. DEVICE_ID is a public, non-final static, so every model check
 * reads whatever value it holds at the time of the call.
 */
package com.brivitro.scannerutill;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.evrovel.hardware.scanner.Scanner;
import com.brivitro.scannerutill.vender.AbstractScanner;
import com.brivitro.scannerutill.vender.GkNewScanner;
import com.brivitro.scannerutill.vender.IWRISTScanner;
import com.brivitro.scannerutill.vender.KLScanner;
import com.brivitro.scannerutill.vender.VELMETIA2Scanner;
import com.brivitro.scannerutill.vender.UnityScanner;
import com.brivitro.scannerutill.vender.UrovoScanner;

import java.util.HashMap;
import java.util.Map;

public class DeviceManagerMy {

    /**
     * Vendor ids that getManufacturer returns and getScanner's switch matches on; they are
     * compared by string equality, so the exact spelling and case matter.
     */
    public static final String DEVICE_EVROVEL = "EVROVEL";
    public static final String DEVICE_KAILI = "KAILI";
    public static final String DEVICE_WANYINGHE = "Wanyinghe";//万应合：N2
    public static final String DEVICE_CFON = "CFON";//芯飞：CFON640
    public static final String DEVICE_XXXX = "XXXX";
    public static final String DEVICE_ZEBRA = "ZEBRA";
    public static final String DEVICE_SEUIC = "SEUIC";
    public static final String DEVICE_VELMETIA = "VELMETIA";
    public static final String DEVICE_VELMETIA2 = "VELMETIA2";
    public static final String DEVICE_NEWLAND = "NEWLAND";//新大陆
    public static final String DEVICE_IWRIST = "IWRIST";
    public static final String DEVICE_UROVO = "UROVO";//优博讯
    public static final String DEVICE_UNKNOW = "UNKNOW";
    /**
     * String values for the status bar, home and menu switches; the scanner switches send real
     * booleans instead.
     */
    private static final String OFF = "off";
    private static final String ON = "on";
    //获取设备型号
    public static String DEVICE_ID = android.os.Build.MODEL;
    /**
     * 关闭扫码
     */
    private static final boolean OFF_SCAN = false;
    /**
     * 打开扫码
     */
    private static final boolean ON_SCAN = true;
    /**
     * Extra names put on the "com.android.service_settings" broadcast; each setter sends exactly
     * one of these keys with one value.
     */
    public static final String SETTING_TIME = "pda_systime";
    public static final String SETTING_SN = "pda_sn";
    public static final String SETTING_APP_INSTALL = "pda_app_install";
    public static final String SETTING_ROOT = "pda_root";
    public static final String SETTING_USB_DEBUD = "pda_usb_debug";
    public static final String SETTING_LOCK_TOUCH = "pda_tp";
    public static final String SETTING_GPS = "pda_gps";
    public static final String SETTING_BROWSER = "pda_browser";
    public static final String SETTING_STATUSBAR = "pda_statusbar";
    public static final String SETTING_HOME = "pda_key_home";
    public static final String SETTING_MENU = "pda_key_menu";
    public static final String SETTING_LOCK_SCREEN = "pda_lock";
    public static final String SETTING_kEY_SOUND = "pda_key_sound";
    public static final String SETTING_kEY_WAKEUP = "pda_key_wakeup";
    public static final String SETTING_NFC = "pda_nfc";

    /**
     * Scanner setting keys carried on the same settings broadcast action as the device keys above.
     */
    public static final String SETTING_SCAN_INTERVAL = "scanner_interval";
    public static final String SETTING_SCAN_CONTINUE = "scanner_scan_continue";
    public static final String SETTING_SCAN_SOUND = "scanner_sound_play";
    public static final String SETTING_SCAN_VIBRATE = "scanner_vibrate";
    public static final String SETTING_SCAN_PREFIX = "scanner_prefix";
    public static final String SETTING_SCAN_SUFFIX = "scanner_suffix";

    /**
     * RECEIVE_SN_DATA has the same value as SETTING_SN, so the serial number uses one key name for
     * sending and receiving.
     */
    public static final String RECEIVE_SN_DATA = "pda_sn";
    public static final String RECEIVE_SCAN_DATA = "data";
    /**
     * Maps an uppercase model name to a vendor id. Keys must be uppercase, because getManufacturer
     * uppercases DEVICE_ID before the lookup, so a mixed-case key could never match.
     */
    static Map<String, String> mDeviceManufacturers;

    static {
        mDeviceManufacturers = new HashMap<String, String>();
        //UROVO
        mDeviceManufacturers.put("I6200S", DEVICE_UROVO);
        mDeviceManufacturers.put("I6200A", DEVICE_UROVO);
        mDeviceManufacturers.put("I6300A", DEVICE_UROVO);
        mDeviceManufacturers.put("V5000S", DEVICE_UROVO);
        mDeviceManufacturers.put("V5100", DEVICE_UROVO);
        mDeviceManufacturers.put("SQ42", DEVICE_UROVO);
        mDeviceManufacturers.put("SQ42T", DEVICE_UROVO);
        mDeviceManufacturers.put("SQ51", DEVICE_UROVO);
        mDeviceManufacturers.put("SQ41", DEVICE_UROVO);
        mDeviceManufacturers.put("I6300", DEVICE_UROVO);
        mDeviceManufacturers.put("SQ26B", DEVICE_UROVO);
        mDeviceManufacturers.put("SQ31Q", DEVICE_UROVO);
        mDeviceManufacturers.put("I6200 SERIES", DEVICE_UROVO);
        mDeviceManufacturers.put("I6310C", DEVICE_UROVO);
        mDeviceManufacturers.put("I6310", DEVICE_UROVO);
        // ZEBRA
        mDeviceManufacturers.put("MC36", DEVICE_ZEBRA);
        //EVROVEL
        mDeviceManufacturers.put("S5", DEVICE_EVROVEL);
        mDeviceManufacturers.put("PE900", DEVICE_EVROVEL);
        mDeviceManufacturers.put("SQ39Q", DEVICE_EVROVEL);
        mDeviceManufacturers.put("S7", DEVICE_EVROVEL);
        mDeviceManufacturers.put("MSM8610", DEVICE_EVROVEL);
        mDeviceManufacturers.put("ZTO-C", DEVICE_EVROVEL);
        mDeviceManufacturers.put("NEOLIX 1-C-G", DEVICE_EVROVEL);
        mDeviceManufacturers.put("X7", DEVICE_EVROVEL);

        //KAILI
        mDeviceManufacturers.put("520", DEVICE_KAILI);
        mDeviceManufacturers.put("570", DEVICE_KAILI);
        mDeviceManufacturers.put("521", DEVICE_KAILI);
        mDeviceManufacturers.put("520S", DEVICE_KAILI);
        mDeviceManufacturers.put("585P", DEVICE_KAILI);

        //芯飞
        mDeviceManufacturers.put("CFON640", DEVICE_CFON);
        mDeviceManufacturers.put("CFON640_50", DEVICE_CFON);
        mDeviceManufacturers.put("CFON600", DEVICE_CFON);
        // Listed under the CFON heading but mapped to the WANYINGHE id; both ids still lead to
        // KLScanner in getScanner.
        mDeviceManufacturers.put("N2", DEVICE_WANYINGHE);

        //SEUIC
        mDeviceManufacturers.put("PDT-90P", DEVICE_SEUIC);
        mDeviceManufacturers.put("PDT-90F", DEVICE_SEUIC);
        mDeviceManufacturers.put("PDT-900", DEVICE_SEUIC);

        //速达（KT40）
        mDeviceManufacturers.put("KT40_ZT", DEVICE_VELMETIA);

        // Grouping here is by vendor id, not by position in the block; CRUISE and PDT-6LP join the
        // SEUIC entries above.
        mDeviceManufacturers.put("CRUISE", DEVICE_SEUIC);

        mDeviceManufacturers.put("PDT-6LP", DEVICE_SEUIC);

        mDeviceManufacturers.put("K2", DEVICE_KAILI);

        mDeviceManufacturers.put("EVROVEL", DEVICE_EVROVEL);

        mDeviceManufacturers.put("K7", DEVICE_KAILI);

        mDeviceManufacturers.put("H8", DEVICE_KAILI);
        mDeviceManufacturers.put("SHT", DEVICE_EVROVEL);
        mDeviceManufacturers.put("IWRIST I9", DEVICE_IWRIST);

        mDeviceManufacturers.put("RD2000", DEVICE_EVROVEL);
        mDeviceManufacturers.put("Z3", DEVICE_EVROVEL);
        mDeviceManufacturers.put("S570", DEVICE_EVROVEL);
        //zebra TC25
        mDeviceManufacturers.put("TC25", DEVICE_ZEBRA);

        mDeviceManufacturers.put("AUTOID Q7", DEVICE_SEUIC);
        mDeviceManufacturers.put("EVROVEL_X9", DEVICE_EVROVEL);
        //新大陆底层
        mDeviceManufacturers.put("NFT10", DEVICE_NEWLAND);
        mDeviceManufacturers.put("N7000R", DEVICE_NEWLAND);
        mDeviceManufacturers.put("NLS-NFT10", DEVICE_NEWLAND);
        // SD55 is the only model mapped to VELMETIA2, which makes it the only one that gets
        // VELMETIA2Scanner instead of KLScanner.
        mDeviceManufacturers.put("SD55", DEVICE_VELMETIA2);
        mDeviceManufacturers.put("EVROVEL_X9S", DEVICE_EVROVEL);
    }

    /**
     * Holds no instance state; every member is static, so callers use the class directly.
     */
    public DeviceManagerMy() {

    }

    /**
     * Resolves the vendor in three steps: the EVROVEL substring/G1 shortcut, the table lookup,
     * then the S5/S7 key check. Example: model "sq51" becomes "SQ51" and gives UROVO. Example:
     * "Pixel" is absent, so the lookup yields null and the result falls back to UNKNOW.
     */
    public static String getManufacturer(Context context) {
        String deviceId = DEVICE_UNKNOW;
        // This prefix check runs before the table, so any model containing "EVROVEL_", or exactly
        // "G1", is EVROVEL. It also skips the S5/S7 key check below.
        if (DEVICE_ID.toUpperCase().contains("EVROVEL_") || DEVICE_ID.toUpperCase().equals("G1")) {
            deviceId = DEVICE_EVROVEL;
            return deviceId;
        }
        // HashMap.get returns null for an unknown model; TextUtils.isEmpty treats null and ""
        // alike, so the method never returns null.
        deviceId = mDeviceManufacturers.get(DEVICE_ID.toUpperCase());
        if (TextUtils.isEmpty(deviceId))
            deviceId = DEVICE_UNKNOW;
        // This runs after the lookup and can only downgrade. An S5 or S7 without a "4" key becomes
        // UNKNOW even though the table says EVROVEL.
        if ((DEVICE_ID.equalsIgnoreCase("S5") || DEVICE_ID.equalsIgnoreCase("S7")) && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_4)) {
            //S5/S7 without a number key are treated as unknown devices
            deviceId = DEVICE_UNKNOW;
        }

        // Always one of the DEVICE_ constants, which lets getScanner switch on it without a null
        // check.
        return deviceId;
    }

    /**
     * Does not consult the table at all. For example, a model "X7PRO" returns true here, while
     * getManufacturer gives UNKNOW because "X7PRO" is not a key and does not contain "EVROVEL_".
     */
    public static boolean isNewEvrovel() {
        // These are substring matches, so any model containing "X7", "ZTO-C" or "NEOLIX" counts.
        // EVROVEL_X9 needs an exact match, so "EVROVEL_X9S" returns false.
        return DEVICE_ID.toUpperCase().contains("ZTO-C")|| DEVICE_ID.toUpperCase().contains("X7")
                || DEVICE_ID.toUpperCase().contains("NEOLIX") || "EVROVEL_X9".equals(DEVICE_ID.toUpperCase());
    }

    /**
     * Builds a new driver on every call. Example: model "TC25" maps to ZEBRA, which gives
     * KLScanner. An UNKNOW result matches no case and the switch has no default, so the method
     * returns null and callers must check for it.
     */
    public static AbstractScanner getScanner(Context context) {

        AbstractScanner scanner = null;
        // A switch on a String compares with equals, which is fine here because getManufacturer
        // never returns null.
        switch (getManufacturer(context)) {
            case DEVICE_IWRIST:
                scanner = new IWRISTScanner();
                break;
            case DEVICE_UROVO:
                scanner = new UrovoScanner();
                break;
            case DEVICE_EVROVEL:
                // Only the exact model EVROVEL_X9S gets UnityScanner. Every other EVROVEL result,
                // including G1 and prefix matches, gets GkNewScanner.
                if(isGEENKX9S())
                    scanner = new UnityScanner();
                else
                    scanner = new GkNewScanner();
                break;
            // Eight vendor ids share one driver class through fall-through; adding a case here
            // sends that vendor to KLScanner too.
            case DEVICE_KAILI:
            case DEVICE_WANYINGHE:
            case DEVICE_XXXX:
            case DEVICE_CFON:
            case DEVICE_ZEBRA:
            case DEVICE_SEUIC:
            case DEVICE_VELMETIA:
            case DEVICE_NEWLAND:
                scanner = new KLScanner();
                break;
            case DEVICE_VELMETIA2:
                scanner = new VELMETIA2Scanner();
                break;
        }
        return scanner;
    }

    /**
     * Shared static slot for a hardware Scanner; any code in the process can read or replace it.
     */
    public static Scanner scanner;

    /**
     * Sends the mode as an int extra named "extra" on a separate switch action; this class gives
     * no meaning to the numbers it passes on.
     */
    public static void setScanModel(Context context, int model) {
        Intent intent = new Intent("com.evrovel.action.HARDWARE_SCAN_SWITCH");
        intent.putExtra("extra", model);
        context.sendBroadcast(intent);
    }

    /**
     * Sends a request with no extras; nothing here waits for or reads a reply.
     */
    public static void requestSn(Context context) {
        context.sendBroadcast(new Intent("com.android.receive_get_pda_sn"));
    }

    public static void setSn(Context context, String sn) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SN, sn);
    }

    /**
     * The long is turned into its decimal text, e.g. 1500 becomes "1500"; no unit is set or
     * converted here.
     */
    public static void setTime(Context context, long time) {
        sendBroadcast(context, "com.android.service_settings", SETTING_TIME, time + "");
    }

    /**
     * Same string conversion as setTime, e.g. an interval of 300 goes out as "300".
     */
    public static void setScanInterval(Context context, long time) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_INTERVAL, time + "");
    }

    /**
     * Prefix and suffix are passed on exactly as given, with no trimming or checks.
     */
    public static void setScanPrefix(Context context, String prefix) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_PREFIX, prefix);
    }

    public static void setScanSuffix(Context context, String suffix) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_SUFFIX, suffix);
    }

    /**
     * These scan switches put a boolean extra, not the "on"/"off" text used for the status bar, so
     * the receiver has to read each key with the matching type.
     */
    public static void enableSequenceScan(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_CONTINUE, true);
    }

    public static void disableSequenceScan(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_CONTINUE, false);
    }

    public static void enableScanSound(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_SOUND, true);
    }

    public static void disableScanSound(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_SOUND, false);
    }

    public static void enableScanVibrate(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_VIBRATE, true);
    }

    public static void disableScanVibrate(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_SCAN_VIBRATE, false);
    }

    /**
     * Status bar, home and menu toggles send the ON or OFF text constants.
     */
    public static void enableStatusBar(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_STATUSBAR, ON);
    }

    public static void disableStatusBar(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_STATUSBAR, OFF);
    }

    /**
     * Always sends, unlike disableHOME, which skips two models; on SQ51 or I6300 the enable still
     * goes out but a disable never does.
     */
    public static void enableHOME(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_HOME, ON);
    }

    public static void enableMENU(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_MENU, ON);
    }

    public static void disableMENU(Context context) {
        sendBroadcast(context, "com.android.service_settings", SETTING_MENU, OFF);
    }

    /**
     * Sends the fixed value "anykey" under the wake-up key.
     */
    public static void enableKey(Context context){
        sendBroadcast(context, "com.android.service_settings", SETTING_kEY_WAKEUP, "anykey");
    }

    public static void disableHOME(Context context) {
        // The model is uppercased first, so "sq51" is also skipped; the method then returns
        // without sending anything.
        if ("SQ51".equals(DeviceManagerMy.DEVICE_ID.toUpperCase()) || "I6300".equals(DeviceManagerMy.DEVICE_ID.toUpperCase())) {
            return;
        }
        sendBroadcast(context, "com.android.service_settings", SETTING_HOME, OFF);
    }

    /**
     * The Intent carries only an action and no target package, so it is an implicit broadcast
     * delivered to whichever receivers match that action.
     */
    private static void sendBroadcast(Context context, String action, String key, String value) {
        context.sendBroadcast(new Intent(action).putExtra(key, value));
    }

    /**
     * Boolean overload; Java picks it or the String overload by the static type of value.
     */
    private static void sendBroadcast(Context context, String action, String key, boolean value) {
        context.sendBroadcast(new Intent(action).putExtra(key, value));
    }

    /**
     * Reads DEVICE_ID directly rather than going through the table, so it gives the same answer
     * whatever getManufacturer returns.
     */
    public static boolean isGEENKX9S(){
       // Exact match after uppercasing, so "evrovel_x9s" also matches.
       return "EVROVEL_X9S".equals(DEVICE_ID.toUpperCase());
    }
}
