/*
 * Loads Weex templates and renders them into a WXSDKInstance, either from a local file named by a
 * bundle URL's path or from a remote URL. The remote route, renderPage, first checks an in-memory
 * LruCache keyed by URL. On a miss it runs getTempleteByUrl on ThreadChecker's executor, which
 * tries a per-URL file under the app's files directory, then fetches over a shared OkHttpClient
 * and writes the result back to that file. The static flags canFileCache and canMemoCache switch
 * the two caches and start out false when the Weex SDK manager reports debug mode.
 */
package com.milavan.one.hybrid.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.milavan.android.log.CNLog;
import com.milavan.one.hybrid.WeexSDKManager;
import com.milavan.one.hybrid.common.base.Consts;
import com.milavan.one.hybrid.common.base.IFunction;
import com.milavan.one.hybrid.weex.base.BaseWeexActivity;
import com.litesuits.common.b.p;
import com.litesuits.common.io.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import workflow.ThreadChecker;

@NBSInstrumented
public class RenderUtils {

    private static final String TAG = "RenderUtils";
    /**
     * Read once at class load from WeexSDKManager, so debug builds skip the file cache unless code
     * reassigns this public flag later.
     */
    public static boolean canFileCache = !WeexSDKManager.getInstance().isDebug();
    /**
     * Copies canFileCache's value at class init; changing one flag afterwards does not change the
     * other.
     */
    public static boolean canMemoCache = canFileCache;
    /**
     * Built lazily by the first network fetch in getTempleteByUrl and reused by later fetches.
     */
    private static OkHttpClient client = null;
    static IFunction<String, String> templateGetter = null;

    public static void setTemplateHandler(IFunction<String, String> handler) {
        templateGetter = handler;
    }

    /**
     * Holds up to 30 templates keyed by their full URL, since LruCache counts each entry as size 1
     * unless sizeOf is overridden.
     */
    static LruCache<String, String> lruCache = new LruCache<>(30);

    /**
     * The caller passes width, height and render strategy through; compare renderPageByLocal,
     * which takes them from the screen and APPEND_ASYNC.
     */
    public static void renderWXJSByLocal(WXSDKInstance wxsdkInstance, Activity activity,
                                         String pageName, String bundleUrl,
                                         Map<String, Object> options, String bundleJS,
                                         int width, int height,
                                         WXRenderStrategy strategy) {
        if (options == null) {
            options = new HashMap<>();
        }
        // A caller-supplied bundleUrl option wins; otherwise the URL being rendered is recorded so
        // the page can read it.
        if (!options.containsKey("bundleUrl")) {
            options.put("bundleUrl", bundleUrl);
        }
        Uri uri = Uri.parse(bundleUrl);
        if (uri != null) {
            String template = loadLocalFile(assembleFilePath(uri), activity);
            wxsdkInstance.render(pageName, template, options, bundleJS, width, height, strategy);
        }
    }

    public static void renderPageByLocal(WXSDKInstance wxsdkInstance, String pageName, AppCompatActivity activity, String bundleUrl) {
        renderPageByLocal(wxsdkInstance, pageName, activity, bundleUrl, null);
    }

    /**
     * The four-argument overload forwards here with null params, so a fresh map holding only
     * bundleUrl is used.
     */
    public static void renderPageByLocal(WXSDKInstance wxsdkInstance, String pageName, AppCompatActivity activity, String bundleUrl, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (!params.containsKey("bundleUrl")) {
            params.put("bundleUrl", bundleUrl);
        }
        Uri uri = Uri.parse(bundleUrl);
        if (uri != null) {
            String template = loadLocalFile(assembleFilePath(uri), activity);
            wxsdkInstance.render(pageName, template, params, null, ScreenUtil.getDisplayWidth(activity), ScreenUtil.getDisplayHeight(activity), WXRenderStrategy.APPEND_ASYNC);
        }
    }

