/*
 * Provides static string helpers: a null-or-blank test and conversion of bytes to lowercase hex
 * using a 16-entry digit table. The hex helpers map each signed byte to 0 to 255 before splitting
 * it into high and low digits.
 */
package com.alibaba.security.biometrics.face.auth.util;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Description: 字符串工具类
 */
public class StringUtil {

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * 空字符串
     */
    public static String EMPTY = "";

    /**
     * Index 0 to 15 gives the lowercase hex digit for that value.
     */
    private static final String[] strDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d",
            "e", "f" };

    public StringUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 是否为空字符串或空指针
     *
     * @param str 待检测的字符串
     * @return 为null或去除首尾空白后为空时返回true
     */
    public static boolean isNullorEmpty(String str) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Whitespace-only text counts as empty. For example, " \t" returns true.
        return null == str || "".equals(str.trim());
    }

    /**
     *
     * 把字节转换成字符串
     */
    private static String byteToArrayString(byte bByte) {
        int iRet = bByte;
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Java bytes are signed, so 256 is added to negative values. For example, -1 becomes 255,
        // which is 15 and 15, giving "ff".
        if (iRet < 0) {
            iRet += 256;
        }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return strDigits[iD1] + strDigits[iD2];
    }

    /**
     *
     * 把字节数组转换成十六进制字符串
     * 
     * @param arrayb 字节数组
     * @return 十六进制字符串，arrayb为null时返回null
     */
    public static String toHexString(byte[] arrayb) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null array returns null, while an empty array returns "".
        if (arrayb == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arrayb.length; i++) {
            int j = arrayb[i];
            // For example, byte -86 becomes 170, so 170 / 16 = 10 and 170 % 16 = 10, giving "aa".
            // Every byte adds exactly two characters.
            if (j < 0) {
                j += 256;
            }
            sb.append(strDigits[j / 16]).append(strDigits[j % 16]);
        }
        return sb.toString();
    }
}
