/*
 * Stand-in for Alipay mPaaS Nebula, the H5 container (com.alipay.mobile.*), an engine that cannot
 * run here: it keeps registered plugins and providers, holds the pages the app opens (without a web
 * view) and hands each JS API event to the plugins that asked for its action.
 */
package com.alipay.mobile.common.logging.util;

import java.security.MessageDigest;

public class MD5Util {
    /** Lower-case hex MD5 of the UTF-8 text; null for null. */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
