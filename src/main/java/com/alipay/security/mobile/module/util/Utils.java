/*
 * Static helpers for Android code: reflective lookups of an Environment method and a system
 * property, null-tolerant string checks, stack-trace text, map defaults, a printable-ASCII test
 * that AesCrypto uses to accept decrypted text, SHA-1 output, and two GZIP-plus-Base64 encoders.
 * Most of them catch exceptions and return null, "" or a default instead of throwing.
 * stackTraceToString and isAsciiPrintable are exceptions to this and throw on null input.
 */
package com.alipay.security.mobile.module.util;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import com.alipay.security.mobile.module.util.crypto.NameDecoder;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

public final class Utils {
	public static File externalStorageDir() {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		File dir = null;
		try {
			// The method name is decoded at run time and invoked as a static method with no
			// arguments. Any failure, including a return value that is not a File, leaves dir
			// null.
			dir = (File)Environment.class.getMethod(new String(NameDecoder.decode(""))).invoke(null);
		} catch (Exception e) {
		}
		return dir;
	}
	
	public static String stackTraceToString(Throwable e) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringWriter sw = new StringWriter();
		// A null Throwable causes a NullPointerException here.
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
	
	public static String getValueOrDefault(Map<String, String> map, String key, String defaultValue) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// The default wins when the map is null, the key is absent, or the key is mapped to null.
		String value = defaultValue;
		if (map != null) {
			String str = map.get(key);
			if (str != null) {
				value = str;
			}
		}
		return value;
	}

	public static boolean isBlank(String value) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (value == null) return true;

		int len = value.length();
		if (len == 0) return true;

		// Uses Character.isWhitespace, so " \t\n" counts as blank.
		for (int i = 0; i < len; i++) {
			if (!Character.isWhitespace(value.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	public static boolean equalsSafe(String str1, String str2) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Two nulls count as equal, and null never equals a non-null string.
		return (str1 == null ? str2 == null : str1.equals(str2));
	}

	public static String getSystemProperty(String key, String defaultValue) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String value = null;
		try {
			// The class is reached by reflection. Where it is absent or the call fails, the
			// caller's default is returned.
			value = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, key, defaultValue);
		} catch (Exception e) {
			value = defaultValue;
		}
		return value;
	}

	public static boolean isNotBlank(String input) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return (!isBlank(input));
	}

	public static boolean isAsciiPrintable(String string) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
        // getBytes uses the platform charset. Characters outside ASCII encode to bytes at or above
        // 0x80, which are negative as Java bytes and so fail the <= 31 test; for example, 'é' in
        // UTF-8 starts with -61.
        byte[] bytes = string.getBytes();

        boolean isAscii = true;
        for (byte aByte : bytes) {
            // Tab, newline and carriage return are also rejected. An empty string passes, and a
            // null string throws.
            if (aByte <= 31 || aByte >= 127) {
                isAscii = false;
                break;
            }
        }

        return isAscii;
	}

	public static String nullToEmpty(String string) {
		Exist.started();
        return string == null ? "" : string;
    }

	public static String sha1Hex(String content) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String result = null;
		
		try {
			// Same computation as DigestUtils.sha1Hex: null for blank input or on any exception.
			if (!Utils.isBlank(content)) {
				MessageDigest cript = MessageDigest.getInstance("SHA-1");
				cript.update(content.getBytes("UTF-8"));
				byte[] sha1hash = cript.digest();
					
				StringBuilder sb = new StringBuilder();
					
				for (int i = 0; i < sha1hash.length; ++i) {
					sb.append(String.format("", sha1hash[i]));
				}
				
				result = sb.toString();
			}
		} catch (Exception e) {
		}
			
		return result;
	}

	// Little-endian length prefix followed by the GZIP data, encoded as URL-safe Base64
    public static String compressWithLength(String fileContent) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String compressedData="";

		try {
            // The prefix is the char count of the string, not its UTF-8 byte count. For example,
            // "é" gets a prefix of 1 but encodes to 2 bytes.
            byte[] buffersize = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(fileContent.length()).array();
            ByteArrayOutputStream zippedData = new ByteArrayOutputStream(fileContent.length()); //Allocate buffer of the initial size to avoid reallocation
            GZIPOutputStream zipper = new GZIPOutputStream(zippedData);
            zipper.write(fileContent.getBytes("UTF-8"));
            // Closing the GZIP stream writes its trailer, so this must happen before toByteArray
            // is read.
            zipper.close();
            zippedData.close();
			byte[] bytearray = new byte[4 + zippedData.toByteArray().length];
			System.arraycopy(buffersize, 0, bytearray, 0, 4);
			System.arraycopy(zippedData.toByteArray(), 0, bytearray, 4, zippedData.toByteArray().length);
			// URL_SAFE uses '-' and '_' and, since NO_WRAP is not set, the output includes line
			// breaks.
			int base64Options = Base64.URL_SAFE;
			compressedData = Base64.encodeToString(bytearray, base64Options);
        } catch(Exception e) {
        }
            // "" is returned on any failure, including a null fileContent.
            return compressedData;
    }

	public static String gzipBase64(String src){
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// Whitespace-only input is not compressed and gives "".
		if(isBlank(src)){

			return "";
		}

		String ret = "";
		try{
			ByteArrayInputStream in = new ByteArrayInputStream(src.getBytes("utf-8"));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);

			byte[] buffer = new byte[1024];

			int n = 0;
			// The input is copied through a 1024-byte buffer until read returns -1.
			while((n = in.read(buffer, 0, 1024)) != -1){
				gzip.write(buffer, 0, n);
			}

			gzip.flush();
			// Closing the GZIP stream completes it before out.toByteArray is read.
			gzip.close();

			byte[] compressed = out.toByteArray();

			out.flush();
			out.close();
			in.close();

			// Unlike compressWithLength, this uses the standard alphabet on a single line with no
			// length prefix.
			ret = new String(Base64.encode(compressed, Base64.NO_WRAP));
		}catch (Exception e){

			return "";
		}

		return ret;
	}

}
