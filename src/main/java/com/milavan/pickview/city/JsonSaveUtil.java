/*
 * Process-wide singleton that reads whole text files, either from the app's assets or from
 * new_area.json in the cache directory. It also wraps fastjson for serializing objects and for
 * parsing JSON into objects or lists. Both readers join lines without separators, which keeps JSON
 * valid but drops line breaks. They return null when opening or reading fails.
 */
package com.milavan.pickview.city;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class JsonSaveUtil {

    private Context mContext;
    private static JsonSaveUtil mInstance;

    /**
     * The first caller's Context is kept for the life of the process; Context arguments passed on
     * later calls are ignored.
     */
    public static JsonSaveUtil getInstance(Context mContext) {
        synchronized (JsonSaveUtil.class) {
            if (mInstance == null) {
                mInstance = new JsonSaveUtil(mContext);
            }
            return mInstance;
        }
    }
    private JsonSaveUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * get String from asset file
     */
    public String getJsonFromFile(String filePath) {
        String resultString = null;
        try {
            // The asset is decoded as UTF-8. An IOException after partial reading still returns
            // null, because resultString is only set after the loop finishes.
            InputStreamReader inputReader = new InputStreamReader(
                    mContext.getAssets().open(filePath), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
            inputReader.close();
            resultString = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    public String getJsonFromCacheFile() {
        String resultString = null;
        try {
            // No charset is given here, so the platform default decodes the cache file.
            InputStreamReader inputReader = new InputStreamReader(
                    new FileInputStream(mContext.getCacheDir() + "/new_area.json"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
            inputReader.close();
            resultString = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resultString;
    }

    public String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public <T> List<T> getClassesFromJson(String json, Class<T> clazz) {
        List<T> rsList = new ArrayList<>();
        // The empty list created above is replaced by whatever parseArray returns.
        rsList = JSON.parseArray(json, clazz);
        return rsList;
    }

    /**
     * Static, so it can be used without obtaining the singleton or a Context.
     */
    public static <T> T json2Class(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
