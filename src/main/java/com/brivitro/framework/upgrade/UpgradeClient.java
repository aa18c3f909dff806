/*
 * Holds the single upgrade entry point that apps configure and call. Setters store gray-release
 * tags, the user code, listeners and default flags, and most other calls are handed on to one
 * UpgradeHelper. That helper is built once by init, so init has to run before any method that uses
 * it. checkUpdateInternal checks permissions and any running download, then asks the helper to
 * query the server and to report the install. The helper reads the error and hot-fix listeners
 * back through getInstance.
 */
package com.brivitro.framework.upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.brivitro.framework.tools.AppUtils;
import com.brivitro.framework.tools.NetworkUtils;
import com.brivitro.framework.upgrade.callback.EventListener;
import com.brivitro.framework.upgrade.callback.FailureListener;
import com.brivitro.framework.upgrade.callback.HotFixListCallback;
import com.brivitro.framework.upgrade.callback.ProgressListener;
import com.brivitro.framework.upgrade.callback.UpgradeCallback;
import com.brivitro.framework.upgrade.entity.GrayScale;
import com.brivitro.framework.upgrade.install.CacheUtils;
import com.brivitro.framework.upgrade.install.PermissionHelper;
import com.brivitro.framework.upgrade.util.UpgradeUtils;

import java.util.Map;

/**
 * @desc 暴露给外部的升级相关API，
 */
public class UpgradeClient {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UpgradeClient instance = new UpgradeClient();
    /**
     * Stays null until init succeeds, and every method that calls it throws a NullPointerException
     * before that.
     */
    private UpgradeHelper upgrader;
    /**
     * Read directly by UpgradeHelper through getInstance(), so replacing it takes effect on the
     * next callback.
     */
    protected FailureListener errorListener;
    protected HotFixListCallback hotFixListener;
    public EventListener upgradeListener;
    private String appVersion;
    /**
     * Collects site, user id, gray rules and extra params, which UpgradeHelper.buildRequest sends
     * as the request tag map.
     */
    private GrayScale grayScale = new GrayScale();
    private String userCode;
    /**
     * These three flags are only read by checkUpdateWithDefaults; showToast starts as true so the
     * default path shows toasts.
     */
    private boolean forceUpdate;
    private boolean ignoreDownloading;
    private boolean showToast = true;
    public static boolean isDebug = false;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FORCE = 1;
    public static final int TYPE_WEAK = 2;
    public static final int TYPE_SILENT = 3;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;
    public static final int STATE_INSTALLING = 3;
    public static final int STATE_FAILED = 4;

    private UpgradeClient() {
    }

    public static UpgradeClient getInstance() {
        return instance;
    }

    /**
     * @param context
     * @param type    server 类型
     * @param debug   是否debug调试
     */
    @Deprecated
    public UpgradeClient init(Context context, int type, boolean debug) {
        // Turns any Context into its Application, so an Activity can be passed without leaking it.
        return init(((Application) context.getApplicationContext()), type, debug);
    }

