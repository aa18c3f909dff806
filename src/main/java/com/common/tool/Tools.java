/*
 * Static helpers for e-mail syntax checks, time formatting, byte-size strings, charset
 * re-decoding, reading a stream to text, PNG encoding and stack-trace capture. The methods share
 * no mutable state; NumberUtil relies on isStringEmpty to treat null and "" alike.
 */
package com.common.tool;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class Tools {
	public static final int SECONDS_MILLIS = 1000;
	public static final int MINUTE_SECONDS = 60;
	public static final long KLENTH = 1024;
	public static final long MLENTH = 1024 * 1024;
	public static final long GLENTH = 1024 * 1024 * 1024;
	/**
	 * Shared pattern with millisecond precision, for callers of getCurrentTimeStr and getTimeStr.
	 */
	public static final SimpleDateFormat DATE_TIME =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	static {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	}

	public Tools() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
	}

	public static boolean checkEmail(String email) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// The "@" test rejects most inputs cheaply before the pattern is compiled, which happens
		// again on every call.
		if (!email.contains("@")) {
			return false;
		}
		// Local part allows letters, digits, '_', '-' and '.'; the domain is either dotted labels
		// or a bracketed numeric prefix, ending in a 2-4 letter or 1-3 digit suffix with an
		// optional ']'.
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\."
				+ "[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))"
				+ "([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern pattern = Pattern.compile(str);
		return pattern.matcher(email).matches();
	}

	public static String getCurrentTimeStr(SimpleDateFormat fomat) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return fomat.format(new Date(System.currentTimeMillis()));
	}
	/**
	 * time is epoch milliseconds.
	 */
	public static String getTimeStr(long time,SimpleDateFormat fomat) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return fomat.format(new Date(time));
	}
	public static boolean isStringEmpty(String str) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return str == null || str.length() <= 0;
	}

	/**
	 * Emits each nonzero unit from G down, e.g. 1610612736+524288 gives "1G512K"; bytes below 1K
	 * are dropped, so 500 or any negative length gives "0K".
	 */
	public static String getFileLenthString(long length) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		long len = length;
		StringBuffer string_len = new StringBuffer();
		if (len / GLENTH > 0) {
			string_len.append(len / GLENTH).append("G");
		}
		len = len % GLENTH;
		if (len / MLENTH > 0) {
			string_len.append(len / MLENTH).append("M");
		}
		len = len % MLENTH;
		if (len / KLENTH > 0) {
			string_len.append(len / KLENTH).append("K");
		}
		len = len % KLENTH;
		if (string_len.length() <= 0) {
			string_len.append("0K");
		}

		return string_len.toString();
	}

	public static String changeCharset(String str, String newCharset) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (str != null) {
			// 用默认字符编码获取字节。
			byte[] bs = str.getBytes();
			// 用新的字符编码生成字符串
			try {
				// Bytes come from the platform default encoding, so this reinterprets them rather
				// than converting; an unknown charset name yields null.
				return new String(bs, newCharset);
			} catch (UnsupportedEncodingException e) {
				return null;
			}
		}
		return null;
	}

	public static String convertStreamToString(InputStream is, String charset) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// An unknown charset throws UnsupportedEncodingException, an IOException, so the
			// result is then "" while the stream is still closed.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,charset));
			while ((line = reader.readLine()) != null) {
				// readLine strips "\r\n" or "\n", so every line, including the last, ends with a
				// single "\n".
				sb.append(line).append("\n");
			}
		} catch (IOException e) {
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return sb.toString();
	}

	public static byte[] Bitmap2Bytes(Bitmap bm) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the bytes.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * 将一个Throwable堆栈跟踪写入到一个字符串中。
	 * @param tr Throwable
	 * @return 一个字符串和tr的堆栈跟踪。
	 */
	public static String getThrowableInfo(Throwable tr) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringWriter w = new StringWriter();
		PrintWriter pw = new PrintWriter(w);
		tr.printStackTrace(pw);
		// Closing flushes the PrintWriter so the whole trace reaches the StringWriter before it is
		// read.
		pw.close();
		return w.toString();
	}
}
