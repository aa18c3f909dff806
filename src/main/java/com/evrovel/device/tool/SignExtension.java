/*
 * Produces a request signature by sorting the characters of the parameter string and taking the
 * uppercase hex MD5 of the sorted text encoded as UTF-8. Only the multiset of characters matters,
 * so two strings with the same characters in any order get the same signature.
 */
package com.evrovel.device.tool;

import java.security.MessageDigest;
import java.util.Arrays;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 签名扩展
 */
public class SignExtension {
	public SignExtension() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
	}

	/**
	 * 对参数字符排序后计算MD5签名
	 */
	public static String validate(String params) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return MD5(sortString(params));
	}

	/**
	 * 排序方法
	 */
	private static String sortString(String params) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Sorts by UTF-16 char value, so "ba" and "ab" both become "ab"; a null params throws
		// NullPointerException.
		char[] content = params.toCharArray();
		Arrays.sort(content);
		return new String(content);
	}

	/**
	 * MD5摘要
	 */
	private static String MD5(String s) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		try {
			MessageDigest d = MessageDigest.getInstance("MD5");
			byte[] bytes = d.digest(s.getBytes("utf-8"));
			return toHex(bytes);
		} catch (Exception e) {
			// Any checked failure from the digest lookup or encoding is rethrown unchecked, so
			// callers never receive null.
			throw new RuntimeException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

		StringBuilder ret = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The shift takes the high nibble first, and the mask drops sign bits from byte
			// promotion, so byte -1 maps to "FF"; a 16-byte digest gives 32 characters.
			ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
			ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
		}
		return ret.toString();
	}
}