    /**
     * @param application
     * @param type        server 类型
     * @param debug       是否debug调试
     */
    public UpgradeClient init(Application application, int type, boolean debug) {
        // Runs once: a second call with upgrader already set changes nothing. Any failure, such as
        // a missing package info, is printed and swallowed, which leaves upgrader null.
        try {
            if (upgrader == null) {
                if (AppUtils.getApplication() == null) {
                    AppUtils.initApplication(application);
                }
                CacheUtils.init(application);
                // Defaults the reported version to the manifest versionName, and setAppVersion can
                // later replace it.
                appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
                upgrader = new UpgradeHelper(application, debug, type);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return instance;
    }

    /**
     * 设置 FileProvider 的 authority，用于安装apk
     */
    public UpgradeClient setAuthority(String fileAuthority) {
        // Goes to the helper, which also passes it to the downloader so APK installs use this
        // authority instead of the "<package>.fileProvider" default.
        upgrader.setAuthority(fileAuthority);
        return this;
    }

    /**
     * 错误检测回调,检测处理只设置一个回调，对于一些异常提示，采用toast的方式进行提醒
     */
    public UpgradeClient setErrorListener(FailureListener errorListener) {
        // Kept in two places: the downloader uses it for install errors, and this field is used
        // for check and network errors.
        upgrader.setErrorListener(errorListener);
        this.errorListener = errorListener;
        return this;
    }

    public FailureListener getErrorListener() {
        return errorListener;
    }

    /**
     * 设置下载进度监听
     */
    public UpgradeClient setDownloadListener(ProgressListener listener) {
        upgrader.setDownloadListener(listener);
        return this;
    }

    /**
     * 设置自定义升级回调
     */
    public UpgradeClient setUpdateListener(UpgradeCallback callback) {
        upgrader.setUpdateListener(callback);
        return this;
    }

    /**
     * 设置热修复列表回调
     */
    public UpgradeClient setHotFixListener(HotFixListCallback listener) {
        // Stored only here; UpgradeHelper reads it to deliver the server's hot-fix list after a
        // check, a cancel or a release.
        this.hotFixListener = listener;
        return this;
    }

    /**
     * 设置站点名称
     */
    public UpgradeClient setSite(String site) {
        grayScale.setSite(site);
        return this;
    }

    /**
     * 设置用户id
     */
    public UpgradeClient setUserId(String deviceMac) {
        // The argument is stored as the gray-scale user id as it is.
        grayScale.setUserId(deviceMac);
        return this;
    }


    /**
     * 设置灰度规则，key 或值为空时忽略
     */
    public UpgradeClient setGrayRule(String key, String factoryNo) {
        // A rule is added only when both parts are non-empty; otherwise the call does nothing, for
        // example setGrayRule("", "A1").
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(factoryNo)) {
            return this;
        }
        grayScale.setGrayRule(key, factoryNo);
        return this;
    }

    /**
     * 设置额外的参数信息
     */
    @Deprecated
    public UpgradeClient setExtraParams(Map<String, Object> extraParams) {
        grayScale.setExtraParams(extraParams);
        return this;
    }

    /**
     * 设置用户编码
     */
    public UpgradeClient setUserCode(String userCode) {
        this.userCode = userCode;
        return this;
    }


    /**
     * 下载新版本安装包
     */
    public void checkUpdate(Activity activity) {
        // Needs an earlier successful check, because the helper downloads from the UpgradeBean
        // that the check stored.
        upgrader.downloadInBackground(activity);
    }

    public void onCancel() {
        upgrader.onCancel();
    }

    /**
     * 检测版本更新
     *
     * @param isForceUpgrade    true--为强制更新
     * @param showToast         true--提示，不影响业务提示流程走向
     * @param isNoSilentUpgrade 静默升级
     */
    private void checkUpdateInternal(Activity activity,
                                     boolean isForceUpgrade,
                                     boolean isNoSilentUpgrade,
                                     boolean showToast) {
        // Nothing happens until the startup permissions are reported as granted; otherwise the
        // check is skipped silently.
        if (PermissionHelper.requestStartupPermissions(activity)) {
            UpgradeUtils.logEvent("开始检测更新");
            // A download id other than -1 means a background download is running. On Wi-Fi the
            // check stops here, while off Wi-Fi the download is paused and the check goes on.
            if (!isNoSilentUpgrade && upgrader.getDownloadId() != -1) {// 是否正在下载
                if (NetworkUtils.isWifi()) {
                    String message = activity.getString(R.string.new_version_downloading);
                    UpgradeUtils.logEvent("后台正在下载 -> " + upgrader.getDownloadId());
                    if (UpgradeClient.getInstance().errorListener != null) {
                        // Code 2 marks "already downloading", separate from the code 1 the helper
                        // uses for check failures; the toast is a fallback only when no listener
                        // is set.
                        UpgradeClient.getInstance().errorListener.onFailure(2, message);
                    } else if (showToast) {
                        UpgradeUtils.showToast(activity, message);
                    }
                    return;
                } else {
                    UpgradeUtils.logEvent("取消后台下载 -> " + upgrader.getDownloadId());
                    upgrader.pause();
                }
            }
            // The check is asynchronous, so the collection request below is sent without waiting
            // for its answer.
            upgrader.checkUpdate(activity, userCode, grayScale, isNoSilentUpgrade, isForceUpgrade, showToast);
            upgrader.collectUpgradeInfo();
        }
    }

    /**
     * @param activity
     * @param isNoSilentUpgrade true:后台直接下载，false:对比版本有弹框提醒，用户决定是否下载
     */
    public void checkUpdateNormal(Activity activity, boolean isNoSilentUpgrade) {
        // Normal check: not forced, and toasts are on.
        checkUpdateInternal(activity, false, isNoSilentUpgrade, true);
    }

    /**
     * @param activity
     * @param isNoSilentUpgrade true:后台直接下载
     */
    public void checkUpdateForced(Activity activity, boolean isNoSilentUpgrade) {
        // Same as the normal check but forced, which lets the helper skip a weak-only update.
        checkUpdateInternal(activity, true, isNoSilentUpgrade, true);
    }

    /**
     * 按已设置的选项检测版本更新
     */
    public void checkUpdateWithDefaults(Activity activity) {
        // ignoreDownloading is passed as isNoSilentUpgrade, so when true it both skips the
        // running-download test and makes an available update download in the background.
        checkUpdateInternal(activity, forceUpdate, ignoreDownloading, showToast);
    }

    /**
     * 设置是否强制更新
     */
    public UpgradeClient setForceUpdate(boolean value) {
        this.forceUpdate = value;
        return this;
    }

    /**
     * 设置是否忽略下载
     */
    public UpgradeClient setIgnoreDownloading(boolean value) {
        this.ignoreDownloading = value;
        return this;
    }

    /**
     * 显示toast
     */
    public UpgradeClient setShowToast(boolean value) {
        this.showToast = value;
        return this;
    }


    public void release() {
        upgrader.release();
    }


    /**
     * 业务方自定设置版本名称，不设置，则取默认的版本名
     */
    public UpgradeClient setAppVersion(String value) {
        this.appVersion = value;
        return this;
    }

    /**
     * 返回版本名称
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 设置升级事件监听
     */
    public UpgradeClient setUpgradeListener(EventListener listener) {
        this.upgradeListener = listener;
        return this;
    }

    public long getDownloadId() {
        return upgrader.getDownloadId();
    }
}
