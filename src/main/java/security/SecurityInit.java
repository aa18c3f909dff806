/*
 * Checks at startup whether the app is signed by one of the expected certificates. init delegates
 * to verify, which reads the package's signatures from PackageManager, compares each signature's
 * hashCode against a fixed list and collects an MD5 hex digest of every certificate. If none
 * matches, or the package lookup fails, it logs an error listing those digests; it neither throws
 * nor stops the app.
 */
package security;

import android.content.Context;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import com.security.mobile.annotation.JDXSIGC;
import com.security.mobile.annotation.JXCStub;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class SecurityInit {
    private static int[] expectedValues() {
        return new int[]{1278611292, 29979611};
    }

    private static Set<String> nameSet() {
        return new HashSet<>();
    }

    /**
     * Each byte is masked with 255 so negative bytes print as two hex digits, e.g. -1 becomes
     * "ff"; if MD5 is unavailable it logs the exception and returns str instead.
     */
    private static String md5Hex(byte[] bytes) {
        String str = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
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
        verify(context);
    }

    @JXCStub
    static void verify(Context context) {
        // the app's signing certificates: known by their hash codes, logged by their MD5
        Set<String> digests = nameSet();
        boolean known = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    digests.add(md5Hex(signature.toByteArray()));
                    // The |= means one match is enough; a later signature that does not match
                    // cannot clear the flag.
                    for (int expected : expectedValues()) {
                        known |= signature.hashCode() == expected;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logThrowable(e);
        }
        if (!known) {
            Logger.error("unexpected signing certificate %s", digests);
        }
    }
}
