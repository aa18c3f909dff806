/*
 * Decrypts RSA data with a public key and PKCS#1 padding. It treats the input as consecutive
 * 128-byte ciphertext chunks and joins their plaintexts in order.
 */
package com.uc.webview.export.rule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaUtils {


    // Decrypts the input in blocks of 128 bytes.
    public static byte[] decryptRsa(byte[] decryptItem, PublicKey pub)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pub);
        int len = decryptItem.length;
        int i = 0;
        int offset = 0;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] tmp;
        // Each chunk is decrypted on its own by doFinal. Example: 300 input bytes become chunks at
        // offsets 0, 128 and 256, with lengths 128, 128 and 44. An empty array skips the loop and
        // returns an empty result.
        while (len - offset > 0) {
            if (len - offset > 128) {
                tmp = cipher.doFinal(decryptItem, offset, 128);
            } else {
                tmp = cipher.doFinal(decryptItem, offset, len - offset);
            }
            bout.write(tmp, 0, tmp.length);
            i++;
            offset = i * 128;
        }
        byte[] out = bout.toByteArray();
        bout.close();
        return out;
    }
}
