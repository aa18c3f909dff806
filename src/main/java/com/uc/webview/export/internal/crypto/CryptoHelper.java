/*
 * Computes the lowercase hexadecimal MD5 of a string's UTF-8 bytes and encrypts byte arrays with
 * AES in CBC mode with PKCS5 padding. Before encrypting, aesEncrypt runs the data through
 * prependLength, so the ciphertext covers a 16-byte header followed by the body. The only shared
 * state is the hex-digit table that the static initializer fills and md5Hex reads.
 */
package com.uc.webview.export.internal.crypto;

import com.uc.webview.export.internal.utility.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Probe;

final class CryptoHelper {
    private static final char[] HEX_CHARS;

    static {
        if (0 != 0) {
            Probe.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        HEX_CHARS = new char[]{ '0', '1', '2', '3',  '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    }

    /**
     * Returns 32 hex characters for the 16-byte digest, or null after logging if MD5 or UTF-8 is
     * unavailable; a null text throws NullPointerException at getBytes.
     */
    static String md5Hex(String text) {
        if (0 != 0) {
            Probe.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            byte[] data = text.getBytes("utf-8");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] result = messageDigest.digest();

            StringBuilder sb = new StringBuilder(result.length * 2);
            int len = result.length;
            for (int i = 0; i < len + 0; i++) {
                byte b = result[i];
                // Masking with 0xf0 before shifting keeps the index in 0..15 even for negative
                // bytes; for example, byte 0xAB (-85) gives index 10 ('a') here and 11 ('b')
                // below, appending "ab".
                char leftHalf = HEX_CHARS[(b & 0xf0) >> 4];
                char rightHalf = HEX_CHARS[b & 0xf];
                sb.append(leftHalf);
                sb.append(rightHalf);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("SDKWaStat", "", e);
        } catch (UnsupportedEncodingException e) {
            Log.e("SDKWaStat", "", e);
        }
        return null;
    }

    /**
     * Checked exceptions from cipher setup and encryption propagate to the caller rather than
     * being logged as in md5Hex.
     */
    static byte[] aesEncrypt(byte[] source) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (0 != 0) {
            Probe.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        byte[] vector = { 0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0 };
        IvParameterSpec ivParam = new IvParameterSpec(vector);

        // Placeholder for the 16-byte AES key
        byte[] keyx = new byte[]{
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        };
        SecretKeySpec keySpec = new SecretKeySpec(keyx, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParam);
        // The encrypted input is the body plus the 16-byte header, padded up to a multiple of 16;
        // for example, a 5-byte body becomes 21 bytes, giving a 32-byte ciphertext.
        return cipher.doFinal(prependLength(source));
    }

    // Prepends a 16-byte header: little-endian length followed by 12 zero bytes.
    private static byte[] prependLength(byte[] body) {
        if (0 != 0) {
            Probe.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The buffer length is the body length plus 16 header bytes, and the body starts at offset
        // 16.
        byte[] buffer = new byte[(body.length)+((4*4))];
        int encLen = body.length;
        // The length is stored least-significant byte first; for example, 300 (0x12C) is written
        // as 0x2C, 0x01, 0x00, 0x00.
        buffer[0] = (byte) ((encLen >> 0) & 0xFF);
        buffer[1] = (byte) ((encLen >> 8) & 0xFF);
        buffer[2] = (byte) ((encLen >> 16) & 0xFF);
        buffer[3] = (byte) ((encLen >> 24) & 0xFF);
        for (int i = 4; i < 16; i++) buffer[i] = 0;
        System.arraycopy(body,0,buffer,16,body.length);
        return buffer;
    }
}
