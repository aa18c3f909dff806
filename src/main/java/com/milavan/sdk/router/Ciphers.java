package com.milavan.sdk.router;

import android.support.annotation.NonNull;

import com.milavan.one.hybrid.common.utils.Base64;

public class Ciphers {
    private static final String SALT = "C";
    /**
     * Base64-encodes <code>url</code> and prefixes the result with {@link #SALT}.
     *
     * @return the salted base64 <code>String</code>
     */
    public static String toBlack64(@NonNull String url) {
        // Encoding and decoding pass the same flag and default charset, so
        // fromBlack64(toBlack64(s)) returns s.
        return SALT + Base64.encodeToString(url.getBytes(), 8);
    }

    /**
     * Strips {@link #SALT} from <code>url</code> and base64-decodes the rest.
     *
     * @return the url
     * @throws IllegalArgumentException
     */
    public static String fromBlack64(@NonNull String url) throws IllegalArgumentException {
        // The first character is dropped without checking it is SALT; an empty string throws here.
        url = url.substring(SALT.length());
        byte[] bytes = Base64.decode(
                url.getBytes(),
                8);
        return new String(bytes);
    }
}
