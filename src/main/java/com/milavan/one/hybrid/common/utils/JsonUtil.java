/*
 * Keeps one shared instance that holds a Context for reading text files from the app's assets,
 * plus a static check of whether a string parses as a JSON object with fastjson. getInstance
 * builds the instance on the first call under a class lock; later calls return it and ignore their
 * Context argument.
 */
package com.milavan.one.hybrid.common.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class JsonUtil {

    private static JsonUtil mInstance = null;
    /**
     * Taken from the first caller and kept for as long as the shared instance lives.
     */
    private Context mContext;

    private JsonUtil(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.mContext = context;
    }

    public static JsonUtil getInstance(Context context) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The class lock keeps concurrent first calls from creating two instances.
        synchronized (JsonUtil.class) {
            if (mInstance == null) {
                mInstance = new JsonUtil(context);
            }
        }

        return mInstance;
    }

    /**
     * 从assets 文件夹中读取文件
     */
    public String getJsonFromAssetFile(String fileName) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String result = null;
        try {
            InputStream is = mContext.getAssets().open(fileName);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line endings, so lines are joined without newlines, e.g. "{\n}"
                // becomes "{}".
                builder.append(line);
            }

            br.close();
            isr.close();

            result = builder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when the asset cannot be opened or read.
        return result;
    }

    public static boolean isJsonFormat(String json) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isJson = false;
        try {
            // Any exception parseObject throws makes the result false; only the absence of an
            // exception counts as valid.
            JSON.parseObject(json);
            isJson = true;
        } catch (Exception e) {
            isJson = false;
        }

        return isJson;
    }
}
