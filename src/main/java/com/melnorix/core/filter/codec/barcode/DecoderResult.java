/*
 * Validates a barcode packet and extracts its printable characters, through a lazily created
 * shared instance. packetResult accepts only packets whose second byte is 0xF3 and whose trailing
 * two-byte checksum matches, then filters the bytes down to printable ASCII. hexString2String
 * formats arrays for the log.
 */
package com.melnorix.core.filter.codec.barcode;

import android.util.Log;

import java.util.Arrays;

public class DecoderResult {

    private static final String TAG = "BarCodeReaderResult";
    private static DecoderResult decoderResult;
    private byte[] revision;

    public DecoderResult() {
        revision = new byte[1024];
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static DecoderResult getInstance() {
        if (decoderResult == null) {
            decoderResult = new DecoderResult();
        }
        return decoderResult;
    }

    public byte[] packetResult(byte[] b) {// this function is to handle different mode
        byte[] result = null;

        Log.d(TAG, "获得的数据" + hexString2String(b));

        // A second byte other than 0xF3, or a failed checksum, leaves result null.
        switch (b[1]) {
            case (byte) 0xF3:
                if (addChecksum(b)) {
                    Log.d(TAG, "packet mode 解析正确");
                    result = isAsciiData(b);
                    Log.d(TAG, "获得的数据" + hexString2String(result));
                }

                break;
            default:
                break;
        }
        return result;
    }

    /****************************************
     * /获得的数据转化为ASCII对应的数据，根据筛选的数据，会丢弃不是ASCII的数据，会丢弃'\r''\n''\0'的数据
     **************************************/
    private byte[] isAsciiData(byte[] b) {
        // Scans every byte except the final two (the checksum), starting at index 0 and stopping
        // at the first 0xFC. Kept bytes are packed to the front and then trimmed to result_length.
        byte[] asciiData = new byte[b.length];

        Log.d(TAG, "b data length" + b.length + "asciiData length" + asciiData.length);
        int result_length = 0;
        int j = 0;
        for (int i = 0; i < asciiData.length - 2; i++) {
            if (b[i] == (byte) 0xFC) {
                break;
            } else if (b[i] >= (char) 0x20 && b[i] <= (char) 0x7E) {
                result_length++;
                asciiData[j++] = b[i];
            }
        }
        byte[] result = new byte[result_length];
        System.arraycopy(asciiData, 0, result, 0, result_length);

        return result;
    }

    /****************************************
     * packet mode semiA 验证
     **************************************/
    private static boolean addChecksum(byte[] data) {
        // The checksum covers the whole array: the last two bytes must equal the negated sum of
        // all earlier bytes, the same test BarcodeDecoder.isChecksum applies for a given length.
        int l = data.length;
        byte[] c_H = new byte[l];
        byte[] c_D = new byte[l];

        int sum = 0;
        int i = 0;
        int j = 0;
        for (i = 0; i < l; i++) {
            if ((i < l - 2)) {           //后两个字节为校验和，不是数据
                sum += data[i] & 0XFF;//和
            } else if (i >= (l - 2)) {
                c_D[j++] = data[i];
            }
        }
        sum = ~(sum) + 1;
        c_H[0] = (byte) ((sum >> 8) & 0XFF); //高8位
        c_H[1] = (byte) ((sum) & 0XFF);    //低8位
        Log.d(TAG, "");
        return Arrays.equals(c_D, c_H);
    }

    private static String hexString2String(byte[] array) {
        if (array == null)
            return null;

        // Each byte is printed as two lowercase hex digits, separated by spaces; an empty array
        // gives an empty string.
        final StringBuilder stringBuilder = new StringBuilder(18);
        for (final byte byteChar : array) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(String.format("%02x", byteChar));
        }
        return stringBuilder.toString();
    }

}
