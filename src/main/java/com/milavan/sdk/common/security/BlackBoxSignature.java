package com.milavan.sdk.common.security;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * TOP's md5 signature (sign_method=md5): upper-case hex MD5 of secret + k1v1k2v2... + secret, the
 * parameters in key order and the app key's secret on both sides. The secret of an app key comes
 * from the security black box, which here is the app's manifest meta-data "milavan_app_secret".
 */
public class BlackBoxSignature implements Signature {
    public static final String META_APP_SECRET = "milavan_app_secret";

    private final String appKey;
    private final String secret;

    public BlackBoxSignature(Context context, String appKey) {
        this.appKey = appKey;
        String s = null;
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            Object v = meta == null ? null : meta.get(META_APP_SECRET);
            s = v == null ? null : String.valueOf(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.secret = s == null ? "" : s;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String sign(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder(secret);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null && !"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append(e.getValue());
            }
        }
        sb.append(secret);
        return md5Upper(sb.toString());
    }

    public static String md5Upper(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
