/*
 * Signs gateway requests by adding empcode, digest, channel and timestamp query parameters. The
 * digest is md5Base64 of the emp code, the salt and the millisecond timestamp, concatenated in
 * that order. appendSignParams attaches these parameters to a given URL, using the stored user's
 * emp code and the current time. buildSignedQuery returns them as a bare query string for a
 * supplied emp code and timestamp, plus the app's configured url.
 */
package com.brivitro.ztohand.api;

import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.app.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 为请求拼接 empcode、digest、channel、timestamp 签名参数
 */

public class RequestSigner {

    private static final String signSalt = "SIGN_SALT_PLACEHOLDER";

    public static String appendSignParams(String url) {
        StringBuilder urlBuilder = new StringBuilder(url);
        String empCode = ShareManager.getInstance().getUserInfo().getEmpCode();
        String timestamp = String.valueOf(System.currentTimeMillis());

        String sign = "";
        try {
            // If signing throws, the digest stays empty and the parameters are still appended.
            sign = SignUtil.md5Base64(empCode + signSalt + timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picks the separator: "a" gets "?", "a?x=1" gets "&", and "a?" or "a?x=1&" get none.
        if (!url.contains("?")) {
            urlBuilder.append("?");
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            urlBuilder.append("&");
        }

        urlBuilder
                .append("empcode=").append(urlEncode(empCode)).append("&")
                .append("digest=").append(urlEncode(sign)).append("&")
                .append("channel=").append(urlEncode("Android")).append("&")
                .append("timestamp=").append(urlEncode(timestamp));
        return urlBuilder.toString();
    }

    /**
     * 构建带签名的请求参数,并附带当前 url
     */
    public static String buildSignedQuery(String empCode,  String timestamp) {
        StringBuilder sb = new StringBuilder();
        String sign = "";
        try {
            sign = SignUtil.md5Base64(empCode + signSalt + timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No leading "?" is added, so the caller places the query; every value is URL-encoded.
        sb.append("empcode=").append(urlEncode(empCode)).append("&")
                .append("digest=").append(urlEncode(sign)).append("&")
                .append("channel=").append(urlEncode("Android")).append("&")
                .append("timestamp=").append(urlEncode(timestamp)).append("&")
                .append("url=").append(urlEncode(AppConfig.getInstance().getUrl()));

        String query = null;
        try {
            query = sb.toString() ;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return query;
    }

    private static String urlEncode(String value) {
        String encodeValue = null;
        try {
            // Returns null if UTF-8 encoding throws.
            encodeValue = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeValue;
    }
}
