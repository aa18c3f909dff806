/*
 * Computes MD5 digests and renders bytes as lowercase hexadecimal text. getMd5Hex passes its input
 * to getMd5 and hands the resulting digest to toHexString, which maps every byte to two characters
 * through the shared hexChar table. When getMd5 returns null, getMd5Hex returns a fixed string of
 * sixteen '0' characters instead.
 */
package com.alibaba.motu.crashreporter.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class MD5Utils {
	/**
	 * 编码字母
	 */
	public static char hexChar[];

	static {
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		hexChar = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	}

	public MD5Utils() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
	}

	/**
	 * 转码方法
	 */
	public static String toHexString(byte[] b) {
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Each byte yields exactly two characters, so this capacity is the final length; a null
		// array throws NullPointerException here.
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xF0 before the unsigned shift drops the sign bits of negative bytes,
			// so byte -1 (0xFF) gives index 15 and 'f' rather than a negative index.
			sb.append(hexChar[(b[i] & 0xF0) >>> 4]);
			sb.append(hexChar[b[i] & 0xF]);
		}
		return sb.toString();
	}

	/**
	 * 处理MD5获取到的16位二进制码，把他转换成可识别的16进制数
	 */
	public static String getMd5Hex(byte[] bytes) {
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String tmp = null;
		byte[] md5 = getMd5(bytes);
		if (md5 != null) {
			tmp = toHexString(md5);
		} else {
			tmp = "0000000000000000";
		}
		return tmp;
	}

	/**
	 * 获取MD5方法
	 */
	public static byte[] getMd5(byte[] source) {
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		MessageDigest md5 = null;
		// Null input skips hashing and returns null, which getMd5Hex turns into the zero string; a
		// missing MD5 provider also ends in null after its stack trace is printed.
		if (source != null) {
			try {
				md5 = MessageDigest.getInstance("MD5");
				md5.update(source);
				return md5.digest();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
