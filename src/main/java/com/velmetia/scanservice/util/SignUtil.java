/*
 * Signs a request. A fixed secret string, the device id and the timestamp are sorted
 * lexicographically, joined, and hashed with SHA-1, and the digest is returned as 40 lowercase hex
 * characters.
 */
package com.velmetia.scanservice.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class SignUtil {

    public static String sign(String deviceId, String timestamp) {
        // 定义签名类型
        String signMethod = "SHA-1";
        // 要排序的字符串数组
        String[] strs = {
            "YOUR_APP_SECRET",
            deviceId,
            timestamp + ""
        };

        //对数组里每一个值从a-z进行排序
        StringBuffer str = new StringBuffer();
        // Sorting fixes the join order by content rather than by position, so swapping the
        // deviceId and timestamp values gives the same signature.
        Arrays.sort(strs);
        for (int i = 0; i < strs.length; i++) {
            str.append(strs[i]);
        }
        //将三个参数字符串拼接在一起
        String appKeyStr = str.toString();
        MessageDigest digest;
        String signature = null;
        try {
            digest = MessageDigest.getInstance(signMethod);
            // update方法需要字节数组
            digest.update(appKeyStr.getBytes());
            // 生成字节数组
            byte[] message = digest.digest();
            StringBuffer md5str = new StringBuffer();
            //2 字节数组转换 为十六进制 数
            for (int i = 0; i < message.length; i++) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString
                // gives "ff" rather than "ffffffff".
                String tempStr = Integer.toHexString(0xff & message[i]);
                if (tempStr.length() < 2) {
                    // Single-digit values are padded, so 0x0a gives "a" and becomes "0a"; this
                    // keeps every byte at two characters and the result at 40.
                    md5str.append(0);
                }
                md5str.append(tempStr);
            }
            signature = md5str.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // This is null only if the platform has no SHA-1 provider.
        return signature;
    }
}
