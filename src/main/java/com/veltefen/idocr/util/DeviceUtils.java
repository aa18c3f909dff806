/*
 * Builds device identifier strings and provides hex, IPv4 and time helpers. getDeviceCode and
 * getDeviceInfo both begin with getVendorCode's hex form of the manufacturer code. They then add
 * an ID taken from the telephony device ID, else from the Wi-Fi MAC without colons, else from the
 * current millisecond time, padded by makePadding's repeating letters to a fixed width.
 * getDeviceCode keeps its result in the static deviceIdCache, so it reads the Context only while
 * the cache is empty. getDeviceInfo recomputes on every call and puts getDayOfYearHex between the
 * vendor part and the ID. The other methods are conversions between bytes, hex text and GBK, plus
 * an IPv4 check and a host lookup.
 */
package com.veltefen.idocr.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/*
 *@Description: 有关于设备的帮助类
 */
public final class DeviceUtils {

    /**
     * Holds getDeviceCode's result, with the empty string meaning not yet computed. Once filled,
     * it is returned on every later call whatever Context is passed.
     */
    private static String deviceIdCache;

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        deviceIdCache = "";
    }

    /**
     * 返回日期
     * @return yyyyMMddHHmmss
     */
    public static String getTimestamp(){
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The 14 digits are year, month, day, 24-hour hour, minute and second, each zero-padded,
        // in the default time zone. A new formatter is created on each call.
        String pattern="yyyyMMddHHmmss";
        SimpleDateFormat sdf=new SimpleDateFormat(pattern);
        String timeStr=sdf.format(new Date(System.currentTimeMillis()));
        return timeStr;
    }

    /**
     * Returns exactly nCount characters of the repeating pattern fab, so 7 gives fabfabf. Zero or
     * a negative count gives an empty string, because the loop does not run and the remainder is
     * then 0, -1 or -2.
     */
    private static String makePadding(int nCount) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int nLoop = nCount / 3;
        int nRemains = nCount % 3;
        StringBuilder buf = new StringBuilder();

        for(int i = 0; i < nLoop; ++i) {
            buf.append("fab");
        }

        if (nRemains == 1) {
            buf.append("f");
        } else if (nRemains == 2) {
            buf.append("fa");
        }

        return buf.toString();
    }

    /**
     * 获取设备号
     */
    public static String getDeviceCode(Context context) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The cache is never empty after the first fill, because the value always starts with the
        // vendor hex. From then on this block is skipped.
        if ("".equals(deviceIdCache)) {
            StringBuilder result_sb = new StringBuilder();
            result_sb.append(getVendorCode());
            StringBuilder sb = new StringBuilder();
            TelephonyManager tv = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tv.getDeviceId();
            // The ID part aims at 30 characters: a 15-character device ID gets 15 padding letters
            // and a 12-digit MAC gets 18. A 13-digit millisecond time gets the fixed 17. Anything
            // longer than 30 gets no padding and stays longer.
            if (deviceId != null && !"".equals(deviceId)) {
                sb.append(deviceId).append(makePadding(30 - deviceId.length()));
            } else {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                // Removing the colons turns a MAC such as aa:bb:cc:dd:ee:ff into 12 hex digits.
                String mac = info.getMacAddress() == null ? null : info.getMacAddress().replaceAll(":", "");
                String sn = Build.SERIAL;
                if (mac == null || "".equals(mac)) {
                    // When there is neither a device ID nor a MAC, the cached code depends on the
                    // moment it was first built.
                    sb.append(System.currentTimeMillis()).append(makePadding(17));
                } else {
                    sb.append(mac).append(makePadding(30 - mac.length()));
                }
            }
            result_sb.append(sb.toString());
            deviceIdCache = result_sb.toString();
        }
        return deviceIdCache;
    }

    /**
     * Each byte becomes two uppercase hex digits. Masking with 255 stops sign extension, so byte
     * -1 gives FF rather than FFFFFFFF, and the zero prefix turns 0x0A into 0A. An empty array
     * gives an empty string.
     */
    public static String bytesToHex(byte[] bytes){
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String result = "";
        String hex;

        for(int i = 0; i < bytes.length; ++i) {
            hex = Integer.toHexString(bytes[i] & 255);
            if(hex.length() == 1) {
                hex = '0' + hex;
            }

            result = result + hex.toUpperCase();
        }
        return result;
    }
    /**
     * Expects an even length, because an odd length makes the last pair read past the end and
     * throw. Both cases of letter are accepted, so 0a1F gives bytes 0x0A and 0x1F.
     */
    public static byte[] hexToBytes(String hexString) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Build.MANUFACTURER is compared exactly, case included, against each PosVendor manufacturer
     * in the listed order. The first match wins, and any unlisted maker falls back to Other.
     */
    private static String getVendorCode() {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String code;
        String vendor = Build.MANUFACTURER;
        if(vendor.equals(PosVendor.HZRPOS.getManufacturer())) {
            code = PosVendor.HZRPOS.getCode();
        } else if(vendor.equals(PosVendor.WANGPOS.getManufacturer())) {
            code = PosVendor.WANGPOS.getCode();
        } else if(vendor.equals(PosVendor.SHENGTENGPOS.getManufacturer())) {
            code = PosVendor.SHENGTENGPOS.getCode();
        } else if(vendor.equals(PosVendor.LIANDIPOS.getManufacturer())) {
            code = PosVendor.LIANDIPOS.getCode();
        } else if(vendor.equals(PosVendor.SUNMI.getManufacturer())) {
            code = PosVendor.SUNMI.getCode();
        } else if(vendor.equals(PosVendor.SAMSUNG.getManufacturer())) {
            code = PosVendor.SAMSUNG.getCode();
        } else if(vendor.equals(PosVendor.VIVO.getManufacturer())) {
            code = PosVendor.VIVO.getCode();
        } else if(vendor.equals(PosVendor.HUAWEI.getManufacturer())) {
            code = PosVendor.HUAWEI.getCode();
        } else if(vendor.equals(PosVendor.ZTE.getManufacturer())) {
            code = PosVendor.ZTE.getCode();
        } else if(vendor.equals(PosVendor.OPPO.getManufacturer())) {
            code = PosVendor.OPPO.getCode();
        } else if(vendor.equals(PosVendor.LG.getManufacturer())) {
            code = PosVendor.LG.getCode();
        } else if(vendor.equals(PosVendor.HTC.getManufacturer())) {
            code = PosVendor.HTC.getCode();
        } else if(vendor.equals(PosVendor.Coolpad.getManufacturer())) {
            code = PosVendor.Coolpad.getCode();
        } else if(vendor.equals(PosVendor.CMCC.getManufacturer())) {
            code = PosVendor.CMCC.getCode();
        } else if(vendor.equals(PosVendor.HUIYINGPOS.getManufacturer())) {
            code = PosVendor.HUIYINGPOS.getCode();
        } else {
            code = PosVendor.Other.getCode();
        }

        // vendor code is a binary string, returned as hex
        String hex = Integer.toHexString(Integer.parseInt(code, 2));
        // parseInt with radix 2 accepts only 0 and 1 characters. No zero padding is added, so the
        // width varies with the code: binary 101 gives 5 and binary 10000 gives 10.
        return hex;
    }

    public static String getDeviceInfo(Context context) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The parts, in order, are vendor hex of varying width, six hex digits of time, and the
        // 17-character identifier. None of it is cached.
        return getVendorCode() + getDayOfYearHex() + getIdentifier(context);
    }
    /**
     * Null or empty input returns null. An odd length is padded with 0 on the right, so ABC is
     * read as AB and C0. Uppercasing first lets lowercase digits match the table.
     */
    public static byte[] parseHexBytes(String value) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        byte[] szValue = null;
        if(value != null && !value.equals("")) {
            if(value.length() % 2 != 0) {
                value = value + "0";
            }

            value = value.toUpperCase();
            int len = value.length() / 2;
            char[] enc = value.toCharArray();
            szValue = new byte[len];

            for(int i = 0; i < len; ++i) {
                int pos = i * 2;
                szValue[i] = (byte)((byte)"0123456789ABCDEF".indexOf(enc[pos]) << 4 | (byte)"0123456789ABCDEF".indexOf(enc[pos + 1]));
            }
        }

        return szValue;
    }
    private static String getDayOfYearHex() {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int nMinute = calendar.get(Calendar.MINUTE);
        int nSecond = calendar.get(Calendar.SECOND);
        Calendar currentFirstDayCal = Calendar.getInstance();
        int nDayOfYearSeconds;
        // Counts seconds since local midnight on January 1 in the first half of the year, or on
        // July 1 in the second half, adding one day except on that first day itself. For example,
        // the second day at 00:00:10 gives 86410 + 86400 = 172810, hex 2A30A, while the first day
        // at 01:00:00 gives 3600. Values from 86400 to 172799 therefore never occur.
        if(nowMonth < 7) {
            currentFirstDayCal.set(nowYear, 0, 1, 0, 0, 0);
            nDayOfYearSeconds = (int)((calendar.getTimeInMillis() - currentFirstDayCal.getTimeInMillis()) / 1000L + 86400L);
            if(nowMonth == 1 && nowDay == 1) {
                nDayOfYearSeconds = (int)((calendar.getTimeInMillis() - currentFirstDayCal.getTimeInMillis()) / 1000L);
            }
        } else {
            currentFirstDayCal.set(nowYear, 6, 1, 0, 0, 0);
            nDayOfYearSeconds = (int)((calendar.getTimeInMillis() - currentFirstDayCal.getTimeInMillis()) / 1000L + 86400L);
            if(nowMonth == 7 && nowDay == 1) {
                nDayOfYearSeconds = (int)((calendar.getTimeInMillis() - currentFirstDayCal.getTimeInMillis()) / 1000L);
            }
        }

        // The largest value, 185 days of seconds minus one (15983999), is still below FFFFFF, so
        // nCount is never negative. For example, 2A30A is padded to 02A30A.
        String sHex = Integer.toHexString(nDayOfYearSeconds);
        int nCount = 6 - sHex.length();
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < nCount; ++i) {
            sb.append("0");
        }

        sb.append(sHex);
        return sb.toString();
    }
    /**
     * 获取设备号
     */
    public static String getIdentifier(Context context) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        StringBuilder sb = new StringBuilder();
        TelephonyManager tv = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tv.getDeviceId();
        if (deviceId != null && !"".equals(deviceId)) {
            sb.append(deviceId).append(makePadding(17 - deviceId.length()));
        } else {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress() == null ? null : info.getMacAddress().replaceAll(":", "");
            String sn = Build.SERIAL;
            if (mac == null || "".equals(mac)) {
                sb.append(System.currentTimeMillis()).append(makePadding(4));
            } else {
                sb.append(mac).append(makePadding(17 - mac.length()));
            }
        }
        return sb.toString();
    }
    /**
     * 判断ip地址格式是否正确
     */
    public static boolean isValidIpv4(String ip){
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // "".endsWith(ip) is true only when ip is empty, so null and empty input both return false
        // before any matching.
        if(ip == null || "".endsWith(ip))
            return false;
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        return Pattern.compile(regex).matcher(ip).matches();
    }
    /**
     * 解析域名获得ip地址
     * @param hostname 域名
     * @return 域名对应的ip地址
     * @throws UnknownHostException
     */
    public static String resolveHostAddress(String hostname) throws UnknownHostException {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getByName parses an IP literal directly and looks up a host name otherwise. It throws
        // UnknownHostException when the name cannot be resolved.
        InetAddress address = InetAddress.getByName(hostname);
        return address.getHostAddress();
    }

    /***
     * 把输入字符串转换成gbk编码
     * @param str 输入字符串
     * @return gbk编码字符串
     * @throws UnsupportedEncodingException
     */
    public static String encodeToGbkHex(String str) throws UnsupportedEncodingException {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each GBK byte becomes two uppercase hex digits, with the masks keeping each half of the
        // byte between 0 and 15. An ASCII A gives 41, and a Chinese character takes two bytes and
        // so four digits.
        char[] ENCODE_TABLE = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder out = new StringBuilder("");
        byte[] bytes = str.getBytes("gbk");

        for(int i = 0; i < bytes.length; ++i) {
            out.append(ENCODE_TABLE[(bytes[i] & 240) >> 4]);
            out.append(ENCODE_TABLE[bytes[i] & 15]);
        }
        return out.toString();
    }
    /**
     * Turns pairs of hex digits back into bytes, using an uppercase-only digit table, and decodes
     * them with the platform default charset; for example, 41 gives A. A trailing odd digit is
     * dropped, because the byte count is length / 2.
     */
    public static  String hexToString(String hexString) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String hex="0123456789ABCDEF";
        char[] hexs = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = hex.indexOf(hexs[2 * i]) * 16;
            n += hex.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }
}
