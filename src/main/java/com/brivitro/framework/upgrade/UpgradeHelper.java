/*
 * Does the server-side work for the upgrade client: queries for a new version, picks how to
 * present it, and drives the downloader. checkUpdate builds a request from the user code and
 * gray-scale tags and posts the server answer to the main thread. There handleUpgrade chooses
 * between a cached APK, a custom callback, no action, a background download or a prompt. The
 * UpgradeBean from the last successful check is kept in upgradeBean2 and reused by
 * downloadInBackground, onCancel and release, so those calls rely on a check having finished.
 * collectUpgradeInfo sends a one-time report and stores the server's answer.
 */
package com.brivitro.framework.upgrade;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.net.RetrofitBuilder;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.upgrade.api.UpgradeApi;
import com.brivitro.framework.upgrade.download.UpgradeDownloader;
import com.brivitro.framework.upgrade.callback.FailureListener;
import com.brivitro.framework.upgrade.callback.ProgressListener;
import com.brivitro.framework.upgrade.callback.UpgradeCallback;
import com.brivitro.framework.upgrade.entity.CollectUpgradeRequest;
import com.brivitro.framework.upgrade.entity.GrayScale;
import com.brivitro.framework.upgrade.entity.UpgradeBean;
import com.brivitro.framework.upgrade.entity.UpgradeRequest;
import com.brivitro.framework.upgrade.util.UpgradeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpgradeHelper {
    /**
     * Created in the constructor and never replaced, so the null checks in release and pause
     * always pass once construction succeeds.
     */
    private UpgradeDownloader downloader;
    /**
     * Custom callback set through setUpdateListener; when non-null it replaces the built-in
     * dialogs and the "latest version" toast.
     */
    private UpgradeCallback upgradeBean;
    private UpgradeApi apiService;
    /**
     * Result of the last successful check, shared with the downloader; null until a check
     * succeeds.
     */
    private UpgradeBean upgradeBean2;
    private String fileProviderAuthority;

    UpgradeHelper(Application application, boolean isDebug, int index) {
        // Default authority, e.g. package com.example.app gives "com.example.app.fileProvider";
        // setAuthority can replace it.
        fileProviderAuthority = application.getPackageName() + ".fileProvider";
        this.apiService = new RetrofitBuilder(UpgradeUtils.getServerUrl(index))
                .setDebug(isDebug)
                .create(UpgradeApi.class);
        // The server index is also stored globally in UpgradeUtils.keyIndex for other helpers to
        // read.
        UpgradeUtils.keyIndex = index;
        this.downloader = new UpgradeDownloader(application, fileProviderAuthority);
    }

    UpgradeBean getUpgradeBean() {
        return upgradeBean2;
    }

    void checkUpdate(final Activity activity,
                     final String userCode,
                     final GrayScale grayScale,
                     final boolean isNoSilentDownload,
                     final boolean isForceUpgrade,
                     final boolean showToast) {
        UpgradeUtils.logEvent("检测版本更新");
        UpgradeRequest request = buildRequest(userCode, grayScale);
        // Retrofit may run the callback off the UI thread, so UI work is posted to the main looper
        // below.
        apiService.queryUpgrade(request).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                try {
                    HttpResult result = response.body();
                    if (isSuccess(result)) {
                        final UpgradeBean bean = toUpgradeBean(result);
                        // Saved before the UI runs so that later downloadInBackground, onCancel
                        // and release see the same bean the downloader got.
                        upgradeBean2 = bean;
                        downloader.setUpgradeBean(upgradeBean2);
                        // Dialogs, toasts and listener calls must run on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (bean != null) {
                                    // An empty download URL means no newer version; only then is
                                    // "already latest" reported.
                                    if (hasDownloadUrl(bean)) {
                                        UpgradeUtils.logEvent("发现新版本,版本号：" + bean.getVersion()
                                                + "下载地址：" + bean.getDownloadUrl());
                                        handleUpgrade(activity, bean, isNoSilentDownload, isForceUpgrade);
                                    } else {
                                        UpgradeUtils.logEvent("当前没有新版本更新");
                                        // Skipped on background-download checks, so a silent check
                                        // produces no message.
                                        if (!isNoSilentDownload) {
                                            if (null != upgradeBean) {
                                                upgradeBean.onMessage("已是最新版本");
                                            } else if (showToast) {
                                                UpgradeUtils.showToast(activity, "已是最新版本");
                                            }
                                        }
                                    }
                                    // The hot-fix list is delivered whether or not an upgrade was
                                    // found.
                                    if (UpgradeClient.getInstance().hotFixListener != null) {
                                        UpgradeClient.getInstance().hotFixListener.onHotFixList(bean.getHotFixList());
                                    }
                                }
                            }

                        });
                    } else {
                        UpgradeUtils.logEvent("检测版本失败:" + result.getMessage());
                    }
                } catch (Throwable t) {
                    // Any error while handling the response is reported as code 1, the same code
                    // used for network and server failures.
                    if (UpgradeClient.getInstance().errorListener != null && t != null) {
                        UpgradeClient.getInstance().errorListener.onFailure(1, t.getMessage());
                    } else if (showToast) {
                        UpgradeUtils.showToast(activity, activity.getString(R.string.undefine_exception));
                    }
                    t.printStackTrace();
                    UpgradeUtils.logEvent("检测版本异常" + t.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                UpgradeUtils.logEvent("检测版本异常:" + t.getMessage());
                String message = activity.getString(R.string.net_error);
                if (UpgradeClient.getInstance().errorListener != null) {
                    UpgradeClient.getInstance().errorListener.onFailure(1, message);
                } else {
                    UpgradeUtils.showToast(activity, message);
                }
            }

            /**
             * HttpResult 转换 UpgradeBean
             */
            private UpgradeBean toUpgradeBean(HttpResult result) {
                // The server returns a generic result object, so it is written to JSON and read
                // back to turn it into a typed UpgradeBean.
                Gson gson = new Gson();
                Object data = result.getResult();
                String json = NBSGsonInstrumentation.toJson(gson, data);
                return NBSGsonInstrumentation.fromJson(gson, json, UpgradeBean.class);
            }

            // A false status is reported once here, to the error listener or as a toast, so the
            // caller only needs to log it.
            private boolean isSuccess(HttpResult result) {
                boolean isSuccess = true;
                if (!result.isStatus()) {
                    if (UpgradeClient.getInstance().errorListener != null) {
                        UpgradeClient.getInstance().errorListener.onFailure(1, result.getMessage());
                    } else {
                        UpgradeUtils.showToast(activity, result.getMessage());
                    }
                    isSuccess = false;
                }
                return isSuccess;
            }
        });
    }

    private UpgradeRequest buildRequest(String userCode, GrayScale grayScale) {
        UpgradeRequest request = new UpgradeRequest();
        request.setUserCode(userCode);
        // The gray-scale settings travel as the request tag map built by GrayScale.toMap.
        request.setTag(grayScale.toMap());
        return request;
    }


    private boolean hasDownloadUrl(UpgradeBean bean) {
        return !TextUtils.isEmpty(bean.getDownloadUrl());
    }

    /**
     * Choices are made in order: a valid cached APK wins, then a custom callback, then a forced
     * check of a weak, optional update does nothing, then a background download, and otherwise a
     * prompt. For example, with a cached APK present, the install dialog appears even if
     * isNoSilentDownload is true.
     */
    private void handleUpgrade(Activity activity, UpgradeBean bean, boolean isNoSilentDownload, boolean isForceUpgrade) {
        String downloadPath = downloader.getDownloadPath(activity, bean.getDownloadUrl());
        UpgradeUtils.logEvent("获取安装包文件路径:" + downloadPath);
        // The file must exist and also pass the APK check, so a partial or corrupt download falls
        // through to the other cases.
        if (FileUtil.exists3(downloadPath) && UpgradeUtils.isValidApk(activity, downloadPath)) {
            UpgradeUtils.logEvent("获取到已经下载完成的安装包文件" + downloadPath);
            UpgradeUtils.showUpgradeDialog(activity, bean, downloadPath,
                    fileProviderAuthority,
                    UpgradeClient.getInstance().errorListener,
                    UpgradeClient.getInstance().hotFixListener);
        } else if (upgradeBean != null) {
            UpgradeUtils.logEvent("自定升级提示界面和流程时不考虑是否时静默下载");
            upgradeBean.onUpgradeAvailable(
                    bean.isWeakUpdate(),
                    bean.isMustUpdate(),
                    bean.getVersionDesc(),
                    bean.getVersion(),
                    bean.getDownloadUrl(),
                    bean.getHotFixList());
        } else if (isForceUpgrade && bean.isWeakUpdate() && !bean.isMustUpdate()) {
            UpgradeUtils.logEvent("weakupdate 且服务端返回也是，并且非强制更新，默认ui直接返回，不做静默下载");
            // 不做操作
        } else if (isNoSilentDownload) {
            // The download starts right away with no dialog.
            downloader.download(activity, bean.getDownloadUrl(), downloadPath, true);
        } else {
            UpgradeUtils.showUpgradePrompt(activity, bean,
                    UpgradeClient.getInstance().hotFixListener,
                    downloader,
                    UpgradeClient.getInstance().errorListener);
        }
    }

    /**
     * Cancels the download and then hands the last hot-fix list to the listener, if a check has
     * succeeded.
     */
    void release() {
        if (downloader != null) {
            downloader.cancel();
        }
        if (upgradeBean2 != null && UpgradeClient.getInstance().hotFixListener != null) {
            UpgradeClient.getInstance().hotFixListener.onHotFixList(upgradeBean2.getHotFixList());
        }
    }

    /**
     * Only cancels the download task; the stored bean stays so a later check or download can reuse
     * it.
     */
    void pause() {
        if (downloader != null) {
            downloader.cancelDownloadTask();
        }
    }

    /**
     * Only re-delivers the last hot-fix list; it does not touch the downloader.
     */
    void onCancel() {
        if (upgradeBean2 != null && UpgradeClient.getInstance().hotFixListener != null) {
            UpgradeClient.getInstance().hotFixListener.onHotFixList(upgradeBean2.getHotFixList());
        }
    }

    /**
     * upgradeBean2 is only set by a successful checkUpdate, so calling this earlier throws a
     * NullPointerException.
     */
    void downloadInBackground(Activity activity) {
        downloader.downloadToDefaultDir(activity, upgradeBean2.getDownloadUrl(), false);
    }

    void setUpdateListener(UpgradeCallback upgradeCallback) {
        this.upgradeBean = upgradeCallback;
    }

    void setDownloadListener(ProgressListener progressListener) {
        downloader.setUpdateListener(progressListener);
    }

    void setErrorListener(FailureListener failureListener) {
        downloader.setInstallListener(failureListener);
    }

    void setAuthority(String fileAuthority) {
        this.fileProviderAuthority = fileAuthority;
        // The authority is also sent to the downloader through setDownloadDir, so both use the
        // same value.
        downloader.setDownloadDir(fileProviderAuthority);
    }

    /**
     * 上报安装包和用户关系
     */
    void collectUpgradeInfo() {
        // Sent at most until one report has been saved: once UpgradeUtils records an uploaded
        // version, later calls return right away.
        if (apiService == null || UpgradeUtils.isUploadVersion()) return;
        CollectUpgradeRequest request = new CollectUpgradeRequest();
        apiService.countDownload(request).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                try {
                    HttpResult result = response.body();
                    if (result.isStatus()) {
                        Gson gson = new Gson();
                        Object data = result.getResult();
                        String json = gson.toJson(data);
                        // The server's result is stored as JSON, and that is what makes
                        // isUploadVersion true on later calls.
                        UpgradeUtils.saveUploadVersion(json);
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
            }
        });
    }

    /**
     * Returns -1 when no download is running, the value UpgradeClient checks before starting a new
     * check.
     */
    long getDownloadId() {
        return downloader.getDownloadId();
    }
}
