package security;

import android.content.Context;

import com.security.inner.enhance.x;
import com.security.mobile.annotation.JDXSIGC;
import com.security.mobile.annotation.JXCStub;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class SecurityInit {
    /**
     * Builds a new array on each call, so a caller that changes it does not affect other callers.
     */
    private static int[] expectedValues() {
        return new int[]{1278611292, 29979611};
    }

    /**
     * Returns a new, empty, mutable set on each call.
     */
    private static Set<String> nameSet() {
        return new HashSet<>();
    }

    /**
     * Lowercase hex MD5, two digits per byte: a 16-byte digest gives 32 characters. Returns ""
     * after logging if MD5 is unavailable.
     */
    private static String md5Hex(byte[] bytes) {
        String str = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 255 stops sign extension. Byte -1 becomes "ff" rather than "ffffffff".
                sb.append(String.format("%02x", new Object[]{Integer.valueOf(b & 255)}));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.logThrowable(e);
            return str;
        }
    }

    @JDXSIGC
    @JXCStub
    public static void init(Context context) {
        x.v(16777221, context);
    }

    @JXCStub
    static void verify(Context context) {
        x.v(16777222, context);
    }
}
