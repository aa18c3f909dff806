/*
 * Reads text from the app's assets and checks whether fastjson's JSON.parseObject accepts a
 * string. getInstance creates one shared JsonUtil under a class-level lock, and that instance
 * keeps the Context it was built with for later asset reads.
 */
package com.milavan.sdk.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 本地jason文件读取
 */
public class JsonUtil {

	private Context mContext;
	private static JsonUtil mInstance;

	/**
	 * 本地json工具类，单例模式
	 */
	public static JsonUtil getInstance(Context context) {
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		synchronized (JsonUtil.class) {
			// Only the first call's context is stored; later calls return the existing instance
			// and ignore the context they pass.
			if (mInstance == null) {
				mInstance = new JsonUtil(context);
			}
			return mInstance;
		}
	}

	/**
	 * 构造函数
	 */
	private JsonUtil(Context context){
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.mContext = context;
	}

	/**
	 * 读取string字符串
	 * @param filePathName 文件名，前缀路径，比如：
	 *       data/db/badge_menu_example.json
	 */

	public String getJsonFromAssetFile(String filePathName){
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		try {
			InputStreamReader inputReader = new InputStreamReader( mContext.getAssets().open(filePathName), "UTF-8" );
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			// Lines are joined with no separator, so line breaks are dropped. If opening or
			// reading the asset throws an IOException, the method returns null.
			while((line = bufReader.readLine()) != null)
				Result += line;

			bufReader.close();
			inputReader.close();

			return Result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static boolean isJsonFormat(String userId){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Any exception thrown by JSON.parseObject counts as not JSON, so the result is false.
		try {
			JSON.parseObject(userId);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
