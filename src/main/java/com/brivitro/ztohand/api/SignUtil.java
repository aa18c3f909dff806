/*
 * Builds signatures by hashing text with MD5 and Base64-encoding the 16-byte digest; signWithMd5
 * hashes time followed by token and adjusts line breaks, while md5Base64 hashes UTF-8 text and
 * trims the Android Base64 output.
 */
package com.brivitro.ztohand.api;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    private static byte[] md5Digest(byte[] data) throws Exception {
        //产生签名
        MessageDigest md5;
        md5 = MessageDigest.getInstance("MD5");
        md5.update(data);
        byte[] md5Digest = md5.digest();
        return md5Digest;
    }

    private static String base64Encode(byte[] data) throws Exception {
        return new Decoder.Base64Encoder().encode(data);
    }


    public static String signWithMd5(String time,String token,String charSeriset) throws Exception {
        // Order matters: time comes before token, so swapping them gives a different sign; a null
        // argument becomes the text null.
        String check_code = time + token;
        String sign = base64Encode(md5Digest(check_code.getBytes(charSeriset)));
        // Where the platform separator is a bare newline, each newline in the encoded text becomes
        // CRLF, so the sign's line breaks read as CRLF.
        if(System.getProperty("line.separator").equals("\n")){
            sign = sign.replaceAll("\\n", "\r\n");
        }
        return sign;
    }



    /**
     * 工具方法对字符串进行Md5加密,在Base64编码
     *
     * @throws  NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    public static String md5Base64(String digit)
        throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest mdInst = MessageDigest.getInstance("MD5");
        // 使用指定的字节更新摘要
        mdInst.update(digit.getBytes("UTF-8"));
        // 获得密文
        byte[] md = mdInst.digest();
        // base64编码
        return new String(android.util.Base64.encode(md, android.util.Base64.DEFAULT)).trim();
    }
}
