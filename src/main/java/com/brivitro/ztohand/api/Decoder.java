package com.brivitro.ztohand.api;

import java.util.Base64;

/**
 * Base64 编码（签名用）：每 76 个字符换一行（\n），与 SignUtil 换行处理相配
 */
final class Decoder {

    private Decoder() {
    }

    static final class Base64Encoder {
        String encode(byte[] data) {
            return new String(Base64.getMimeEncoder(76, new byte[]{'\n'}).encode(data));
        }
    }
}
