/*
 * Resolves React Native bundle locations and fetches the bundles. A route URL is turned into an
 * app key, and the version service is asked for the latest version, or a recent stored answer is
 * reused. The returned Android URL is then downloaded, unpacked or copied into the bundle path,
 * and recorded. Network and file work go through RNRepository and WorkThread, and every result
 * from downloadAndUnzip reaches its listener through the main-thread Handler. Batch queries share
 * two fields, a busy flag and the time the last batch finished, so only one batch runs at once and
 * batches are spaced by the manager's interval.
 */
package com.brivitro.framework.zrn.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.tools.FileUtils;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.R;
import com.brivitro.framework.zrn.cache.bean.RNVersion;
import com.brivitro.framework.zrn.cache.bean.RNVersionListResult;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.io.File;
import java.util.List;

class BundleDispatcher {

    /**
     * Bound to the main looper so runOnMainThread can hand results from worker callbacks back to
     * the UI thread.
     */
    private final Handler mH;
    private final RNRepository mRepository;

    /**
     * Set before a batch request starts and cleared in both batch callbacks; volatile so a check
     * made on another thread sees the latest value.
     */
    volatile boolean mBatchQuerying;
    /**
     * Wall-clock millis at which the last batch finished, whether it succeeded or failed; it
     * starts at 0, so the first batch is not held back by the interval check.
     */
    long mBatchQueryTime;

    public BundleDispatcher(String baseUrl, boolean isDebug) {
        mBatchQuerying = false;
        mH = new Handler(Looper.getMainLooper());
        mRepository = new RNRepository(baseUrl, isDebug);
    }

    /**
     * Resolves a page URL to a bundle URL and reports it through listener. Empty input fails with
     * code 98. A URL outside the route host is passed back unchanged with no version result. A
     * route URL is reduced to its app key and resolved through queryVersion, failing with code 100
     * if no key can be extracted.
     */
    public void getDownloadUrl(@Nullable String url, @Nullable final RN.DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            RNLog.d("BundleDispatcher, The url is empty");
            if (listener != null) {
                listener.onFailure(98, ResourceHelper.getString(R.string.lego_rn_url_empty));
            }
            return;
        }

        // Urls outside the route host are used as they are
        if (!url.contains("https://route.example/")) {
            RNLog.d("BundleDispatcher, The url is not a ZGP route url");
            if (listener != null) {
                listener.onSuccess(url, null);
            }
            return;
        }

