/*
 * Deprecated static helpers that change PDA settings by broadcasting intents through the caller's
 * Context. Each public method picks an action constant and an extra key and hands them to one of
 * four private senders, which differ only in the extra's type: none, String, int or boolean.
 * Nothing is stored or returned, and no reply is read here. Most settings go to
 * ACTION_SERVICE_SETTINGS, and on/off switches are sent as the strings "on" or "off" rather than
 * as booleans.
 */
package com.brivitro.pda.device.api.model;

import android.content.Context;
import android.content.Intent;

/**
 * PDA设备设置
 * 
 */

@Deprecated
public class PdaSettings {
	// 配置系统时间
	public static final String EXTRA_PDA_SYSTIME = "pda_systime";
	// 配置连续扫描
	public static final String EXTRA_SCANNER_SCAN_CONTINUE = "scanner_scan_continue";
	// 配置扫描是否震动
	public static final String EXTRA_SCANNER_VIBRATE = "scanner_vibrate";
	// 配置扫描是否声音
	public static final String EXTRA_SCANNER_SOUND_PLAY = "scanner_sound_play";
	// 配置扫描间隔
	public static final String EXTRA_SCANNER_INTERVAL = "scanner_interval";
	// 配置扫描前缀
	public static final String EXTRA_SCANNER_PREFIX = "scanner_prefix";
	// 配置扫描后缀
	public static final String EXTRA_SCANNER_SUFFIX = "scanner_suffix";
	// 配置序列号
	public static final String EXTRA_PDA_SN = "pda_sn";
	// 广播配置是否禁用HOME键
	public static final String EXTRA_PDA_KEY_HOME = "pda_key_home";
	// 广播禁用或启用状态栏
	public static final String EXTRA_PDA_STATUSBAR = "pda_statusbar";
	// 广播数据
	public static final String EXTRA_DATA = "data";

	// 广播接收PdaSn
	public static final String ACTION_RECEIVE_PDA_SN = "com.android.receive_pda_sn";
	// 广播接收扫描数据
	public static final String ACTION_RECEIVE_SCAN = "com.android.receive_scan_action";
	// 广播接收获取PdaSn
	public static final String ACTION_RECEIVE_GET_SN = "com.android.receive_get_pda_sn";
	// 广播配置系统信息
	public static final String ACTION_SERVICE_SETTINGS = "com.android.service_settings";

	public static final String ACTION_SCANNER_BUTTON_DOWN = "android.intent.action.SCANNER_BUTTON_DOWN";

	public static final String ACTION_GET_SCANDATA = "com.yto.action.GET_SCANDATA";

	// 启用
	private static final String VALUE_ON = "on";
	// 禁用
	private static final String VALUE_OFF = "off";
	// 默认启用
	private static final boolean DEFAULT_ENABLED = true;
	// 默认禁用
	private static final boolean DEFAULT_DISABLED = false;

	/**
	 * 请求获取获取SN号
	 * 
	 * @param context
	 */
	public static void requestPdaSn(Context context) {
		// Sends the bare action with no extra attached.
		sendAction(context, PdaSettings.ACTION_RECEIVE_GET_SN);
	}

	/**
	 * 开启连续扫描
	 */
	public static void resumeScanContinue(Context context) {
		// Unlike most settings here, scan-continue is sent as a boolean extra: true here, false in
		// pauseScanContinue.
		sendBooleanExtra(context, ACTION_SERVICE_SETTINGS,
				EXTRA_SCANNER_SCAN_CONTINUE, true);
	}

	/**
	 * 扫描一次
	 */
	public static void pauseScanContinue(Context context) {
		sendBooleanExtra(context, ACTION_SERVICE_SETTINGS,
				EXTRA_SCANNER_SCAN_CONTINUE, false);
	}

	/**
	 * 设置扫描间隔
	 * 
	 * @param context
	 * @param millis
	 */
	public static void setScanInterval(Context context, long millis) {
		// The long is sent as its decimal string, e.g. 300L becomes "300".
		sendStringExtra(context, ACTION_SERVICE_SETTINGS,
				EXTRA_SCANNER_INTERVAL, millis + "");
	}

	/**
	 * 设置扫描间隔
	 * 
	 * @param context
	 * @param millis
	 */
	public static void setScanInterval(Context context, int millis) {
		// Same key as the long overload but with an int extra, so an int argument such as the
		// literal 300 picks this method, and the receiver sees an int rather than a String under
		// that key.
		sendIntExtra(context, ACTION_SERVICE_SETTINGS, EXTRA_SCANNER_INTERVAL,
				millis);
	}

	/**
	 * 设置扫描前缀
	 * 
	 * @param context
	 * @param prefix
	 */
	public static void setScanPrefix(Context context, String prefix) {
		sendStringExtra(context, ACTION_SERVICE_SETTINGS, EXTRA_SCANNER_PREFIX,
				prefix);
	}

	/**
	 * 设置扫描后缀
	 * 
	 * @param context
	 * @param suffix
	 */
	public static void setScanSuffix(Context context, String suffix) {
		sendStringExtra(context, ACTION_SERVICE_SETTINGS, EXTRA_SCANNER_SUFFIX,
				suffix);
	}

	/**
	 * 禁用或启用HOME键
	 * 
	 * @param context
	 * @param enabled
	 */
	public static void setHomeKeyEnabled(Context context, boolean enabled) {
		// Sends "on" for true and "off" for false, not a boolean extra.
		sendStringExtra(context, ACTION_SERVICE_SETTINGS, EXTRA_PDA_KEY_HOME,
				enabled ? VALUE_ON : VALUE_OFF);
	}

	/**
	 * 禁用或启用状态栏
	 * 
	 * @param context
	 * @param enabled
	 */
	public static void setStatusbarEnabled(Context context, boolean enabled) {
		sendStringExtra(context, ACTION_SERVICE_SETTINGS, EXTRA_PDA_STATUSBAR,
				enabled ? VALUE_ON : VALUE_OFF);
	}

	/**
	 * 修改系统时间
	 * 
	 * @param context
	 * @param millis
	 */
	public static void setSystime(Context context, long millis) {
		// Time in milliseconds, sent as its decimal string.
		sendStringExtra(context, ACTION_SERVICE_SETTINGS, EXTRA_PDA_SYSTIME,
				millis + "");
	}

	/**
	 * Every sender builds a fresh Intent with at most one extra and broadcasts it at once; a null
	 * context throws NullPointerException here.
	 */
	private static void sendAction(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	private static void sendStringExtra(Context context, String action,
			String extra, String value) {
		context.sendBroadcast(new Intent(action).putExtra(extra, value));
	}

	private static void sendIntExtra(Context context, String action,
			String extra, int value) {
		context.sendBroadcast(new Intent(action).putExtra(extra, value));
	}

	private static void sendBooleanExtra(Context context, String action,
			String extra, boolean value) {
		context.sendBroadcast(new Intent(action).putExtra(extra, value));
	}
}
