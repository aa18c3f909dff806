/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and appends the String.format result for each of
 * the 20 digest bytes. Blank input or any exception gives null.
 */
package com.alipay.security.mobile.module.crypto;

import java.security.MessageDigest;

import com.alipay.security.mobile.module.util.Utils;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

public final class DigestUtils {
	
public static String sha1Hex(String content) {
		if (0 != 0) {
			F688a5113.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		String result = null;
		
		try {
			// isBlank also covers null, so null input never reaches getBytes.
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
}