        String rnAppKey = RNCacheUtil.getAppId(url);
        if (TextUtils.isEmpty(rnAppKey)) {
            RNLog.d("BundleDispatcher, The rnAppKey is empty");
            if (listener != null) {
                listener.onFailure(100, ResourceHelper.getString(R.string.lego_rn_app_key_empty));
            }
        } else {
            queryVersion(rnAppKey, listener);
        }

    }

    /**
     * Fetches a bundle from an already resolved URL. With no version result, the file lands under
     * a download path named from the URL itself. Otherwise the version-aware path is taken with
     * forced download, so the result's preLoad flag does not stop the fetch.
     */
    public void downloadBundle(@Nullable String downloadUrl, @Nullable RnVersionResult result, @Nullable final RN.PathListener listener) {
        if (TextUtils.isEmpty(downloadUrl)) {
            RNLog.d("BundleDispatcher, The downloadUrl is empty");
            if (listener != null) {
                listener.onFailure(98, ResourceHelper.getString(R.string.lego_rn_url_empty));
            }
            return;
        }

        if (result == null) {
            downloadAndUnzip(downloadUrl, PathProvider.getRNFileDownloadPath(downloadUrl), listener);
        } else {
            downloadBundleForPreload(result, true, listener);
        }
    }

    /**
     * Two-step load by app key: the version is looked up first, and its URL and result are then
     * fed into the URL-based downloadBundle, with lookup failures forwarded unchanged.
     */
    public void downloadBundle(@Nullable String appKey, @Nullable final RN.PathListener listener) {
        if (TextUtils.isEmpty(appKey)) {
            RNLog.d("BundleDispatcher, The appKey is empty");
            if (listener != null) {
                listener.onFailure(98, ResourceHelper.getString(R.string.lego_rn_app_key_empty));
            }
        } else {
            queryVersion(appKey, new RN.DownloadListener() {

                @Override
                public void onSuccess(String url, RnVersionResult result) {
                    downloadBundle(url, result, listener);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        listener.onFailure(code, msg);
                    }
                }

            });
        }
    }

    /**
     * Asks the service for all versions under one group key and downloads each of them. Calls are
     * dropped while a batch is running, or until intervalTime has passed since the last batch
     * finished. For example, with an interval of 60000 ms and a batch that finished at time T, a
     * call at T+30000 returns early because 30000 < 60000.
     */
    public void batchQueryVersion(final String stellarKey, final boolean preLoad) {
        if (TextUtils.isEmpty(stellarKey)) {
            RNLog.d("BundleDispatcher, The stellarKey is empty");
            return;
        }

        final long intervalTime = LegoJSBundleManager.getInstance().getIntervalTime();
        if ((System.currentTimeMillis() - mBatchQueryTime) < intervalTime) {
            RNLog.d("BundleDispatcher, The interval time is less than " + intervalTime);
            return;
        }
        if (mBatchQuerying) {
            RNLog.d("BundleDispatcher, batchQueryVersion is running");
            return;
        }

        // Set only after both guards pass, so a skipped call never changes the flag.
        mBatchQuerying = true;

        batchQueryVersionInternal(stellarKey, new RNRepository.ConvertCallback<RNVersionListResult>() {

            @Override
            public void onSuccess(RNVersionListResult result) {
                // Results for a different key are ignored, yet the timestamp and flag below are
                // still reset so later batches are not blocked.
                if (result != null && result.appKey.equals(stellarKey)) {
                    List<RnVersionResult> list = result.rnVersions;
                    if (list != null && !list.isEmpty()) {
                        for (RnVersionResult versionResult : list) {
                            // No listener is given, so per-bundle outcomes are not reported; the
                            // caller's preLoad decides whether bundles not marked for preload are
                            // fetched.
                            downloadBundleForPreload(versionResult, preLoad, null);
                        }
                    }
                }
                mBatchQueryTime = System.currentTimeMillis();
                mBatchQuerying = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures also stamp the time, so after a failed request the next batch waits a
                // full interval.
                mBatchQueryTime = System.currentTimeMillis();
                mBatchQuerying = false;
            }

        });
    }

    /**
     * Downloads the bundle for one version result when the result says a download is needed, or
     * otherwise refreshes the stored record. Without isForceDownload, a result not marked preLoad
     * is reported as a success as it stands, and nothing is fetched.
     */
    final void downloadBundleForPreload(@NonNull final RnVersionResult result, boolean isForceDownload, @Nullable final RN.PathListener listener) {
        if (result.isNeedDownload()) {
            if (!result.preLoad && !isForceDownload) {
                RNLog.d("BundleDispatcher, downloadBundleForPreload but \"" + result.appKey + "\" not preLoad");
                if (listener != null) {
                    listener.onSuccess(result);
                }
                return;
            }
            // Version-specific target: key home with version 12 becomes the download folder plus
            // home_12.gz.
            String downloadPath = PathProvider.getRNFileDownloadPath(result.appKey, result.versionCode);
            // The result is registered with CacheProvider only once the file is in place, so a
            // failed download never reaches CacheProvider.
            downloadAndUnzip(result.androidUrl, downloadPath, new RN.PathListener() {

                @Override
                public void onSuccess(RnVersionResult versionResult) {
                    // 下载完成后添加至配置
                    CacheProvider.getInstance().add(versionResult);

                    if (listener != null) {
                        listener.onSuccess(versionResult);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        listener.onFailure(code, msg);
                    }
                }

            });
        } else {
            // No download is needed: the fresh server result replaces the stored one but keeps the
            // previousCacheFile already on record, and saveCache also stamps the sync time for the
            // key.
            RNLog.d("BundleDispatcher, downloadBundleForPreload but \"" + result.appKey + "\" no new version");

            // 此处将previousCacheFile复制至新结果中
            result.previousCacheFile = DataProvider.getInstance().getCache(result.appKey).previousCacheFile;
            // 更新下result中的信息
            DataProvider.getInstance().saveCache(result.appKey, result);

            if (listener != null) {
                listener.onSuccess(result);
            }
        }
    }

    /**
     * Answers from the stored record instead of the network when the value
     * RNCacheUtil.getIntervalTime gives for this key is below the manager interval and the record
     * already has an Android URL. A stored record with an empty URL falls through to a fresh
     * query, even inside the interval.
     */
    private void queryVersion(@NonNull final String appKey, @Nullable final RN.DownloadListener listener) {
        final long intervalTime = LegoJSBundleManager.getInstance().getIntervalTime();
        if (RNCacheUtil.getIntervalTime(appKey) < intervalTime) {
            RNLog.d("BundleDispatcher, The interval time is less than " + intervalTime);
            RnVersionResult result = DataProvider.getInstance().getCache(appKey);
            if (!TextUtils.isEmpty(result.androidUrl)) {
                RNLog.d("BundleDispatcher, The cache is exist");
                if (listener != null) {
                    listener.onSuccess(result.androidUrl, result);
                }
                return;
            }
        }

        queryVersionInternal(appKey, new RN.DownloadListener() {

            @Override
            public void onSuccess(String url, RnVersionResult result) {
                if (listener != null) {
                    listener.onSuccess(result.androidUrl, result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

        });
    }

    /**
     * Builds the request body from the key plus the manager's user code and tag, and relays the
     * repository's success or failure to listener. No thread switch is done here, so listener runs
     * on whatever thread RNRepository calls back on.
     */
    private void queryVersionInternal(@NonNull final String appKey, @Nullable final RN.DownloadListener listener) {
        RNVersion bean = new RNVersion();
        bean.appKey = appKey;
        bean.userCode = LegoJSBundleManager.getInstance().getUserCode();
        bean.tag = LegoJSBundleManager.getInstance().getTag();

        RNLog.d("BundleDispatcher, queryVersionInternal begin and bean=" + bean.toString());

        mRepository.queryVersion(bean, new RNRepository.ConvertCallback<RnVersionResult>() {

            @Override
            public void onSuccess(RnVersionResult result) {
                RNLog.d("BundleDispatcher, queryVersionInternal success and result=" + result.toJson());

                if (listener != null) {
                    listener.onSuccess(result.androidUrl, result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                RNLog.d("BundleDispatcher, queryVersionInternal failure and code=" + code + " msg=" + msg);

                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

        });
    }

    /**
     * Same request body as queryVersionInternal, but the group key goes in the appKey field and
     * the request is sent to the batch endpoint.
     */
    private void batchQueryVersionInternal(@NonNull final String stellarKey, @Nullable final RNRepository.ConvertCallback<RNVersionListResult> listener) {
        RNVersion bean = new RNVersion();
        bean.appKey = stellarKey;
        bean.userCode = LegoJSBundleManager.getInstance().getUserCode();
        bean.tag = LegoJSBundleManager.getInstance().getTag();

        RNLog.d("BundleDispatcher, batchQueryVersionInternal begin and bean=" + bean.toString());

        mRepository.batchQueryVersion(bean, new RNRepository.ConvertCallback<RNVersionListResult>() {

            @Override
            public void onSuccess(RNVersionListResult result) {
                RNLog.d("BundleDispatcher, batchQueryVersionInternal success and result=" + result.toJson());

                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                RNLog.d("BundleDispatcher, batchQueryVersionInternal failure and code=" + code + " msg=" + msg);

                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

        });
    }

    /**
     * Makes sure the bundle file for downloadUrl exists and reports it. The target path comes from
     * a fresh RnVersionResult in which only androidUrl is assigned, so an existing file skips all
     * network work. Otherwise the archive is downloaded to filePath on WorkThread, then unzipped
     * if RNCacheUtil.isGZipped says so or copied as it is. A failed unpack or copy reports code
     * 104, and every outcome reaches listener through the main thread.
     */
    private void downloadAndUnzip(@NonNull final String downloadUrl, @NonNull final String filePath, @NonNull final RN.PathListener listener) {
        RNLog.d("BundleDispatcher, downloadAndUnzip begin, downloadUrl=" + downloadUrl);

        final RnVersionResult data = new RnVersionResult();
        data.androidUrl = downloadUrl;

        final String bundleFilePath = data.getBundleFilePath();
        if (FileUtils.isFileExist(bundleFilePath)) {
            RNLog.d("BundleDispatcher, downloadAndUnzip but the cache file exist, filPath=" + bundleFilePath);

            doOnSuccess(data, listener);
        } else {
            WorkThread.getInstance().run(new Runnable() {

                @Override
                public void run() {
                    // The file may have been produced meanwhile by another task
                    if (FileUtils.isFileExist(bundleFilePath)) {
                        RNLog.d("BundleDispatcher, downloadAndUnzip but the cache file exist, filPath=" + bundleFilePath);

                        doOnSuccess(data, listener);
                    } else {
                        mRepository.downloadZip(downloadUrl, filePath, new RNRepository.ConvertCallback<String>() {

                            @Override
                            public void onSuccess(String filePath) {
                                RNLog.d("BundleDispatcher, download success and filPath=" + filePath);

                                boolean result;
                                File packageFile = new File(filePath);
                                if (RNCacheUtil.isGZipped(packageFile)) {
                                    result = AssetProvider.unzipByKey(filePath, bundleFilePath);
                                } else {
                                    result = AssetProvider.copyFileByKey(filePath, bundleFilePath);
                                }
                                if (result) {
                                    doOnSuccess(data, listener);
                                } else {
                                    String errMsg = ResourceHelper.getString(R.string.lego_rn_unzip_failed);
                                    doOnFailure(104, errMsg, listener);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                RNLog.d("BundleDispatcher, download failure and code=" + code + " msg=" + msg);

                                doOnFailure(code, msg, listener);
                            }

                        });
                    }
                }
            });
        }
    }

    /**
     * Delivers success on the main thread, running inline when already there, so listeners can
     * update UI directly.
     */
    private void doOnSuccess(@NonNull final RnVersionResult data, @NonNull final RN.PathListener listener) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

        });
    }

    /**
     * Failure counterpart of doOnSuccess, using the same threading.
     */
    private void doOnFailure(final int code, final String msg, @NonNull final RN.PathListener listener) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

        });
    }

    /**
     * Runs inline on the main thread, so the call stays synchronous there. From any other thread
     * the runnable is queued on the main looper and runs later.
     */
    public void runOnMainThread(@NonNull Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mH.post(runnable);
        }
    }

}
