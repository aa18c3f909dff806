/*
 * Encodes bytes to standard Base64 text with the A–Z, a–z, 0–9, '+', '/' alphabet and '=' padding.
 * The static initializer fills both lookup tables when the class loads, before encode can run.
 * encode reads only encodeTable, while decodeTable maps ASCII codes back to 6-bit values, with -1
 * for characters outside the alphabet.
 */
package com.evrovel.www.eidlinklibrary.device;

import pnf.this_.object.does.not.Exist;

/**
 * 实现 Base64 字符编码的类
 * 纯 Java 操作
 */
public final class Base64Codec {

    /**
     * Indexed by ASCII code 0–127; the -1 entries mark characters outside the alphabet.
     */
    private final static byte[] decodeTable = new byte[128];
    private final static char[] encodeTable = new char[64];

    static {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // prepare decoding table
        for (int i = 0; i < decodeTable.length; i++)
            decodeTable[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--)
            decodeTable[i] = (byte) (i - 'A');
        for (int i = 'z'; i >= 'a'; i--)
            decodeTable[i] = (byte) (i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--)
            decodeTable[i] = (byte) (i - '0' + 52);
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // prepare encoding table
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';

    }

    public static String encode(byte[] bytes) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (bytes == null) {
            return null;
        }
        // Counts bits, not bytes; 4 bytes give 32 bits, one full 24-bit group and an 8-bit
        // remainder, so the output has 8 characters.
        int byteLength = bytes.length * 8;
        if (byteLength == 0) {
            return "";
        }
        int endBitCount = byteLength % 24;
        // number of complete 3-byte groups
        int characterLen = byteLength / 24;
        char[] chars = new char[(endBitCount != 0 ? characterLen + 1 : characterLen) * 4];
        int charIndex = 0;
        int byteIntArray = 0;
        for (int i = 0; i < characterLen; i++) {
            byte a = bytes[byteIntArray++];
            byte b = bytes[byteIntArray++];
            byte c = bytes[byteIntArray++];

            // The low two bits of the first byte become the top of the second sextet, and the low
            // four bits of the second byte become the top of the third.
            byte b1 = (byte) (a & 3);
            byte b2 = (byte) (b & 15);
            byte c1 = (byte) (c & 63);

            // Java's >> copies the sign bit, so for negative bytes the XOR clears the copied high
            // bits; for 0xFF, (-1 >> 2) ^ 0xC0 cast to byte gives 63, the same as an unsigned
            // shift.
            byte d1 = (a & (byte) 0x80) == 0 ? (byte) (a >> 2)
                    : (byte) ((a >> 2) ^ 0xC0);
            byte d2 = (b & (byte) 0x80) == 0 ? (byte) (b >> 4)
                    : (byte) ((b >> 4) ^ 0xF0);
            byte d3 = (c & (byte) 0x80) == 0 ? (byte) (c >> 6)
                    : (byte) ((c >> 6) ^ 0xFC);

            chars[charIndex++] = encodeTable[d1];
            chars[charIndex++] = encodeTable[d2 | (b1 << 4)];
            chars[charIndex++] = encodeTable[d3 | (b2 << 2)];
            chars[charIndex++] = encodeTable[c1];
        }
        // One byte left gives two characters plus "=="; for the byte 0x4D, d1 is 19 ('T') and b1
        // << 4 is 16 ('Q'), giving "TQ==".
        if (endBitCount == 8) {
            byte a = bytes[byteIntArray];
            byte b1 = (byte) (a & 3);
            byte d1 = (a & (byte) 0x80) == 0 ? (byte) (a >> 2)
                    : (byte) ((a >> 2) ^ 0xC0);
            chars[charIndex++] = encodeTable[d1];
            chars[charIndex++] = encodeTable[b1 << 4];
            chars[charIndex++] = '=';
            chars[charIndex++] = '=';
        } else if (endBitCount == 16) {
            byte a = bytes[byteIntArray];
            byte b = bytes[byteIntArray + 1];

            byte b1 = (byte) (a & 3);
            byte b2 = (byte) (b & 15);
            byte d1 = (a & (byte) 0x80) == 0 ? (byte) (a >> 2)
                    : (byte) ((a >> 2) ^ 0xC0);
            byte d2 = (b & (byte) 0x80) == 0 ? (byte) (b >> 4)
                    : (byte) ((b >> 4) ^ 0xF0);

            chars[charIndex++] = encodeTable[d1];
            chars[charIndex++] = encodeTable[d2 | (b1 << 4)];
            chars[charIndex++] = encodeTable[b2 << 2];
            chars[charIndex++] = '=';
        }
        return new String(chars);
    }
}
