package com.milavan.one.hybrid.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Base64 as the hybrid pages use it: the framework's coder, and pictures sent as Base64 text.
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }

    /** The picture a Base64 text holds; null when it holds none. */
    public static Bitmap stringtoBitmap(String string) {
        try {
            byte[] bytes = android.util.Base64.decode(string, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
