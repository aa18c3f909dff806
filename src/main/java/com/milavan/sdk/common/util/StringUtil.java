/*
 * Provides static string helpers: null-tolerant empty and blank tests, substring and array
 * membership, joining, cutting with an ellipsis, stripping the THREE_ARRAW marker from addresses,
 * and numeric comparison of dotted version strings. The methods are independent except where they
 * build on isEmpty or isBlank, and none keeps state.
 */
package com.milavan.sdk.common.util;

import java.util.Collection;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 字符串工具类，封装常见的字符串操作
 */
public class StringUtil {

    /**
     * Marker that replaceStationAddress removes from addresses.
     */
    public static final String THREE_ARRAW = "^^^";

    public StringUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public static void main(String[] args) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints abc, abcd, abcd... and abcd...: at limit 5, only strings shorter than 5
        // characters stay whole.
        System.out.println(appendDot("abc", 5));
        System.out.println(appendDot("abcd", 5));
        System.out.println(appendDot("abcde", 5));
        System.out.println(appendDot("abcdef", 5));
    }

    public static String appendDot(String str, int lenOfKeepString) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A string shorter than lenOfKeepString comes back unchanged. A longer or equal one keeps
        // its first lenOfKeepString - 1 characters plus "...", so "abcde" with 5 becomes
        // "abcd...". For non-null input lenOfKeepString must be at least 1, or substring throws.
        if (str == null || str.length() < lenOfKeepString) {
            return str;
        }
        return str.substring(0, lenOfKeepString - 1) + "...";
    }

    public static boolean isEmpty(String str) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only null and the zero-length string count as empty; " " is not empty here, unlike
        // isBlank.
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    public static void replaceWithStar(String text, int startIdx, int i) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (isEmpty(text)) {
            return;
        }
    }

    public static boolean isNotBlank(final String str) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return !isBlank(str);
    }

    public static boolean isBlank(final String str) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // A string is blank when it is null, empty, or made only of characters
        // Character.isWhitespace accepts, e.g. " \t\n". A no-break space U+00A0 fails that test,
        // so a string of those is not blank.
        if (str == null) {
            return true;
        }
        final int strLen = str.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String safeSetString(String dbStr){
        Exist.started();
        // Maps null to the empty string and returns any other value unchanged.
        return dbStr == null ? "" : dbStr;
    }

    /**
     * 效率麻烦使用{@link String#contains(String)}
     */
    public static boolean contains(String str, String subStr) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null on either side gives false. An empty subStr is found in any non-null str, because
        // indexOf("") is 0.
        if (str == null || subStr == null) {
            return false;
        }
        return str.indexOf(subStr) >= 0;
    }

    /**
     * 判断字符串是否在stringArr中，不存在则返回false 存在 则返回true
     */
    public static boolean contains(String[] stringArr, String target) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Uses exact, case-sensitive equals; null elements never match because equals(null) is
        // false.
        if (stringArr == null || target == null) {
            return false;
        }
        for (String str : stringArr) {
            if (target.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public static String join(Collection<?> collection, String separator) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Puts the separator before every element but the first: [1, 2, 3] with ", " gives "1, 2,
        // 3", and an empty collection gives "". The collection and each element must be non-null,
        // since both are dereferenced.
        boolean firstTime = true;
        StringBuffer buffer = new StringBuffer();
        for (Object object : collection) {
            if(!firstTime){
                buffer.append(separator);
            }
            buffer.append(object.toString());
            firstTime = false;
        }
        return buffer.toString();
    }

    public static String replaceStationAddress(String address) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Removes every "^^^", e.g. "A^^^B" becomes "AB"; null and "" come back unchanged.
        String result = address;
        if (!isEmpty(address)) {
            result = address.replace(THREE_ARRAW, "");
        }
        return result;
    }

    /**
     * 检查当前版本号是否比targetVersion要大
     * @param currentVersion
     * @param targetVersion
     * @return
     */
    public static boolean versionBiggerThan(String currentVersion,String targetVersion){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A blank currentVersion is never bigger, and a blank targetVersion loses to any non-blank
        // current.
        boolean isNewerThan = false;

        if(isBlank(currentVersion)){
            return isNewerThan;
        }

        if(isBlank(targetVersion)){
            return true;
        }
        String[] versionArray = targetVersion.split("\\.");
        // serverVersionArray holds the parts of currentVersion, and versionArray holds the parts
        // of targetVersion.
        String[] serverVersionArray = currentVersion.split("\\.");
        int minLength = Math.min(serverVersionArray.length, versionArray.length);
        // Compares parts as integers from the left, and the first unequal part decides, so "1.10"
        // beats "1.9" because 10 > 9. A part that is not a plain integer, such as "2-beta", makes
        // parseInt throw NumberFormatException.
        for (int i = 0; i < minLength; i++) {
            int subVersion = Integer.parseInt(serverVersionArray[i]);
            int subTargetVersion = Integer.parseInt(versionArray[i]);
            if (subVersion > subTargetVersion) {
                return true;
            } else if (subVersion < subTargetVersion) {
                return false;
            }
        }

        // When all shared parts are equal, current is bigger only if it has more parts: "1.2.1"
        // beats "1.2", while "1.2" against "1.2" or "1.2.0" gives false.
        if(serverVersionArray.length > versionArray.length)
        {
            return true;
        }

        return isNewerThan;
    }
}
