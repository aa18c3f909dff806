package com.brivitro.toolbox.codec;

import android.util.Base64;

/**
 * 二进制数据编码成文本（Base64，不换行）
 */
public class DataEncoder {
    private DataEncoder() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
