/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes the results
 * around as uppercase hex text. encrypt first tries a password-derived key: buildKeySpec supplies
 * a spec with a fresh 16-byte random salt, a key factory turns it into a 128-bit key, and the salt
 * is written ahead of the cipher text. If any step throws, encrypt falls back to a key that
 * generateRandomKey builds from the password bytes. decrypt tries the same two schemes in the same
 * order and returns a result only when Utils.isAsciiPrintable accepts it. Both schemes use an IV
 * of one zero-filled block.
 */
package com.alipay.security.mobile.module.crypto;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.alipay.security.mobile.module.util.Utils;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

public final class AesCrypto {

    /**
     * Read only by extractName; the static block below is its only writer here.
     */
    private static String sourceText;

    static {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        sourceText = new String("");
    }

    // Collects every fourth character of sourceText
    public static String extractName() {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String key = new String();
        int i = 0;
        // The bound length()-1 leaves out the last character. For length 9 the loop takes indices
        // 0 and 4 and stops before 8. For length 0 the bound is -1, so the result is empty.
        while (i < sourceText.length()-1) {
            key = key + sourceText.charAt(i);
            i = i + 4;
        }
        return key;
    }
	public static String encrypt(String password, String data) {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // The spec carries a new random salt on every call, so the same password and data give
            // different output each time.
            PBEKeySpec keySpec = buildKeySpec(password);
            byte[] toEncrypt = data.getBytes();

            byte[] salt = keySpec.getSalt();
            // The key comes from the password, the 16-byte salt, 10 iterations and a 128-bit
            // length, all taken from keySpec.
            byte[] keyContent = SecretKeyFactory.getInstance("").generateSecret(keySpec).getEncoded();
            SecretKey key = new SecretKeySpec(keyContent, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is fixed, so the salt is the only input that changes from call to call.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // Output is the salt followed by the cipher text
            ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(toEncrypt.length));

            // The salt goes first because decrypt reads the first 16 bytes back as the salt.
            byteBuffer.put(salt);
            cipher.doFinal(ByteBuffer.wrap(toEncrypt), byteBuffer);

            // array() returns the whole backing array, which was sized to the salt plus
            // getOutputSize.
            return toHex(byteBuffer.array());

        } catch (Exception e) {
        }

