/*
 * Reads hardware and network identifiers for AuthRequestBuilder's request maps, and most lookups
 * report failure by returning null or an empty string instead of throwing. Phone identifiers come
 * from TelephonyManager, partly through reflection. The Wi-Fi MAC comes from one of three sources,
 * picked by API level in getMacAddress. All methods are static and keep no fields of their own.
 */
package com.evrovel.www.eidlinklibrary.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

public class DeviceInfo {

    /**
     * 获取序列号的方法
     */
    public static String getSerialProperty() {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only two specific models are queried; every other model, and any reflection failure,
        // returns "". The value is read through android.os.SystemProperties.get(String) via
        // reflection, passing the class object as receiver for this static method.
        String serial = "";
        if (Build.MODEL.equals("VENDOR_X9") || Build.MODEL.equals("VENDOR_X9S")) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "gsm.serial1");
            } catch (Exception e) {
            }
        }
        return serial;
    }

    public static String getImei(Context context, int slotId) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getImei(int) is invoked reflectively. Any failure, such as the method being absent on
        // older releases or a permission denial wrapped in InvocationTargetException, is logged
        // and yields null.
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = Class.forName("android.telephony.TelephonyManager");
            Method getImei = telephonyClass.getMethod("getImei", int.class);
            imei = (String) getImei.invoke(telephonyManager, slotId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 判断是否是双卡设备
     */
    public static boolean isDualSim(Context context) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Below API 23 (M) getPhoneCount is not called and the device counts as single-SIM. From M
        // on, more than one slot means dual SIM.
        boolean isDualSim = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isDualSim = telephonyManager.getPhoneCount() > 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDualSim;
    }

    /**
     * 从文件中读取wlan0的MAC地址
     */
    public static String getWlanMacFromShell() {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Runs cat on the wlan0 sysfs address file and returns the first output line, trimmed. The
        // loop breaks on that first line. No output or an IOException gives null.
        String mac = null;
        String line = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat " + "/sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return mac;
    }

    protected static String getMeid(Context context) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String meid;
        // From API 26 (O) getMeid() is used. Below it, getDeviceId() is used and any ID starting
        // with "86" is replaced by "". Either call may return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            meid = tm.getMeid();
        } else {
            meid = tm.getDeviceId();
            if (meid != null && meid.startsWith("86")) {
                meid = "";
            }
        }
        return meid;
    }

    /**
     * 从接口中读取wlan0的MAC地址
     */
    public static String getWlanMacFromInterface() {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Scans all interfaces for one named wlan0 (case-insensitive) and formats only the first
        // match. No match, a null hardware address or any exception yields "".
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte as two uppercase hex digits and treats negatives as
                    // unsigned (byte -1 → "FF"). The trailing colon is then removed, so {0x0A,
                    // 0xFF} becomes "0A:FF:" and then "0A:FF".
                    res1.append(String.format("%02X:", b));
                }

                // An empty address array leaves res1 empty, and deleting at index -1 would throw,
                // so the trim is skipped.
                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.toString().length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The three branches cover every API level: WifiManager below 23, the sysfs file at 23,
        // and NetworkInterface from 24 on. Only the WifiManager and interface paths uppercase the
        // result; the shell path returns the file text as read, or null.
        String macAddress = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = getWlanMacFromShell();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            macAddress = getWlanMacFromInterface();
        }
        return macAddress;
    }

    /**
     * 获取wifi的MAC地址
     */
    public static String getWifiMacAddress(Context context) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String macAddress = "";
        // A null context returns "", while a null connection info returns null, so callers can see
        // either form for a missing MAC. Uppercasing uses Locale.ENGLISH so the result does not
        // depend on the device locale.
        if (null == context) {
            return macAddress;
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = null;
            try {
                info = wifi.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == info) {
                macAddress = null;
            } else {
                macAddress = info.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

}
