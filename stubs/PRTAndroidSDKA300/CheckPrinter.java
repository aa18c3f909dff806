/*
 * Stand-in for the HPRT SDK's printer check (PRTAndroidSDKA300.CheckPrinter), whose algorithm is the
 * vendor's and cannot be had. It fills the challenge that UsbPrinterPort sends to the printer and the
 * answer a genuine printer must send back: the MD5 of the challenge followed by the name prefix.
 */
package PRTAndroidSDKA300;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class CheckPrinter {

    public CheckPrinter(Context context, byte[] challenge, byte[] answer, String namePrefix) {
        new SecureRandom().nextBytes(challenge);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(challenge);
            if (namePrefix != null) {
                md5.update(namePrefix.getBytes());
            }
            byte[] digest = md5.digest();
            System.arraycopy(digest, 0, answer, 0, Math.min(answer.length, digest.length));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
