/*
 * Packs the device maker and model, OS release, app package and label, and a hashed device id into
 * a JSON object returned as zero-terminated bytes; a failing helper leaves its field empty.
 */
package com.honeywell.misc;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceInfo {
	// get device information as a null-terminated JSON string
	// the id is a UUID derived from the Android ID
	public static byte[] getDeviceInfo(Context ctx) {
		final String ID = "{\"hw\":\"%s\",\"sw\":\"%s\",\"app\":\"%s\",\"id\":\"%s\"}";
		String sInf = String.format(ID, Build.MANUFACTURER + ' ' + Build.MODEL, Build.VERSION.RELEASE, getAppName(ctx), getDevId(ctx));

		return nullTerminate(sInf.getBytes());
	}

	private static String getAppName(Context ctx) {
		String sName = "";

		try {
			sName = ctx.getApplicationContext().getPackageName() + '.' +
					ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
		} catch (Exception ex) { }

		return sName;
	}

	private static String getDevId(Context ctx) {
		String sID = "";

		try {
			// Name-based UUID hashing gives the same id for the same Android ID; a null ID throws
			// and yields empty.
			sID = UUID.nameUUIDFromBytes(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes()).toString();
		} catch (Exception ex) { }

		return sID;
	}

	private static byte[] nullTerminate(byte[] data) {
		// One extra byte holds the terminating zero after the copied data.
		byte[] buffer = new byte[data.length + 1];

		System.arraycopy(data, 0, buffer, 0, data.length);
		buffer[data.length] = 0;

		return buffer;
	}
}
