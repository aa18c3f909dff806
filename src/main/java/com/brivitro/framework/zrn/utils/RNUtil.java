/*
 * Static helpers for React Native bundle loading: choosing a packager address by environment,
 * sniffing gzip files, taking the first path segment of a URL, checking assets, reading media
 * duration, thumbnails and image bounds, and building or reading routing URLs. The URL helpers
 * chain together: createRealRedirectUrl adds appKey and version through addQueryParameter and
 * passes the result to convertUrl. convertUrl then calls createStandardRouteUrl, which URL-encodes
 * the target into the router's url parameter and appends the extra queries. No state is kept
 * between calls, and several helpers catch exceptions, print them and return a default such as 0,
 * null or the input.
 */
package com.brivitro.framework.zrn.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.framework.tools.TextHelper;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactAdapter;
import com.brivitro.framework.zrn.cache.DataProvider;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

/**
 * RN相关的工具类
 */
@NBSInstrumented
public class RNUtil {

    /**
     * 获取打包RN的地址
     */
    public static String getBaseUrlByEnv(int env) {
        // An env other than 0, 1 or 2 falls to default and returns this initial value unchanged.
        String baseUrl = "";
        switch (env) {
            case 0:
                baseUrl = "http://10.9.22.36:8081";
                break;
            case 1:
                baseUrl = "";
                break;
            case 2:
                baseUrl = "http://10.9.26.142:8081";
                break;
            default:
                break;
        }

        return baseUrl;
    }

    /**
     * 判断某个填是不是一个gzipped文件
     */
    public static boolean isGZipped(File file) {
        // Stays 0 when the file is null or opening or reading fails, which makes the comparison
        // below false.
        int magic = 0;
        if (file != null) {
            try {
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                // Builds a little-endian 16-bit value from the first two bytes: a gzip stream
                // begins 0x1f 0x8b, giving 0x1f | 0x8b00 = 0x8b1f, which equals GZIP_MAGIC. For an
                // empty file both reads return -1, which masks to 0xffff and fails the check.
                magic = (raf.read() & 0xff) | ((raf.read() << 8) & 0xff00);
                raf.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return magic == GZIPInputStream.GZIP_MAGIC;
    }

    /**
     * 获取RN业务包的appId，即 url 路径的第一段
     */
    public static String getAppId(String url) {
        String appId = null;
        if (url != null && url.startsWith("")) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // Searching from index 1 skips the leading slash; for path "/shop/index.bundle"
                // end is 5 and the result is "shop", and for "/shop" with no second slash the rest
                // of the path is taken.
                int end = path.indexOf("/", 1);
                appId = path.substring(1, end < 0 ? path.length() : end);
            }
        }

        return appId;
    }

