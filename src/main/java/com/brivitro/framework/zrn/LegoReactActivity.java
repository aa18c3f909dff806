/*
 * Hosts a React Native screen whose target is described by a load URL. newIntent packs the URL, a
 * version result and open options into extras, and onCreate (or a restored state) parses them into
 * a LaunchOption shared with the LegoReactActivityDelegate. After the layout, status bar and title
 * bar are set up, reloadScript waits for the common bundle, downloads the business bundle, loads
 * it from file, starts the module and refreshes the title bar from URL parameters. An empty module
 * name, a download error, a script load exception or a native module exception replaces the
 * content frame with an error page whose reload button calls reloadScript again. mReloadingScript
 * stops overlapping loads, mErrorPageLoaded stops the error page being rebuilt, and a TrackHelper
 * records page view, JS load and render timings.
 */
package com.brivitro.framework.zrn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.framework.statusbar.StatusBarHelper;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.bean.LaunchOption;
import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.framework.zrn.bean.TrackInfo;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.react.ReactActivityManager;
import com.brivitro.framework.zrn.utils.RNUtil;
import com.brivitro.framework.zrn.utils.TitleBarHelper;
import com.brivitro.framework.zrn.utils.TrackHelper;
import com.brivitro.framework.zrn.widget.TitleBar;

/**
 * @描述: 加载RN的Activity
 */
