/*
 * Derives names and digests from strings. getMD5FileName turns a download URL into a cache file
 * name: it uses the filename and thumbnail query values when the URL carries both, and an MD5 hex
 * digest of the whole URL otherwise. The getMD5Value overloads chain down to one that hashes the
 * text plus a key in a given charset and hex-encodes the result with toHexString.
 */
package com.milavan.wireless.im.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class MD5Util {

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Requires filename= before thumbnail=, with each value ending at the next '&'; a thumbnail
     * value at the very end of the URL, with no trailing '&', does not match.
     */
    private static final Pattern sPattern = Pattern.compile(".*filename=(.+?)&.*thumbnail=(.+?)&");

    public MD5Util() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    public static String getMD5FileName(String url) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!TextUtils.isEmpty(url)) {
            Matcher matcher = sPattern.matcher(url);
            if (matcher.find()) {
                String fileName = matcher.group(1);
                //缩略图标志不能被忽略
                String isThumb = matcher.group(2);
                // For example, "...filename=a.jpg&thumbnail=1&" gives "a.jpg1", so the thumbnail
                // and full-size variants of one file get different names.
                return fileName+isThumb;
            }
        }
        // Reached for URLs without both fields; a null url yields null, because the digest method
        // returns null for null input.
        return getMD5Value(url);
    }

    /**
     * 使用给定数据获取MD5值， 编码方式为utf-8.
     *
     * @param str 被计算的数据
     * @return 计算后的MD5值
     */
    public static String getMD5Value(String str) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return getMD5Value(str, "");
    }

    /**
     * 使用给定数据获取MD5值, 编码方式为utf-8
     *
     * @param str 被计算的数据
     * @param key 用户定义的key
     * @return 计算后的MD5值
     */
    public static String getMD5Value(String str, String key) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return getMD5Value(str, key, "utf-8");
    }

    public static String getMD5Value(String userName, String key, String charsetName) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String md5Vale = null;
        // Returns null when either argument is null, when the charset is not supported, or when
        // hashing throws. Otherwise it returns a 32-character lower-case hex string, since MD5
        // produces 16 bytes.
        if (null != userName && null != key) {
            // The key is appended to the text before hashing, so ("ab", "c") and ("a", "bc") give
            // the same digest.
            String strTemp = userName + key;
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                digest.reset();
                try {
                    digest.update((strTemp.getBytes(charsetName)));
                } catch (
                        UnsupportedEncodingException e) {
                    Log.e("IM_MD5Util", e.getMessage(), e);
                    return md5Vale;
                }
                byte[] byteDigest = digest.digest();
                md5Vale = toHexString(byteDigest);
            } catch (NoSuchAlgorithmException e) {
                Log.e("IM_MD5Util", e.getMessage(), e);
            } catch (Throwable e) {
                Log.e("IM_MD5Util", e.getMessage(), e);
            }
        }

        return md5Vale;
    }

    /**
     * Converts a byte array to a hex string.
     */
    public static String toHexString(byte[] sig) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        StringBuilder sb = new StringBuilder(sig.length * 2);
        for (int i = 0; i < sig.length; i++) {
            // Masking with 0xf0 before the unsigned shift keeps the sign of negative bytes out of
            // the index. For example, byte -1 (0xff) gives indexes 15 and 15 and appends "ff", and
            // 0x0a appends "0a".
            sb.append(HEX_DIGITS[(sig[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[sig[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Lower-case digits; the array is set during class initialization, which finishes before any
     * call to toHexString can run.
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };
}