    /**
     * 判断url是否合法
     */
    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 检测asset文件是否存在<br/>
     *
     * @param fileName 文件名
     */
    public static boolean isAssetFileExist(String fileName) {
        boolean isExist = false;
        try {
            // list("") returns only the names at the asset root, so a file inside an asset
            // subfolder is not found by its name.
            String[] assetFiles = ResourceHelper.getContext().getResources().getAssets().list("");
            isExist = Arrays.asList(assetFiles).contains(fileName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 获取距离上次同步则的时间数，未同步过返回 -1
     */
    public static long getIntervalTime(String url) {
        long remainTime;
        long syncTime = DataProvider.getInstance().getSyncTime(url);
        // A stored sync time of 0 is treated as never synced.
        if (syncTime == 0) {
            remainTime = -1;
        } else {
            // Elapsed milliseconds since the last sync; a sync at 1,000 ms read at 61,000 ms gives
            // 60,000.
            remainTime = System.currentTimeMillis() - syncTime;
        }
        return remainTime;
    }

    /**
     * 根据传递的参数返回一个asset的url
     */
    public static String getAssetUrl(String url) {
        // The prefix is added only once, so an already prefixed url comes back unchanged; url must
        // not be null.
        if (!url.startsWith("assets://")) {
            url = "assets://" + url;
        }
        return url;

    }

    /**
     * 判断是否是标准的底层跳转的url
     */
    public static boolean isStandardRouteUrl(@Nullable String url) {
        return url != null && url.startsWith("https://router.example/rn/index.htm?url=");
    }

    /**
     * 判断是否是底层跳转的url
     */
    public static boolean isRouteUrl(@Nullable String url) {
        return url != null && (url.startsWith("https://router.example/rn/index.htm?url=") || url.startsWith(""));
    }

    /**
     * 获取视频的缩略图<br/>
     * <b>注意</b>不要在主线程使用，可能会很慢
     */
    @Nullable
    public static Bitmap getVideoThumb(@Nullable String videoUrl) {
        Bitmap bitmap = null;
        if (TextHelper.isNotEmpty(videoUrl)) {
            // A fresh retriever per call, released in finally so its native resources are freed
            // whether or not a frame is read.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(videoUrl);
                // With no time argument the platform picks a representative frame; when none can
                // be decoded the result is null and so is the return value.
                bitmap = media.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                try {
                    media.release();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 获取媒体时长，单位：ms<br/>
     * <b>注意</b>不要在主线程使用，可能会很慢
     */
    @WorkerThread
    public static long getDuration(@Nullable String videoUrl) {
        long duration = 0;
        if (TextHelper.isNotEmpty(videoUrl)) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(videoUrl);
                // extractMetadata returns null when the duration is unknown; Long.parseLong then
                // throws NumberFormatException, which is caught and leaves duration at 0.
                duration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    media.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return duration;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(String path) {
        long size = 0;

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // An empty path or a file that does not exist yields 0 rather than an exception.
            if (file.exists())
                size = file.length();
        }
        return size;
    }

    /**
     * 获取图片宽高，返回 {高, 宽}
     */
    @WorkerThread
    public static int[] getPictureSize(@NonNull String filePath) {
        int[] sizes = new int[2];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, so no pixel memory is allocated; if decoding fails the
            // platform sets outHeight and outWidth to -1, and an exception leaves both entries at
            // 0.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
            // Height goes first, matching the {height, width} order callers must expect.
            sizes[0] = options.outHeight;
            sizes[1] = options.outWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sizes;
    }

    /**
     * 为包合方案更新url<br/>
     * <b>注意</b>只适用于包合，不要在其他地方调用
     * @param rawUrl RN 包含文件名的原始 url
     */
    public static String convertUrlForBaoHe(@NonNull String rawUrl, @Nullable String queries) {
        String baoheUrl = null;
        // The adapter is optional; with none set, or when it returns null for this url, the
        // failure is logged and rawUrl is returned as given, otherwise the mapped url is wrapped
        // as a router url with the queries.
        if (LegoReactAdapter.getInstance().getRnUrlAdapter() != null) {
            baoheUrl = LegoReactAdapter.getInstance().getRnUrlAdapter().url(rawUrl);
        }
        if (baoheUrl == null) {
            LRNLog.e("");
        } else {
            rawUrl = createStandardRouteUrl(baoheUrl, queries);
        }
        return rawUrl;
    }

    /**
     * 更新url <br/>
     * defaultUrl 为空时原样返回 bundleName，否则返回由 defaultUrl 生成的底层路由 url
     */
    public static String convertUrl(@NonNull String bundleName, @Nullable String defaultUrl, @Nullable String queries) {
        String url = bundleName;
        // A null defaultUrl returns bundleName unchanged; any other value, empty included, is
        // wrapped by createStandardRouteUrl.
        if (defaultUrl == null) {
            LRNLog.e("RNUtil, convertUrl downloadUrl is null");
        } else {
            url = createStandardRouteUrl(defaultUrl, queries);
        }

        return url;
    }

    /**
     * 由路由地址和业务包版本得到打开页面的底层路由 url：业务包地址带上 appKey、version，再带上原地址的参数；
     * 没有版本结果时原样返回
     */
    public static String createRealRedirectUrl(@NonNull String url, @Nullable String queries, @Nullable RnVersionResult result) {
        if (result == null) {
            return url;
        }
        // A null androidUrl passes through addQueryParameter unchanged, and convertUrl then
        // returns url itself.
        String real = result.androidUrl;
        // addQueryParameter leaves an appKey or version already present in androidUrl untouched,
        // so those values win over the ones in result.
        if (!TextUtils.isEmpty(result.appKey)) {
            real = addQueryParameter(real, "appKey", result.appKey);
        }
        if (!TextUtils.isEmpty(result.versionCode)) {
            real = addQueryParameter(real, "version", result.versionCode);
        }
        return convertUrl(url, real, queries);
    }

    /**
     * 创建底层路由 url
     */
    public static String createStandardRouteUrl(@NonNull String url, @Nullable String queries) {
        // Queries are joined after the url parameter, so a leading & is added when missing: "a=1"
        // becomes "&a=1", while "&a=1" is kept.
        if (queries != null && !queries.startsWith("&")) {
            queries = "&" + queries;
        }
        StringBuilder builder = new StringBuilder();
        try {
            // Encoding keeps the target's own ?, & and = from being read as router parameters:
            // "x?y=1&z=2" becomes "x%3Fy%3D1%26z%3D2"; URLEncoder uses form encoding, so a space
            // becomes +.
            String encode = URLEncoder.encode(url, "UTF-8");
            builder.append("https://router.example/rn/index.htm?url=")
                    .append(encode)// url
                    .append(queries == null ? "" : queries);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 获取请求参数
     */
    @Nullable
    public static String getQueryParameter(@Nullable String url, @NonNull String key) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // Returns the decoded value of the first matching parameter, or null when absent;
                // Uri throws UnsupportedOperationException for opaque URIs such as "mailto:a",
                // which is caught and also yields null.
                return uri.getQueryParameter(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 添加queryParameter，已存在同名参数时不添加
     */
    @Nullable
    public static String addQueryParameter(@Nullable String url, @NonNull String key, String value) {
        if (!TextUtils.isEmpty(url)) {
            String queryParameter = getQueryParameter(url, key);
            // Only an absent key is added; a key present with no value counts as present, and a
            // null or empty url is returned as is.
            if (queryParameter == null) {
                try {
                    Uri uri = Uri.parse(url);
                    // appendQueryParameter encodes key and value and keeps the existing query, so
                    // "p?a=1" with key b and value "x y" becomes "p?a=1&b=x%20y".
                    url = uri.buildUpon().appendQueryParameter(key, value).build().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return url;
    }

    /**
     * 去掉 url 的 query 部分
     */
    @Nullable
    public static String getRealUrl(@Nullable String url) {
        String realUrl = url;
        if (url != null && url.contains("?")) {
            // Cuts at the first ?, dropping the query and any fragment after it: "p/q?a=1#f"
            // becomes "p/q", while a url with # but no ? is returned whole.
            realUrl = url.substring(0, url.indexOf("?"));
        }
        return realUrl;
    }

}
