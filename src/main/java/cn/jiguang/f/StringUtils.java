package cn.jiguang.f;

import java.nio.charset.StandardCharsets;

/** String helpers of the push SDK fragment. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The UTF-8 bytes of the text; none for null. */
    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