        // Fallback: key taken from a random generator seeded with the password
        try {
            byte[] key = generateRandomKey(password.getBytes());
            // This scheme stores no salt, so the output is the cipher text alone. encryptAes
            // returns null on failure, and toHex turns null into "", so an encryption failure here
            // yields an empty string rather than null.
            byte[] cryptText = encryptAes(key, data.getBytes());
            return toHex(cryptText);
        } catch (Exception e) {
           // null is reached only when generateRandomKey or a getBytes call throws.
           return null;

        }
	}

    private static PBEKeySpec buildKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The class is loaded by a decoded name. It needs a public no-argument constructor and a
        // public nextBytes(byte[]) method, which fills the salt.
        Class secureRandomClazz = Class.forName(new String(NameDecoder.decode("")));
        Object secureRandom = secureRandomClazz.newInstance();
        byte[] salt = new byte[16];
        Method nextBytesMethod = secureRandomClazz.getMethod("nextBytes", new Class[]{salt.getClass()});
        nextBytesMethod.setAccessible(true);
        nextBytesMethod.invoke(secureRandom, new Object[]{salt});
        // The 10 iterations and the 128-bit key length must match the values used in decrypt, or
        // the keys will differ.
        return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
    }

    private static byte[] generateRandomKey(byte[] seed) throws UnsupportedEncodingException, ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException, NoSuchAlgorithmException {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        Class secureRandomClazz = Class.forName(new String(NameDecoder.decode("")));
        // getInstance is called as a static method with a null target. Its result is then seeded
        // with the caller's bytes.
        Object sr = secureRandomClazz.getMethod("getInstance", new Class[]{String.class, String.class})
                .invoke(null, new Object[]{"", "Crypto"});
        Method m2 = secureRandomClazz.getMethod("setSeed", new Class[]{seed.getClass()});
        m2.setAccessible(true);
        m2.invoke(sr, new Object[]{seed});
        Class[] initParameterTypes = new Class[2];
        initParameterTypes[0] = int.class;
        initParameterTypes[1] = secureRandomClazz;
        // getMethod requires an exact match, so the loaded class must be the declared second
        // parameter type of KeyGenerator.init.
        Method m3 = KeyGenerator.class.getMethod("init", initParameterTypes);
        m3.invoke(keyGenerator, new Object[]{128, sr});
        SecretKey secretKey = keyGenerator.generateKey();
        // decrypt's fallback calls this again with the same password bytes. It can only recover
        // the key if the seeded generator gives the same key for the same seed.
        return secretKey.getEncoded();
    }

    private static byte[] encryptAes(byte[] keyBytes, byte[] plainBytes) {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        byte[] ret = null;
        try {
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[c.getBlockSize()]));
            // Any Throwable, including a bad key length, produces null instead of an exception.
            ret = c.doFinal(plainBytes);
        } catch (Throwable e) {
            ret = null;
        }
        return ret;
    }

	public static String decrypt(String password, String str) {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // Only the password chars of this spec are used below. Its random salt is discarded.
            PBEKeySpec keySpec = buildKeySpec(password);

            byte[] encrypted = fromHex(str);
            // Input must hold the 16-byte salt plus at least one cipher byte. For example, a
            // 32-character hex string gives 16 bytes and goes straight to the fallback.
            if (encrypted.length <= 16) {
                throw new Exception();
            }
            // The first 16 bytes are the salt
            PBEKeySpec spec = new PBEKeySpec(keySpec.getPassword(), Arrays.copyOf(encrypted, 16), 10, 128);
            byte[] keyContent = SecretKeyFactory.getInstance("").generateSecret(spec).getEncoded();
            SecretKey key = new SecretKeySpec(keyContent, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // Decryption starts at offset 16, after the stored salt.
            byte[] decrypted = cipher.doFinal(encrypted, 16, encrypted.length - 16);

            String result = new String(decrypted);
            // Text that unpads but is not printable falls through to the fallback instead of being
            // returned.
            if (Utils.isAsciiPrintable(result)) {
                return result;
            }

        } catch (Exception e) {
        }

        try {
            byte[] key = generateRandomKey(password.getBytes());
            // The fallback treats the whole input as cipher text with no salt prefix, matching
            // encrypt's fallback output.
            byte[] toDecrypted = fromHex(str);
            SecretKey skeySpec = new SecretKeySpec(key, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[c.getBlockSize()]));
            byte[] result = c.doFinal(toDecrypted);
            String text = new String(result);

            if (Utils.isAsciiPrintable(text)) {
                return text;
            }
        } catch (Exception ignored) {
        }
        // null means neither scheme produced printable text.
        return null;
	}

    private static final String HEX_CHARS = "0123456789ABCDEF";

    private static String toHex(byte[] buf) {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // null maps to "", so encryptAes failures show up as an empty string.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask removes sign extension. For b = -1, b >> 4 is -1, & 0x0f gives 15, and the
        // output is "FF".
        sb.append(HEX_CHARS.charAt((b >> 4) & 0x0f)).append(HEX_CHARS.charAt(b & 0x0f));
    }

    private static byte[] fromHex(String hex) {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With odd length, the last character is dropped, so "ABC" gives one byte, 0xAB. Non-hex
        // pairs throw NumberFormatException, which both public callers catch.
        byte[] binary = new byte[hex.length() / 2];
        for (int i = 0; i < binary.length; i++) {
            // Values above 127 wrap through byteValue, so "FF" parses to 255 and is stored as -1.
            binary[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return binary;
    }
}
