package com.milavan.wireless.cipher.crypt;

/**
 * Encryption keyed per app and user (tag), such as the IM database's password.
 */
public interface IReinforce {

    void initialize(String appCode, String tag);

    String encryptByCBC(String plain);

    String decryptByCBC(String encrypted);
}
