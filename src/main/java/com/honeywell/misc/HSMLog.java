package com.honeywell.misc;

import android.util.Log;

public class HSMLog {
	private static final String TAG  = "HSMLog";
	private static boolean SHOW_DEBUG = false;		// set to display logs

	// show debug logs
	@SuppressWarnings("unused")
	public static void Enable(boolean bShow) {
		SHOW_DEBUG = bShow;
	}

	// can add a custom tag
	public static void d(String tag, String msg) {
		if (SHOW_DEBUG) Log.d(tag, msg);
	}

	// log with the default tag
	public static void d(String msg) {
		if (SHOW_DEBUG) Log.d(TAG, msg);
	}

	// log the class and method of the caller
	public static void trace() {
		if (SHOW_DEBUG) {		// if disabled, nothing is logged
			// Index 3 depends on the stack depth and is meant to name the caller of trace, so
			// calling trace through a wrapper would log the wrong frame.
			StackTraceElement stElm = Thread.currentThread().getStackTrace()[3];
			Log.d(TAG,"Class: " + stElm.getClassName() +
					" Method: " + stElm.getMethodName());
		}
	}

	// log where an exception was raised and its message
	public static void e(Exception ex) {
		// Frame 0 is where the exception was thrown. Errors are logged even when debug output is
		// off.
		StackTraceElement se = ex.getStackTrace()[0];
		Log.e(TAG,"Caught Exception in Class: " + se.getClassName() +
				"\r\nMethod: " + se.getMethodName() + "()" +
				"\r\nMessage: " + ex.getMessage());
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
