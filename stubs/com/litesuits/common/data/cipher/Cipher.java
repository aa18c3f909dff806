/*
 * Stand-in for LiteCommon (litesuits android-common, not served by Maven Central): a small working
 * replacement of the members the app calls.
 */
package com.litesuits.common.data.cipher;

public interface Cipher {
    byte[] decrypt(byte[] res);

    byte[] encrypt(byte[] res);
}
