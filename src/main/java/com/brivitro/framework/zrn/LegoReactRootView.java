/*
 * Hosts a React Native app inside an Android view. A URL, or a bundle file path with a module
 * name, becomes a standard route URL, which is parsed into a LaunchOption; the business bundle is
 * then downloaded and run once the shared common bundle has loaded. Route URLs are resolved
 * asynchronously, then setStandardRouteUrl rebuilds mLaunchOption and reloadScript chains
 * afterCommonBundleLoaded, downloadScriptFromUrl, loadScriptFromFile and loadApp. The host is
 * created lazily and cached, and mReloadingScript blocks overlapping loads until the download
 * reports back. setCurrentActivity and destroy tie the React instance manager to the activity
 * lifecycle.
 */
package com.brivitro.framework.zrn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.brivitro.framework.zrn.bean.LaunchOption;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.util.Set;

/**
 * LegoReactRootView is a wrapper of com.facebook.react.ReactRootView
 */

public class LegoReactRootView extends ReactRootView {
    public LegoReactRootView(Context context) {
        super(context);
        initView(context);
    }

    public LegoReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LegoReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LegoReactRootView(Context context, boolean detachViewOnRemoved) {
        super(context, detachViewOnRemoved);
        initView(context);
    }

    /**
     * Every constructor ends here; the stored context is later used only to reach the app assets
     * in loadScriptFromAssets.
     */
    private void initView(Context context) {
        mContext = context;
    }

    /**
     * get business LegoReactNativeHost on first
     * if businessHost is empty or invalid, get common react host
     */
    public LegoReactNativeHost getLegoReactNativeHost() {
        // The host is chosen once and cached until destroy clears it. The choice uses
        // mLaunchOption as it is at the first call, so a call made before setStandardRouteUrl
        // fixes the common host even if a later launch option names an appKey.
        if (mLegoReactNativeHost == null) {
            if (mLaunchOption == null || TextUtils.isEmpty(mLaunchOption.appKey)) {
                mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
            } else {
                LegoReactNativeHost businessHost = createLoadBusinessBundleLegoReactNativeHost(mLaunchOption.appKey, mLaunchOption.downloadUrl);
                if (businessHost != null) {
                    mLegoReactNativeHost = businessHost;
                } else {
                    // can't get business react host, then get common react host
                    mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
                }
            }
        }

        return mLegoReactNativeHost;
    }

    @NonNull
    protected LegoReactNativeHost createLoadCommonBundleLegoReactNativeHost() {
        LRNLog.d("LegoReactRootView, the ReactNativeHost get from getLoadCommonBundleHost");
        return LegoReactManager.getInstance().getLoadCommonBundleHost();
    }

    @Nullable
    protected LegoReactNativeHost createLoadBusinessBundleLegoReactNativeHost(@NonNull String appKey, @NonNull String downloadUrl) {
        LRNLog.d("LegoReactRootView, the ReactNativeHost get from getLoadBusinessBundleHost");
        return LegoReactManager.getInstance().getLoadBusinessBundleHost(appKey, downloadUrl);
    }

