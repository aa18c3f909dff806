/*
 * Reports the device's primary system locale as a language_country string such as en_US, read from
 * system resources rather than from the app's own configuration.
 */
package com.brivitro.framework.zrn.utils;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public class LanguageUtil {

	@NonNull
	public static String getLanguage(){
		Locale locale = getLocale();
		String language = "";
		if(locale != null){
			// An empty country leaves a trailing underscore, e.g. fr_.
			language = locale.getLanguage() + "_" + locale.getCountry();
		}

		if(language == null){
			language = "";
		}
		return language;
	}

	public static Locale getLocale() {
		Locale locale;
		try {
			locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
		}catch (Exception error){
			locale = Locale.getDefault();
		}
		return locale;
	}
}
