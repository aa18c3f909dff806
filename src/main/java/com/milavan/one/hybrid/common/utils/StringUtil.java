/*
 * Static string helpers for null and blank checks, truncation, searching, joining, dotted version
 * comparison and lowercase hex encoding of bytes.
 */
package com.milavan.one.hybrid.common.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class StringUtil {
    public static final String THREE_ARRAW = "^^^";

    /**
     * Truncates when the length reaches limit, keeping limit-1 characters and adding "..."; for
     * example "abcdef" with limit 4 becomes "abc...", and null passes through.
     */
    public static String appendDot(String s, int limit) {
        if (s != null && s.length() >= limit) {
            s = s.substring(0, limit - 1) + "...";
        }
        return s;
    }

    /**
     * Only null and "" count as empty; "  " does not, so use isBlank to treat whitespace as empty.
     */
    public static boolean isEmpty(String op) {
        return (op == null || "".equals(op));
    }


    public static void replaceWithStar(String value, int start, int end) {
        if (!isEmpty(value)) {
        }
    }

    /**
     * True as soon as one non-whitespace character is found; null, "" and whitespace-only strings
     * give false.
     */
    public static boolean isNotBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return false;
        }
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                continue;
            }
            return true;
        }
        return false;
    }


    public static boolean isBlank(String str) {
        return !isNotBlank(str);
    }



    // safe set string
    public static String safeSetString(String op) {
        return op == null ? "" : op;
    }

    /**
     * Returns false if either argument is null; an empty expString matches any non-null
     * destString, because indexOf("") is 0.
     */
    public static boolean contains(String destString, String expString) {
        boolean result = false;
        if (destString != null && expString != null) {
            if (destString.indexOf(expString) >= 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Null entries in the array never match, because the comparison calls equals on the non-null
     * value.
     */
    public static boolean contains(String[] list, String value) {
        boolean result = false;

        if (list != null && value != null) {
            Iterator<String> iterator = Arrays.asList(list).iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                if (value.equals(s)) {
                    result = true;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * s must not be null, and every element is turned into text with toString; for example [a, b]
     * with "," gives "a,b", and an empty collection gives "".
     */
    public static String join(Collection s, String delimiter) {
        StringBuffer buffer = new StringBuffer();
        Iterator iter = s.iterator();
        boolean isFirst = true;
        while (iter.hasNext()) {
            if (isFirst) {
                isFirst = false;
            } else {
                buffer.append(delimiter);
            }
            buffer.append(iter.next().toString());
        }
        return buffer.toString();
    }


    public static String replaceStationAddress(String address) {
        String newAddress = address;
        if (!StringUtil.isEmpty(address)) {
            // String.replace removes every literal "^^^" occurrence, not only the first.
            newAddress = address.replace(THREE_ARRAW, "");
        }

        return newAddress;
    }


    /**
     * Compares numeric dot-separated parts left to right, returning true only when invalidVersion
     * is strictly greater: "1.10" beats "1.9" because 10 > 9. Equal common parts fall back to
     * length, so "1.2.3" beats "1.2", and equal versions give false. A blank thanVersion gives
     * true, and a blank invalidVersion gives false. A non-numeric part throws
     * NumberFormatException.
     */
    public static boolean versionBiggerThan(String invalidVersion, String thanVersion) {
        if (!isBlank(invalidVersion)) {
            if (!isBlank(thanVersion)) {
                String[] thanMain = thanVersion.split("\\.");
                String[] currentMain = invalidVersion.split("\\.");
                int mainLen = Math.min(currentMain.length, thanMain.length);
                for (int index = 0; index < mainLen; index++) {
                    int currentValue = Integer.parseInt(currentMain[index]);
                    int thanValue = Integer.parseInt(thanMain[index]);
                    if (currentValue > thanValue) {
                        return true;
                    } else if (currentValue < thanValue) {
                        return false;
                    }
                }
                if (currentMain.length > thanMain.length) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Masking with 0xFF turns negative bytes into 0..255, and single digits get a leading zero, so
     * the byte 0x0A becomes "0a" and -1 becomes "ff".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

}
