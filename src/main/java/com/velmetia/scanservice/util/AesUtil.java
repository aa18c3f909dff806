/*
 * Decrypts hex-encoded AES ciphertext with a 16-character key: the hex text is turned into bytes,
 * decrypted, and decoded back to a string, and any failure, checked ones included, is rethrown
 * without wrapping.
 */
package com.velmetia.scanservice.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
	
	public  static String defaultKey = "YOUR_AES_KEY_16B";
	
	public static String decrypt(String meg, String key) {
		try {
			// 判断Key是否正确
			if (key == null || key.length() != 16) {
				// This Exception is caught just below and rethrown as it is, so callers receive a
				// checked Exception even though the method declares none.
				throw new Exception("key长度不正确");
			}
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] b = cipher.doFinal(AesUtil.hexStringToBytes(meg));
            String string = new String(b);
            return string;
		} catch (Exception e) {
			// Declaring a RuntimeException return lets the call sit in a throw statement, so the
			// compiler accepts that the method has no normal exit.
			throw AesUtil.<RuntimeException>rethrow(e);
		}
	}
	
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.length()%2 == 1) {
			return null;
		}
		int len = hexString.length();
		byte[] tempByte = new byte[len/2];
		for (int i = 0; i != len/2; ++i) {
			// Each pair of hex digits becomes one byte; for example "0aff" yields 0x0a and 0xff,
			// stored as 10 and -1.
			tempByte[i] = (byte) Integer.parseInt(hexString.substring(i*2, i*2+2), 16);
		}
		return tempByte;
	}

	/**
	 * 原样抛出异常（包括受检异常），不做包装
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged
		// whatever its type.
		throw (T) thrown;
	}
}
