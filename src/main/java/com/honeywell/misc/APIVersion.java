/*
 * Builds the library version string from a constant repository path, timestamp and revision, and
 * returns an empty string, logging the error, if that fails.
 */
package com.honeywell.misc;

import java.util.Locale;

public class APIVersion {
	private static final String url = "https://svn.example/HSM/Decoding/Android/HSMDecoderAPI/tags/5.0.18";
	private static final String date= "2018/01/19 17:16:09";
	private static final String rev = "1603";

	public static String getVersion() {
		String rVal;

		try {
			if (url.toLowerCase(Locale.ENGLISH).contains("tags/")) {
				// The text after the last slash is the tag name.
				String id = url.substring(url.lastIndexOf("/") + 1);
				rVal = id + "." + rev;
			} else {
				rVal = date + "-" + rev;
			}
		} catch (Exception ex) {
			rVal = "";
			HSMLog.e(ex);
		}

		return rVal;
	}
}
