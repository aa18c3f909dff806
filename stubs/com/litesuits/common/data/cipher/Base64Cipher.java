/*
 * Stand-in for LiteCommon (litesuits android-common, not served by Maven Central): a small working
 * replacement of the members the app calls.
 */
package com.litesuits.common.data.cipher;

import android.util.Base64;

/** Base64 as a "cipher". */
public class Base64Cipher implements Cipher {
    @Override
    public byte[] decrypt(byte[] res) {
        return Base64.decode(res, Base64.DEFAULT);
    }

    @Override
    public byte[] encrypt(byte[] res) {
        return Base64.encode(res, Base64.DEFAULT);
    }
}
