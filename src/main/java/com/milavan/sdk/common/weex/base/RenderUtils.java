/*
 * Renders a Weex page either from a JS bundle read off the local file system or by letting the SDK
 * load a bundle URL. Each public entry first makes sure an options map exists and carries the
 * bundle URL under "bundleUrl", without overwriting a value the caller already set. For local
 * rendering, the URL's path with its first slash removed is used as a file path. That file is read
 * into a string and passed to WXSDKInstance.render, while the URL variant hands the URL to
 * renderByUrl. The activity-based variants size the view to the display and use APPEND_ASYNC.
 */
package com.milavan.sdk.common.weex.base;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.ScreenUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class RenderUtils {

    private static final String TAG = "WeexRender";

    /**
     * 直接使用WXSDKInstance.render()方法传入带有JS执行脚本的字符串进行渲染。
     */
    public static void renderWXJSByLocal(WXSDKInstance mWXSDKInstance, String viewPage, String mBundleUrl, Map<String, Object> optionsMap, String jsonInitData, int width, int height, WXRenderStrategy flag) {
        // A null map is replaced so the default can be added; a map the caller supplies is
        // modified in place.
        if (optionsMap == null) {
            optionsMap = new HashMap<>();
        }
        if (!optionsMap.containsKey("bundleUrl")) {
            optionsMap.put("bundleUrl", mBundleUrl);
        }

        Uri uri = Uri.parse(mBundleUrl);
        Context context = mWXSDKInstance.getContext();
        // Rendering is skipped with no error when the instance has no context.
        if (uri != null && context != null) {
            // The template is an empty string if reading failed, or null if the path or context
            // was null.
            mWXSDKInstance.render(viewPage,
                    loadLocalFile(assembleFilePath(uri), context), optionsMap, jsonInitData, width, height, flag);
        }
    }

    /**
     * 使用本地文件进行渲染
     */
    public static void renderPageByLocal(WXSDKInstance mWXSDKInstance, String viewPage, AppCompatActivity activity, String mBundleUrl) {
        // Delegates with null options, so only bundleUrl ends up in the map.
        renderPageByLocal(mWXSDKInstance, viewPage, activity, mBundleUrl, null);
    }

    /**
     * 使用本地文件进行渲染
     */
    public static void renderPageByLocal(WXSDKInstance mWXSDKInstance, String viewPage, AppCompatActivity activity, String mBundleUrl, Map<String, Object> optionsMap) {
        if (optionsMap == null) {
            optionsMap = new HashMap<>();
        }
        if (!optionsMap.containsKey("bundleUrl")) {
            optionsMap.put("bundleUrl", mBundleUrl);
        }

        Uri uri = Uri.parse(mBundleUrl);
        // A null activity skips rendering; the activity supplies both the context for reading the
        // file and the display size.
        if (uri != null && activity != null) {
            mWXSDKInstance.render(viewPage,
                    loadLocalFile(assembleFilePath(uri), activity), optionsMap, null, ScreenUtils.getDisplayWidth(activity), ScreenUtils.getDisplayHeight(activity), WXRenderStrategy.APPEND_ASYNC);
        }
    }

    /**
     * 使用URL的方式进行渲染
     */
    public static void renderPageByURL(WXSDKInstance mWXSDKInstance, String viewPage, AppCompatActivity activity, String mBundleUrl) {
        renderPageByURL(mWXSDKInstance, viewPage, activity, mBundleUrl, null);
    }

    /**
     * 使用URL的方式进行渲染
     */
    public static void renderPageByURL(WXSDKInstance mWXSDKInstance, String viewPage, AppCompatActivity activity, String mBundleUrl, Map<String, Object> optionsMap) {
        if (optionsMap == null) {
            optionsMap = new HashMap<>();
        }
        if (!optionsMap.containsKey("bundleUrl")) {
            optionsMap.put("bundleUrl", mBundleUrl);
        }
        // The SDK fetches the bundle itself here, so no local file is read.
        mWXSDKInstance.renderByUrl(viewPage, mBundleUrl, optionsMap, null, ScreenUtils.getDisplayWidth(activity), ScreenUtils.getDisplayHeight(activity), WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * 加载本地文件
     */
    private static String loadLocalFile(String filePath, Context context) {
        String templates = null;
        if (filePath != null && context != null) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(filePath);
                // available() only sets the builder's starting capacity, with 10 extra characters
                // of slack; the loop below reads to end of stream whatever the estimate.
                StringBuilder builder = new StringBuilder(inputStream.available() + 10);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                char[] buffer = new char[2048];

                int len;
                // read returns -1 at end of stream and never 0 for a non-empty buffer, so > 0
                // stops exactly at the end.
                while ((len = reader.read(buffer)) > 0) {
                    builder.append(buffer, 0, len);
                }

                // Closing the reader also closes the underlying stream; the second close in
                // finally has no effect on an already closed stream.
                reader.close();
                templates = builder.toString();
            } catch (IOException e) {
                Log.e(TAG, e);
                // a failed read yields an empty template
                return "";
            } finally {
                // The finally block closes the stream even when reading threw; a failure on close
                // is only logged.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeException) {
                        Log.e(TAG, closeException);
                    }
                }

            }
        }
        // This is null when filePath or context was null.
        return templates;
    }

    /**
     * 组装本地资源文件路径
     */
    private static String assembleFilePath(Uri uri) {
        String filePath = "";
        if (uri != null && uri.getPath() != null) {
            filePath = uri.getPath().replaceFirst("/", "");
        }
        return filePath;
    }
}