    /**
     * start RN App
     */
    public void startApp(@NonNull String url) {
        // A null or empty url is logged and ignored, so no host or download is started.
        if (TextUtils.isEmpty(url)) {
            LRNLog.e("LegoReactRootView, startApp url is empty.");
            return;
        }

        Uri uri = Uri.parse(url);

        final String query = uri.getQuery();
        // URLs with this host are converted and launched synchronously with no version result. Any
        // other URL must pass isRouteUrl and is resolved asynchronously; the rest are only logged.
        if (TextUtils.equals(uri.getHost(), "lego.zrn.com")) {
            LRNLog.d("LegoReactRootView, openReactView for baohe and url=" + url);
            final String convertUrl = RNUtil.convertUrlForBaoHe(url, query);
            setStandardRouteUrl(convertUrl, null);
        } else {
            if (RNUtil.isRouteUrl(url)) {
                LRNLog.d("LegoReactRootView, openReactView and url=" + url);
                // route
                LegoJSBundleManager.getInstance().getDownloadUrl(url, new RN.DownloadListener() {
                    @Override
                    public void onSuccess(String result, RnVersionResult rn) {
                        // result is the resolved URL. When a version result is present, its
                        // non-empty fields are appended as query parameters before convertUrl
                        // merges them with the original url and its query. For example, appKey
                        // "shop" and versionCode "12" add appKey=shop and version=12; an empty
                        // versionCode adds only appKey.
                        String convertUrl = result;
                        if (rn != null) {
                            // append param appKey & version
                            String real = convertUrl;
                            if (!TextUtils.isEmpty(rn.appKey)) {
                                real = RNUtil.addQueryParameter(real, "appKey", rn.appKey);
                            }

                            if (!TextUtils.isEmpty(rn.versionCode)) {
                                real = RNUtil.addQueryParameter(real, "version", rn.versionCode);
                            }

                            convertUrl = RNUtil.convertUrl(url, real, query);
                        }

                        setStandardRouteUrl(convertUrl, rn);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LRNLog.e("LegoReactRootView, openReactView fail code=" + code + " msg=" + msg);
                    }
                });
            } else {
                // unsupported
                LRNLog.e("LegoReactRootView, openReactView unsupported and url=" + url);
            }
        }
    }

    /**
     * start RN App
     */
    public void startApp(@NonNull String filePath, @NonNull String moduleName) {
        if (TextUtils.isEmpty(filePath)) {
            LRNLog.e("LegoReactRootView, startApp filePath is empty");
            return;
        }

        if (TextUtils.isEmpty(moduleName)) {
            LRNLog.e("LegoReactRootView, startApp moduleName is empty");
            return;
        }

        LRNLog.d("LegoReactRootView, startApp and filePath=" + filePath);
        // The module name travels as a query parameter so that createLaunchOption can read it back
        // from the route URL like any other launch.
        setStandardRouteUrl(RNUtil.createStandardRouteUrl(filePath, "moduleName=" + moduleName), null);
    }

    /**
     * set standard route url
     */
    public void setStandardRouteUrl(@NonNull String standardRouteUrl, @Nullable RnVersionResult rnVersionResult) {
        // Order matters: createLaunchOption reads these two fields, and reloadScript reads the new
        // mLaunchOption.
        mStandardRouteUrl = standardRouteUrl;
        mRnVersionResult = rnVersionResult;

        mLaunchOption = createLaunchOption();
        reloadScript();
    }

    /**
     * reload script
     */
    protected void reloadScript() {
        // Three guards, each returning before the flag is set: no module name, a root view already
        // started on an instance manager, or a load already in progress.
        if (TextUtils.isEmpty(mLaunchOption.moduleName)) {
            LRNLog.e("LegoReactRootView, The moduleName is empty");
            return;
        }

        if (getReactInstanceManager() != null) {
            LRNLog.e("LegoReactRootView, This root view has already been attached to a catalyst instance manager");
            return;
        }

        if (mReloadingScript) {
            LRNLog.e("LegoReactRootView, Loading bundle");
            return;
        }

        // Set before the asynchronous chain and cleared only in onDownloadScriptSuccess or
        // onDownloadScriptFailure, so further reloads stay blocked until one of them runs.
        mReloadingScript = true;

        // The download waits for the common bundle so the business bundle is loaded on top of it.
        afterCommonBundleLoaded(new Runnable() {
            @Override
            public void run() {
                downloadScriptFromUrl(mLaunchOption);
            }
        });
    }