@NBSInstrumented
public class LegoReactActivity extends ReactActivity {
    /**
     * These keys are written by newIntent and onSaveInstanceState and read by
     * createLaunchOptionFromBundle, so all three places must use the same names.
     */
    public static final String KEY_LOAD_URL = "loadUrl";
    public static final String KEY_VERSION_RESULT = "versionResult";
    public static final String KEY_OPEN_OPTION = "openOption";
    public NBSTraceUnit _nbs_trace;
    /**
     * Null until onCreate finds a bundle. onSaveInstanceState and onPause check for null, while
     * reloadScript, setStatusBar and setTitleBar assume it is set.
     */
    protected LaunchOption mLaunchOption;
    protected TrackHelper mTrackHelper;
    protected TitleBarHelper mTitleBarHelper;
    /**
     * 是否正在加载脚本，防止重复加载
     */
    protected boolean mReloadingScript = false;
    /**
     * Assigned in createReactActivityDelegate, which ReactActivity's constructor calls. Because
     * this field has no initializer, that assignment is not overwritten when the subclass fields
     * are initialized.
     */
    private LegoReactActivityDelegate mLegoReactActivityDelegate;
    /**
     * Holds either the ReactRootView or the error page. It is null until the layout is set in
     * onCreate, and setContentView(View) drops any root view that arrives before then.
     */
    protected FrameLayout flContent;
    protected View errorPage;
    /**
     * True while the error page fills flContent. It is cleared when a ReactRootView replaces that
     * page, and onBackPressed checks it to decide whether to finish directly.
     */
    protected volatile boolean mErrorPageLoaded = false;
    /**
     * Registered with the host in onCreate and removed in onDestroy, so the host holds it only
     * while this activity lives.
     */
    private final NativeModuleCallExceptionHandler mExceptionHandler = new NativeModuleCallExceptionHandler() {
        @Override
        public void handleException(Exception e) {
            // The host may call this off the UI thread, so the error page is shown on it.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // loadErrorPage returns at once if the page is already showing, so repeated
                    // exceptions do not rebuild it.
                    loadErrorPage();
                }
            });
        }
    };

    /**
     * 获取启动RN的Intent
     *
     * @param loadUrl  RN的请求地址
     * @param result   RN的请求的结果
     * @param context  上下文信息，告知启动的页面
     * @param openOption 扩展信息
     * @return intent 封装了启动的所有信息
     */
    public static Intent newIntent(@NonNull Context context, @NonNull String loadUrl, @Nullable RnVersionResult result, @Nullable OpenOption openOption) {

        // A null result or option is stored as null here and read back as null by
        // createLaunchOptionFromBundle.
        Intent intent = new Intent(context, LegoReactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LOAD_URL, loadUrl);
        bundle.putParcelable(KEY_VERSION_RESULT, result);
        bundle.putParcelable(KEY_OPEN_OPTION, openOption);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The delegate gets a null component name because the module to run comes from the URL's
        // moduleName and is started later through loadApp.
        mLegoReactActivityDelegate = new LegoReactActivityDelegate(this, getMainComponentName());
        return mLegoReactActivityDelegate;
    }

    @Override
    @Nullable
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Tracing starts before anything else, and every branch below closes it with
        // activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());

        mTrackHelper = new TrackHelper();

        //有时候是系统会恢复页面并调用onCreate方法，此时的Bundle ：savedInstanceState就不是null

        Bundle bundle;
        // A restored state carries the same three keys that onSaveInstanceState wrote, so it is
        // parsed exactly like the intent extras.
        if (null != savedInstanceState) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }

        // super.onCreate must still run, because Android throws if an activity's onCreate skips
        // it. The activity then finishes without a layout.
        if (null == bundle) {
            super.onCreate(null);
            LRNLog.e("The bundle obtained from the intent is null.");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
        } else {
            // 初始化页面Launch信息
            mLaunchOption = createLaunchOptionFromBundle(bundle);
            // The launch option and launch bundle are handed to the delegate before
            // super.onCreate, so the delegate already holds them when ReactActivity.onCreate
            // passes control to it.
            setLaunchOption(mLaunchOption);
            setLaunchBundle(mLaunchOption.bundle);
            super.onCreate(savedInstanceState);
            // The layout supplies title_bar and fl_content. flContent has to be assigned here
            // before any ReactRootView reaches setContentView(View).
            setContentView(R.layout.lego_zrn_activity_lego_react);
            TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
            flContent = (FrameLayout) findViewById(R.id.fl_content);
            mTitleBarHelper = new TitleBarHelper(mTitleBar);
            setStatusBar();
            setTitleBar();
            // With no module name there is nothing to start, so the error page shows at once and
            // no download begins.
            if (TextUtils.isEmpty(mLaunchOption.moduleName)) {
                LRNLog.e("The moduleName obtained from the URL is empty.");
                loadErrorPage();
                NBSAppInstrumentation.activityCreateEndIns();
            } else {
                LRNLog.d("The info obtained from URL is " + mLaunchOption.toString());
                if (getLegoReactNativeHost() != null) {
                    getLegoReactNativeHost().addNativeModuleCallExceptionHandler(mExceptionHandler);
                }
                mReloadingScript = false;
                reloadScript();
                // closeNumber comes from the closeNumber query parameter. ReactActivityManager
                // uses that count to finish earlier activities once this screen has started
                // loading.
                int closeNumber = mLaunchOption.getCloseNumber();
                LRNLog.d("The closeNumber obtained from the URL is " + closeNumber);
                ReactActivityManager.getInstance().finishBeforeActivityWithCount(closeNumber);
                NBSAppInstrumentation.activityCreateEndIns();
            }
        }
    }

    @Override
    public void setContentView(View view) {
        // The React root view goes inside flContent instead of replacing the whole layout, which
        // keeps the title bar. Clearing mErrorPageLoaded lets a later failure show the error page
        // again.
        if (view instanceof ReactRootView) {
            if (null != flContent) {
                flContent.removeAllViews();
                mErrorPageLoaded = false;
                flContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            super.setContentView(view);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the raw inputs are saved, not the parsed option, so a restore re-runs
        // createLaunchOptionFromBundle on them.
        if (null != mLaunchOption) {
            outState.putString(KEY_LOAD_URL, mLaunchOption.loadUrl);
            outState.putParcelable(KEY_VERSION_RESULT, mLaunchOption.rnVersionResult);
            outState.putParcelable(KEY_OPEN_OPTION, mLaunchOption.openOption);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        // Pairs with recordPageViewEnd in onPause. That end call is skipped when mLaunchOption is
        // null, as it is after an early finish.
        mTrackHelper.recordPageViewStart();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (null != mLaunchOption) {
            mTrackHelper.recordPageViewEnd(TrackInfo.pageView(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));
        }
    }

    @Override
    public void onBackPressed() {
        // While the error page is showing there is no React content to handle the back key, so the
        // activity finishes directly.
        if (null != errorPage && mErrorPageLoaded) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so the host keeps no handler that points at a
        // destroyed activity.
        if (getLegoReactNativeHost() != null) {
            getLegoReactNativeHost().removeNativeModuleCallExceptionHandler(mExceptionHandler);
        }
    }


    @Nullable
    protected LegoReactNativeHost getLegoReactNativeHost() {
        // Returns null when the app's host is not a LegoReactNativeHost. In that case no exception
        // handler is registered or removed.
        if (getReactNativeHost() instanceof LegoReactNativeHost) {
            return (LegoReactNativeHost) getReactNativeHost();
        }
        return null;
    }

    @NonNull
    protected LegoReactActivityDelegate getLegoReactActivityDelegate() {
        return mLegoReactActivityDelegate;
    }

    protected void loadErrorPage() {
        loadErrorPage(ResourceHelper.getString(R.string.lego_zrn_load_page_error));
    }

    protected void loadErrorPage(String errorMessage) {
        // The flag is set first, so a second call made while this one is still running returns
        // without doing anything.
        if (!mErrorPageLoaded) {
            mErrorPageLoaded = true;
            if (null == errorPage) {
                // The page is inflated once and reused. Its text and listeners are set again on
                // each call.
                errorPage = View.inflate(this, R.layout.lego_zrn_error_page, null);
            }
            TextView tvErrorMessage = errorPage.findViewById(R.id.txt_net_error);
            tvErrorMessage.setText(errorMessage);
            errorPage.findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            errorPage.findViewById(R.id.txt_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a load is already running, this click does nothing, because
                    // reloadScript checks mReloadingScript. The error page stays until a new
                    // ReactRootView replaces it.
                    reloadScript();
                }
            });
            flContent.removeAllViews();
            flContent.addView(errorPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    protected void setLaunchOption(@Nullable LaunchOption launchOption) {
        getLegoReactActivityDelegate().setLaunchOption(launchOption);
    }

    protected void setLaunchBundle(@NonNull Bundle launchBundle) {
        getLegoReactActivityDelegate().setLaunchBundle(launchBundle);
    }

    @Nullable
    public ReactContext getCurrentReactContext() {
        return getLegoReactActivityDelegate().getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * 设置状态栏，默认设置透明状态栏，黑色字体
     */
    protected void setStatusBar() {
        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setStatusBarTextDark(this);
        // The title-bar colour is applied unless the open option asks for an immersive status bar.
        // In that case content draws under the transparent bar.
        if (null == mLaunchOption.openOption || !mLaunchOption.openOption.isImmersiveStatusBar()) {
            StatusBarHelper.setStatusBarBackgroundColor(this, R.color.lego_zrn_title_bar_bg);
        }
    }

    /**
     * 设置标题栏
     */
    protected void setTitleBar() {
        if (null != mLaunchOption.openOption) {
            mTitleBarHelper.setTitleBarColor(mLaunchOption.openOption.getTitleBarBackgroundColor());
        }
    }

    protected void reloadScript() {
        // Both an empty module name and a load already in progress make this a no-op. The flag is
        // cleared only by the download success or failure handlers.
        if (!TextUtils.isEmpty(mLaunchOption.moduleName) && !mReloadingScript) {
            mReloadingScript = true;
            // The business bundle download waits until LegoReactManager reports that the common
            // bundle has loaded for this host.
            afterCommonBundleLoaded(new Runnable() {
                @Override
                public void run() {
                    downloadScriptFromUrl(mLaunchOption);
                }
            });
        }
    }

    protected void downloadScriptFromUrl(@NonNull LaunchOption launchOption) {
        String url = RNUtil.getRealUrl(launchOption.downloadUrl);
        // Each callback ends in onDownloadScriptSuccess or onDownloadScriptFailure. Both clear
        // mReloadingScript, so a later reload can run.
        LegoJSBundleManager.getInstance().downloadBundle(url, launchOption.rnVersionResult, new RN.PathListener() {
            @Override
            public void onSuccess(RnVersionResult rnVersionResult) {
                onDownloadScriptSuccess(rnVersionResult);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                LRNLog.e("download bundle failed, code=" + code + " msg=" + errorMessage);
                onDownloadScriptFailure(code, errorMessage);
            }
        });
    }

    /**
     * The order matters: the script is loaded before loadApp starts the module, and the title bar
     * is refreshed after that. The JS load timing covers only loadScriptFromUrl.
     */
    protected void onDownloadScriptSuccess(@Nullable RnVersionResult rnVersionResult) {
        mTrackHelper.recordJsLoadStart();
        loadScriptFromUrl(rnVersionResult);
        mTrackHelper.recordJsLoadEnd(TrackInfo.loadSuccess(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));
        loadApp(mLaunchOption.moduleName);
        refreshUi(mLaunchOption);
        mTrackHelper.recordPageRenderEnd(TrackInfo.pageRenderSuccess(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));
        mReloadingScript = false;
    }

    protected void onDownloadScriptFailure(int code, String errorMessage) {
        mTrackHelper.recordPageRenderEnd(TrackInfo.pageRenderFail(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version, "DOWNLOAD FAILED"));
        loadErrorPage("errorCode:" + code + "\n" + errorMessage);
        mReloadingScript = false;
    }

    protected void loadScriptFromUrl(@Nullable RnVersionResult rnVersionResult) {
        // A null result skips loading here, but onDownloadScriptSuccess still goes on to call
        // loadApp.
        if (null != rnVersionResult) {
            loadScriptFromFile(rnVersionResult.getBundleFilePath());
        }
    }

    protected void loadScriptFromFile(String file) {
        // Nothing is loaded if the delegate reports the business bundle as already loaded, so a
        // reload after a success does not load it twice. Any exception shows the error page
        // instead.
        if (!isBusinessBundleLoaded()) {
            try {
                LegoScriptLoader.loadScriptFromFile(getReactInstanceManager(), file, true);
            } catch (Exception e) {
                e.printStackTrace();
                loadErrorPage();
            }
        }
    }

    protected void loadScriptFromAssets(String file) {
        // Same guard and error handling as loadScriptFromFile, but the script is read from the APK
        // assets.
        if (!isBusinessBundleLoaded()) {
            try {
                LegoScriptLoader.loadScriptFromAssets(getReactInstanceManager(), getAssets(), file, true);
            } catch (Exception e) {
                e.printStackTrace();
                loadErrorPage();
            }
        }
    }

    protected void afterCommonBundleLoaded(@NonNull Runnable runnable) {
        // This cast throws if the host is not a LegoReactNativeHost, whereas
        // getLegoReactNativeHost returns null in that case.
        LegoReactManager.getInstance().afterCommonBundleLoaded((LegoReactNativeHost) getReactNativeHost(), runnable);
    }

    protected boolean isBusinessBundleLoaded() {
        return getLegoReactActivityDelegate().isBusinessBundleLoaded();
    }

    protected void setDebugServerHost(String host) {
        try {
            // Only DevInternalSettings expose packager connection settings. After the host is set,
            // handleReloadJS reloads the script from it, and any exception shows the error page.
            DeveloperSettings devSettings = getReactInstanceManager().getDevSupportManager().getDevSettings();
            if (devSettings instanceof DevInternalSettings) {
                ((DevInternalSettings) devSettings).getPackagerConnectionSettings().setDebugServerHost(host);
            }
            getReactInstanceManager().getDevSupportManager().handleReloadJS();
        } catch (Exception e) {
            e.printStackTrace();
            loadErrorPage();
        }
    }

    @NonNull
    public TitleBarHelper getTitleBarHelper() {
        return mTitleBarHelper;
    }

    @NonNull
    public TitleBar getTitleBar() {
        return mTitleBarHelper.getTitleBar();
    }

    // 从Bundle中解析RN启动参数
    @NonNull
    protected LaunchOption createLaunchOptionFromBundle(@NonNull Bundle bundle) {
        LaunchOption launchOption = new LaunchOption();
        // A missing loadUrl becomes an empty string. getQueryParameter throws for opaque URIs, and
        // the catch then leaves downloadUrl and moduleName null, which onCreate treats as an empty
        // module name.
        launchOption.loadUrl = bundle.getString(KEY_LOAD_URL, "");
        launchOption.rnVersionResult = bundle.getParcelable(KEY_VERSION_RESULT);
        launchOption.openOption = bundle.getParcelable(KEY_OPEN_OPTION);
        if (null != launchOption.rnVersionResult) {
            // Values from the version result win. The downloadUrl query only fills in appKey or
            // version when they are still empty.
            launchOption.appKey = null == launchOption.rnVersionResult.appKey ? "" : launchOption.rnVersionResult.appKey;
            launchOption.version = null == launchOption.rnVersionResult.versionCode ? "" : launchOption.rnVersionResult.versionCode;
        }
        try {
            Uri uri = Uri.parse(launchOption.loadUrl);
            launchOption.downloadUrl = uri.getQueryParameter("url");
            launchOption.moduleName = uri.getQueryParameter("moduleName");
            launchOption.closeNumber = uri.getQueryParameter("closeNumber");
            // Every query parameter is copied into the launch bundle, and for a repeated key
            // getQueryParameter keeps the first value. For example, moduleName=Home&navTitle=Hi
            // gives the keys moduleName and navTitle.
            for (String key : uri.getQueryParameterNames()) {
                launchOption.bundle.putString(key, uri.getQueryParameter(key));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // For example, with no version result and a downloadUrl whose query is
        // appKey=k1&version=3, appKey becomes k1 and version becomes 3. A parameter that is
        // missing leaves an empty string.
        if (TextUtils.isEmpty(launchOption.appKey)) {
            String appKey = RNUtil.getQueryParameter(launchOption.downloadUrl, "appKey");
            launchOption.appKey = null == appKey ? "" : appKey;
        }
        if (TextUtils.isEmpty(launchOption.version)) {
            String version = RNUtil.getQueryParameter(launchOption.downloadUrl, "version");
            launchOption.version = null == version ? "" : version;
        }
        return launchOption;
    }

    /**
     * 根据loadUrl的bundle信息刷新UI
     *
     */
    protected void refreshUi(@NonNull LaunchOption launchOption) {
        // navTitle and hideNav come from the launch bundle built out of the URL query. They
        // default to an empty title and a visible title bar.
        String title = launchOption.getString("navTitle", "");
        boolean hide = launchOption.getBoolean("hideNav", false);
        getTitleBarHelper().setTitle(title).showTitleBar(!hide).setLeftButtonIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button goes through onBackPressed, so when the error page is showing it
                // finishes the activity just as the back key does.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each tracing begin hook runs before super and each end hook runs after it, so the
        // recorded span covers the framework's lifecycle work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
