/*
 * Turns strings into hex-digest strings. SHA1 uses its own byte-to-hex loop, and MD5 formats each
 * byte with String.format. Each method returns null when its digest cannot be produced.
 */
package com.alibaba.security.biometrics.face.auth.util;

import com.alibaba.security.biometrics.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Description: 签名工具类
 */
public class SignHelper {
    public SignHelper() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Hashes the string's bytes with SHA-1 and converts the digest to hex through bytetoString.
     */
    @SuppressWarnings("static-access")
    public static String SHA1(String info) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // getBytes without a charset uses the platform default charset, unlike MD5 below,
            // which uses UTF-8.
            digest.update(info.getBytes());
            hash = bytetoString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(e.toString());
            // Only a missing SHA-1 algorithm leads to a null result.
            hash = null;
        }
        return hash;
    }

    // 二进制转十六进制，从第二个字节开始
    private static String bytetoString(byte[] digest) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String str = "";
        String tempStr = "";
        for (int i = 1; i < digest.length; i++) {
            tempStr = (Integer.toHexString(digest[i] & 0xff));
            // Each byte becomes two hex digits. For example, 0x0a gives "a" from toHexString and
            // is padded to "0a".
            if (tempStr.length() == 1) {
                str = str + "0" + tempStr;
            } else {
                str = str + tempStr;
            }
        }
        return str.toLowerCase();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes. It returns null for
     * null or blank input, or if any step throws.
     */
    public static String MD5(String sourceStr) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String result = null;
        try {
            // Blank input is decided by StringUtil.isNullorEmpty, so a string such as "  " also
            // yields null.
            if (!StringUtil.isNullorEmpty(sourceStr)) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(sourceStr.getBytes("UTF-8"));
                byte[] b = md.digest();
                StringBuilder builder = new StringBuilder();
                // MD5 digests are always 16 bytes, and %02x writes each byte as two lowercase
                // digits: 16 × 2 = 32 characters.
                for (int i = 0; i < 16; i++) {
                    builder.append(String.format("%02x", b[i]));
                }
                result = builder.toString();
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed, so a failure shows up only as a null result.
        return result;
    }
}