    /**
     * Does nothing when the activity has no Weex URL; otherwise a memory-cache hit renders at once
     * on the calling thread, and a miss goes through a background fetch.
     */
    public static void renderPage(final BaseWeexActivity activity, final Map<String, Object> parame) {
        final String weexUrl = activity.getWeexUrl();
        final String pageName = activity.getPageName();
        if (StringUtil.isEmpty(weexUrl)) {
            return;
        }
        String template = null;
        if (canMemoCache) {
            template = lruCache.get(weexUrl);
        }
        if (!TextUtils.isEmpty(template)) {
            activity.getWeexInstance().render(pageName, template, parame, null, WXRenderStrategy.APPEND_ASYNC);
            return;
        }
        // The progress indicator is shown only on a cache miss, before the background work starts;
        // the shown code never hides it.
        activity.showLoadingProgress();
        ThreadChecker
                .getExecutor()
                .execute(new Runnable() {
                    public void run() {

                        // Runs off the calling thread because getTempleteByUrl may do blocking
                        // file and network I/O.
                        String template = getTempleteByUrl(activity, weexUrl);

                        // Only non-empty templates are cached, so a failed fetch is retried on the
                        // next call instead of being served from memory.
                        if (canMemoCache && !StringUtil.isEmpty(template)) {
                            lruCache.put(weexUrl, template);
                        }
                        if (!TextUtils.isEmpty(template)) {
                            final String finalTemplate = template;
                            // Both the render and the empty state are handed back through
                            // execCallBack rather than touching the activity from this worker
                            // thread.
                            activity.execCallBack(new Runnable() {
                                @Override
                                public void run() {
                                    activity.getWeexInstance()
                                            .render(pageName, finalTemplate, parame, null, WXRenderStrategy.APPEND_ASYNC);
                                }
                            });
                        } else {
                            activity.execCallBack(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showEmpty();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Builds the cache file path for a URL and creates the cache directories if the weex cache
     * directory is missing; the file name is the hex form of the bytes p.b returns for the URL.
     */
    private static String getNameByUrl(Context context, String url) {
        File dir = new File(context.getFilesDir().getAbsolutePath() + Consts.WEEX_CACHE_PATH);
        if (!dir.exists()) {
            // Creates the parent cache path first, then the weex subdirectory, so that the cache
            // file can be created later.
            new File(context.getFilesDir().getAbsolutePath() + Consts.CACHE_PATH).mkdirs();
            dir.mkdirs();
        }
        return context.getFilesDir().getAbsolutePath() + Consts.WEEX_CACHE_PATH + StringUtil.bytesToHexString(p.b(url));
    }

    /**
     * Returns the template text for a URL, or null on an unsuccessful response or on any
     * exception, which is logged.
     */
    static String getTempleteByUrl(AppCompatActivity activity, String url) {
        String content = null;
        try {
            File file = new File(getNameByUrl(activity, url));
            // An existing cache file with empty content does not count as a hit and falls through
            // to the network.
            if (canFileCache && file.exists()) {
                content = FileUtils.g(file);
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }
            }
            Request request2 = new Request.Builder().url(url).build();

            // A 20-second connect timeout is set only when the client is first created.
            if (client == null) {
                client = new OkHttpClient();
                client.setConnectTimeout(20, TimeUnit.SECONDS);
            }

            // The call goes through the NBS OkHttp2 instrumentation wrapper and runs
            // synchronously, which is why this method is called from a worker thread.
            Response response = NBSOkHttp2Instrumentation.newCall(client, request2).execute();
            if (response != null && response.isSuccessful()) {
                content = response.body().string();
                try {
                    // A failure while writing the cache file is logged separately and does not
                    // stop the fetched content from being returned.
                    if (canFileCache) {
                        FileUtils.a(file, (CharSequence) content);
                    }
                } catch (Exception e) {
                    CNLog.e(TAG, e);
                }
                return content;
            }
        } catch (Exception e) {
            CNLog.w(TAG, e);
        }
        return null;
    }

    /**
     * Returns null for a null path or context, the full file text on success, and "" when opening
     * or reading fails.
     */
    private static String loadLocalFile(String uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        String content = null;
        InputStream is = null;
        try {
            is = new FileInputStream(uri);
            // Presizes the builder from the stream's available byte count plus 10; this is only a
            // capacity hint, and the builder still grows if the text is longer.
            StringBuilder fileContent = new StringBuilder(10 + is.available());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            char[] b = new char[2048];
            int n;
            // read returns -1 at end of stream, which ends the loop; text is read in 2048-char
            // chunks with the platform default charset.
            while ((n = br.read(b)) > 0) {
                fileContent.append(b, 0, n);
            }
            br.close();
            content = fileContent.toString();
        } catch (IOException e) {
            Log.w(TAG, e);
            content = "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
        }
        return content;
    }

    /**
     * String.replaceFirst treats its first argument as a regex, but "/" matches only a literal
     * slash, so only the leading slash is removed; a null Uri or path gives "".
     */
    private static String assembleFilePath(Uri uri) {
        return (uri != null && uri.getPath() != null) ? uri.getPath().replaceFirst("/", "") : "";

    }
}