    @MainThread
    protected void loadApp(String appKey) {
        try {
            // loadApp receives the module name as its appKey, and the launch option bundle passes
            // every route query parameter as initial properties. Any exception is printed and
            // handed to the host's onHandleException.
            startReactApplication(getLegoReactNativeHost().getReactInstanceManager(),
                    appKey,
                    mLaunchOption.bundle);

            // If setCurrentActivity ran before a host existed, the resume it could not send is
            // replayed here now that the host is available.
            if (!mCurrentActivitySet && mCurrentActivity != null) {
                getLegoReactNativeHost().getReactInstanceManager().onHostResume(mCurrentActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mLegoReactNativeHost != null)
                mLegoReactNativeHost.onHandleException(e);
        }
    }

    /**
     * set current activity
     */
    @MainThread
    public void setCurrentActivity(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        mCurrentActivity = activity;

        // Without a host the flag stays false, which tells loadApp to send onHostResume later.
        if (mLegoReactNativeHost != null) {
            mCurrentActivitySet = true;

            mLegoReactNativeHost.getReactInstanceManager().onHostResume(activity);
        } else {
            mCurrentActivitySet = false;
        }
    }

    @MainThread
    public void destroy() {
        // The host is cleared only when it reports no business bundle loaded. In both cases the
        // view drops the host, the activity and the flag, so the next getLegoReactNativeHost call
        // builds a new host. mLaunchOption and mReloadingScript are not reset.
        unmountReactApplication();

        if (mLegoReactNativeHost != null) {
            if (!mLegoReactNativeHost.isBusinessBundleLoaded()) {
                mLegoReactNativeHost.clear();
            }

            mCurrentActivity = null;
            mCurrentActivitySet = false;
            mLegoReactNativeHost = null;
        }
    }

    protected void downloadScriptFromUrl(@NonNull final LaunchOption launchOption) {
        // The version result from the launch option is passed along with the download URL, and the
        // outcome is forwarded to the overridable hooks below.
        final String realUrl = RNUtil.getRealUrl(launchOption.downloadUrl);
        LegoJSBundleManager.getInstance().downloadBundle(realUrl, launchOption.rnVersionResult, new RN.PathListener() {
            @Override
            public void onSuccess(RnVersionResult rnVersionResult) {
                LegoReactRootView.this.onDownloadScriptSuccess(rnVersionResult);
            }

            @Override
            public void onFailure(int code, String message) {
                LRNLog.e("download bundle failed, code=" + code + " msg=" + message);
                LegoReactRootView.this.onDownloadScriptFailure(code, message);
            }
        });
    }

    /**
     * Order: the business script is loaded into the instance manager first, the app is started
     * second, and only then is the reload flag cleared. With a null version result no script is
     * loaded, but loadApp still runs.
     */
    protected void onDownloadScriptSuccess(@Nullable RnVersionResult rnVersionResult) {
        loadScriptFromUrl(rnVersionResult);
        loadApp(mLaunchOption.moduleName);
        mReloadingScript = false;
    }

    protected void onDownloadScriptFailure(int code, String message) {
        // Failure only clears the flag, so a later setStandardRouteUrl can try again.
        mReloadingScript = false;
    }

    /**
     * load business script from rnVersionResult
     */
    protected void loadScriptFromUrl(@Nullable RnVersionResult rnVersionResult) {
        if (rnVersionResult != null) {
            // load business bundle
            loadScriptFromFile(rnVersionResult.getBundleFilePath());
        }
    }

    /**
     * load business bundle
     */
    protected void loadScriptFromFile(String bundleFilePath) {
        // Skipped when the host already has a business bundle loaded. Exceptions go to the host's
        // handler when a host exists.
        if (!isBusinessBundleLoaded()) {
            try {
                LegoScriptLoader.loadScriptFromFile(getLegoReactNativeHost().getReactInstanceManager(), bundleFilePath, true);
            } catch (Exception e) {
                e.printStackTrace();
                if (mLegoReactNativeHost != null)
                    mLegoReactNativeHost.onHandleException(e);
            }
        }
    }

    /**
     * Same flow as loadScriptFromFile, but it reads the bundle from the app assets through the
     * stored context.
     */
    protected void loadScriptFromAssets(String assetsPath) {
        if (!isBusinessBundleLoaded()) {
            try {
                LegoScriptLoader.loadScriptFromAssets(getLegoReactNativeHost().getReactInstanceManager(), mContext.getAssets(), assetsPath, true);
            } catch (Exception e) {
                e.printStackTrace();
                if (mLegoReactNativeHost != null)
                    mLegoReactNativeHost.onHandleException(e);
            }
        }
    }

    /**
     * run runnable after common bundle loaded
     */
    protected void afterCommonBundleLoaded(@NonNull Runnable runnable) {
        // This delegates to the manager with this view's host, creating that host from the current
        // mLaunchOption if needed.
        LegoReactManager.getInstance().afterCommonBundleLoaded(getLegoReactNativeHost(), runnable);
    }

    protected void setDebugServerHost(String host) {
        try {
            // Only DevInternalSettings exposes the packager connection settings, so any other
            // settings type skips straight to the reload. Any exception here is printed and
            // ignored.
            final DeveloperSettings devSettings = getLegoReactNativeHost().getReactInstanceManager().getDevSupportManager().getDevSettings();
            if (devSettings instanceof DevInternalSettings) {
                ((DevInternalSettings) devSettings).getPackagerConnectionSettings().setDebugServerHost(host);
            }
            getReactInstanceManager().getDevSupportManager().handleReloadJS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    protected LaunchOption createLaunchOption() {
        // Version result fields are copied first, with null mapped to "". The route URL then
        // supplies url and moduleName, and every query parameter is copied into the bundle as a
        // string; a parse error is printed and leaves those fields unset. For example, a route
        // with moduleName=Home and a url whose query holds appKey=shop and version=5, with no
        // version result, yields moduleName "Home", appKey "shop" and version "5".
        LaunchOption launchOption = new LaunchOption();
        launchOption.loadUrl = mStandardRouteUrl;
        launchOption.rnVersionResult = mRnVersionResult;

        if (launchOption.rnVersionResult != null) {
            String value = launchOption.rnVersionResult.appKey;
            launchOption.appKey = (value == null ? "" : value);
            value = launchOption.rnVersionResult.versionCode;
            launchOption.version = (value == null ? "" : value);
        }

        try {
            Uri uri = Uri.parse(launchOption.loadUrl);
            launchOption.downloadUrl = uri.getQueryParameter("url");
            launchOption.moduleName = uri.getQueryParameter("moduleName");

            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                launchOption.bundle.putString(name, uri.getQueryParameter(name));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // fall back to the appKey in the download url's query
        if (TextUtils.isEmpty(launchOption.appKey)) {
            String appKey = RNUtil.getQueryParameter(launchOption.downloadUrl, "appKey");
            launchOption.appKey = (appKey == null ? "" : appKey);
        }

        // fall back to the version in the download url's query
        if (TextUtils.isEmpty(launchOption.version)) {
            String version = RNUtil.getQueryParameter(launchOption.downloadUrl, "version");
            launchOption.version = (version == null ? "" : version);
        }

        return launchOption;
    }

    protected boolean isBusinessBundleLoaded() {
        // False when no host exists yet, so loads before host creation are not skipped.
        return mLegoReactNativeHost != null && mLegoReactNativeHost.isBusinessBundleLoaded();
    }

    /**
     * Last values given to setStandardRouteUrl; they are the inputs to createLaunchOption.
     */
    private String mStandardRouteUrl;
    private RnVersionResult mRnVersionResult;

    protected LegoReactNativeHost mLegoReactNativeHost;

    @Nullable
    private Activity mCurrentActivity;
    /**
     * True once onHostResume has been sent for mCurrentActivity on the current host.
     */
    private boolean mCurrentActivitySet;

    protected Context mContext;
    /**
     * Guards reloadScript against overlapping downloads; see the rules in reloadScript.
     */
    protected boolean mReloadingScript = false;
    /**
     * Null until the first setStandardRouteUrl call, then rebuilt on every call.
     */
    protected LaunchOption mLaunchOption;
}
