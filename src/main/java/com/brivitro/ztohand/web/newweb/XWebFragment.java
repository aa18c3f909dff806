/*
 * Hosts a web page inside a fragment. It reads launch options from the argument bundle, sets up
 * the WebView with a JavaScript bridge and custom clients, loads the requested URL, and then
 * serves as the callback target through which those clients and the bridge drive the native UI.
 * onViewCreated fixes the start-up order: attach the presenter, read the arguments, set up the
 * WebView, then load the URL. State shared across callbacks decides what the toolbar shows and
 * what Back and Close do: where the title came from, the right-hand button (a share action or a
 * page-registered JS handler), the share bean and the back-intercept URL list. Native events reach
 * the page by loading javascript: URLs, and on view teardown the WebView is destroyed and, unless
 * asked to keep them, all cookies are wiped.
 */
package com.brivitro.ztohand.web.newweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.FragmentManagerDelegate;
import com.brivitro.base.ui.FragmentManagerDelegateImpl;
import com.brivitro.base.ui.FragmentManagerProvider;
import com.brivitro.base.ui.OnRefreshListener;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.StatusBarUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.image.library.ImageLoader;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.toolbox.util.ActivityTracker;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.main.MainNavigator;
import com.brivitro.ztohand.main.find.web.LiuYanWebActivity;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.utils.ShareHelper;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.bean.NavigationBean;
import com.brivitro.ztohand.web.bean.Share;
import com.brivitro.ztohand.web.bean.ShareBean;
import com.brivitro.ztohand.web.bean.ToCall;
import com.brivitro.ztohand.web.bean.WebBean;
import com.brivitro.ztohand.web.bridge.WebBridgeManager;
import com.brivitro.ztohand.web.h5.H5AppRegistry;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the web callbacks, it implements fragment-management and refresh interfaces; the
 * fragment-management calls are all forwarded to a delegate built in onCreateView.
 */
@NBSInstrumented
public class XWebFragment extends Fragment implements FragmentManagerDelegate, FragmentManagerProvider, OnRefreshListener, XWebCallback, XWebChromeClient.XWebViewCallback {
    public static final String TAG = ">>>>>XWebView-XWebFragment";
    /**
     * A file: URI of the most recent camera temp file, used as the upload result when the camera
     * returns RESULT_OK with no result intent.
     */
    private String photoPath;
    @BindView(R.id.webView)
    protected WebView mWebView;
    /**
     * Single-URI upload callback from openFileChooser or openVideoCapture; onActivityResult sets
     * it back to null after delivering a result.
     */
    private ValueCallback<Uri> fileCallback;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    protected TextView mTitleView;
    @BindView(com.brivitro.voip.R.id.progressBar)
    protected ProgressBar mProgressBar;
    @BindView(R.id.toolbar_right_text)
    protected TextView toolbarRightText;
    @BindView(R.id.toolbar_right_image)
    protected ImageView toolbarRightImage;
    @BindView(R.id.conErrorView)
    protected ConstraintLayout mConErrorView;
    @BindView(R.id.frameRight)
    protected FrameLayout frameRight;
    @BindView(R.id.imgShare)
    protected ImageView imgShare;
    @BindView(com.brivitro.voip.R.id.ivClose)
    protected ImageView ivClose;
    @BindView(R.id.relWebTitle)
    protected RelativeLayout relWebTitle;
    @BindView(R.id.frameBack)
    protected FrameLayout frameBack;
    @BindView(R.id.frameClose)
    protected FrameLayout frameClose;
    @BindView(R.id.relWebback)
    protected ImageView mBackView;
    @BindView(R.id.tvClose)
    protected TextView tvClose;
    /**
     * Taken from the _extend argument; when it is non-null, finishPage posts it in an event with
     * code 1 after finishing the activity.
     */
    @Nullable
    private Bundle extendBundle;
    @BindView(R.id.tvReload)
    protected TextView tvReload;

    /**
     * Title shared by the chooser intents built in openFileChooser and showFileChooser.
     */
    private static final String CHOOSER_TITLE = "选择操作";
    /**
     * Multi-URI upload callback from showFileChooser or showVideoCapture; it is cleared after a
     * successful delivery so it fires once per request.
     */
    private ValueCallback<Uri[]> fileCallbacks;
    /**
     * Every picker and capture launch uses this one request code, so onActivityResult tells them
     * apart only by which callback is set and whether the result intent is null.
     */
    private static final int REQUEST_CODE_CHOOSER = 1;
    /**
     * Name of a JS function the page registered for the right toolbar button; share() calls it
     * only when no shareDesc is set.
     */
    private String rightHandler;
    /**
     * Share data supplied by the page for the imgShare button; resetShare clears it together with
     * lastUrl.
     */
    private ShareBean shareBean;
    /**
     * URL that was showing when setShareBean ran; handleBackPress uses it to skip that entry when
     * it is the previous page in history.
     */
    private String lastUrl;
    /**
     * Description set by setShareDesc; while it is non-empty the right button shares natively and
     * setNavigation leaves the right button alone.
     */
    private String shareDesc;
    private String pageTitle;
    /**
     * Becomes true at the first onPageFinished and is never reset; onHiddenChanged reads it.
     */
    private boolean pageLoaded = false;
    /**
     * Holds the last dialog shown so that a new showAlertDialog call can dismiss it first.
     */
    private ZTODialog alertDialog;
    private JsInterface jsBridge;
    /**
     * When this equals "1", showFileChooser starts the camera directly instead of offering a
     * chooser.
     */
    private String takePictureType = "";
    /**
     * Set after the first load duration is reported, so only the first finished page in this
     * fragment is reported.
     */
    private boolean loadReported = false;
    /**
     * Wall-clock start time in milliseconds, set by markLoadStart from loadUrl and reloadPage.
     */
    private long loadStartTime;
    private DownloadHandler downloadListener;
    private XWebChromeClient webChromeClient;
    private XWebViewClient webViewClient;
    protected PagePresenter pagePresenter;
    /**
     * Event name used for the load duration when the page was opened as a hybrid load; other loads
     * report under load_h5_duration.
     */
    private static final String LOAD_HYBRID_EVENT = "load_hybrid_duration_512";
    /**
     * True once setNavigation has set a title, so that onReceivedTitle does not overwrite it;
     * onPageFinished resets it for the next page.
     */
    private boolean titleFromPage = false;
    /**
     * Read from _ishybrid_load; it picks the duration event name and is passed to the
     * WebViewClient in initWebView.
     */
    private boolean hybridLoad = false;
    /**
     * When true, Back finishes the page instead of walking the WebView history.
     */
    private boolean singlePage = false;
    /**
     * When true, clearCookies does nothing on view teardown; the page can change it through
     * setKeepCookie.
     */
    private boolean keepCookie = false;
    /**
     * From _noNeedReadTitle; when true, the HTML document title never replaces the toolbar title.
     */
    private boolean skipTitleRead = false;
    /**
     * URL substrings where Back and Close are handed to page JS callbacks instead of being handled
     * natively; it holds no duplicates and no empty strings.
     */
    private List<String> backWhitelist = new ArrayList<>();
    /**
     * URL read from the _url argument; it is used for the return-key check and for the
     * event-driven reload rules, and onRefreshView treats an empty value as "not loaded yet".
     */
    protected String pageUrl;
    /**
     * Must be set through setStatusBarPadding before onViewCreated, because applyStatusBarPadding
     * reads it only once, there.
     */
    private boolean statusBarPadding;
    public NBSTraceUnit traceUnit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle _ignored_savedInstanceState) {
        // The instrumentation agent's begin and end hooks bracket the view creation so that it is
        // timed as one span.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivitro.ztohand.web.newweb.XWebFragment", container);
        View inflate = inflater.inflate(R.layout.fragment_xweb, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        // The delegate is created here, so the fragment-management forwarding methods can be used
        // only after the view exists.
        fragmentManagerDelegate = new FragmentManagerDelegateImpl(this);
        // Registers for the bus events handled in onStickyEventBusCome; onDestroyView unregisters.
        EventBusUtil.register(this);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivitro.ztohand.web.newweb.XWebFragment");
        return inflate;
    }

    /**
     * Grows the title bar by the status bar height and pads its top by the same amount, so the
     * title content sits below the status bar. For example, a 48 px bar with a 24 px status bar
     * becomes 72 px tall with 24 px of top padding. Any failure, such as missing layout params, is
     * printed and ignored.
     */
    private void applyStatusBarPadding() {
        if (statusBarPadding) {
            try {
                relWebTitle.getLayoutParams().height = relWebTitle.getLayoutParams().height + StatusBarUtil.getStatusBarHeight(getActivity());
                relWebTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The order matters: the presenter must exist before onPageStarted can fire, readArguments
     * must set hybridLoad before initWebView passes it on, and the clients must be installed
     * before loadArgumentUrl starts loading.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle _ignored_savedInstanceState) {

        super.onViewCreated(view, _ignored_savedInstanceState);
        applyStatusBarPadding();
        pagePresenter = new PagePresenter();
        pagePresenter.attachView(this);
        readArguments();
        initWebView();
        loadArgumentUrl();
    }

    /**
     * Copies the launch flags into fields and configures the title bar. Title-bar styling runs
     * only when the navigation bar is not hidden and the host is an AppCompatActivity.
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            // With no arguments the host activity is finished, but onViewCreated still goes on to
            // initWebView and loadArgumentUrl, which then logs and loads nothing.
            finishPage();
        } else {
            extendBundle = arguments.getBundle("_extend");
            hybridLoad = arguments.getBoolean("_ishybrid_load");
            singlePage = arguments.getBoolean("_is_single_page");
            keepCookie = arguments.getBoolean("_is_keep_cookie");
            takePictureType = arguments.getString("_take_picture_type", "");
            skipTitleRead = arguments.getBoolean("_noNeedReadTitle");
            // Hiding navigation removes both the back button and the whole title bar;
            // handleBackPress then takes its returnKeyClick branch because the title bar is not
            // shown.
            if (arguments.getBoolean("_hide_navigation")) {
                frameBack.setVisibility(View.GONE);
                relWebTitle.setVisibility(View.GONE);
            } else if (getActivity() instanceof AppCompatActivity) {
                tvClose.setVisibility(View.GONE);
                pageTitle = arguments.getString("_title");
                mTitleView.setText(pageTitle);
                // Pages titled with the customer or find-tab strings get the light blue title
                // background.
                if (getString(R.string.customer).equals(pageTitle) || getString(R.string.tab_find).equals(pageTitle)) {
                    relWebTitle.setBackgroundColor(ContextCompat.getColor(getContext(), com.brivitro.voip.R.color.colorBlueLight));
                }
                // The close button is shown unless _show_close is explicitly false.
                frameClose.setVisibility(arguments.getBoolean("_show_close", true) ? View.VISIBLE : View.GONE);
                // applyWhiteTitle casts the host to BaseActivity, so _white_title must only be set
                // for hosts of that type.
                if (arguments.getBoolean("_white_title")) {
                    applyWhiteTitle();
                }
                if (arguments.getBoolean("_can_back")) {
                    frameBack.setVisibility(View.VISIBLE);
                    // The back button hands control to the page's onClosePageCallback on
                    // whitelisted URLs; otherwise it steps back through the WebView history and
                    // finishes the activity when there is no history left.
                    frameBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isInBackWhitelist()) {
                                loadJs(String.format("javascript:%1$s()", "onClosePageCallback"));
                            } else {
                                if (getActivity() != null) {
                                    if (mWebView.canGoBack()) {
                                        mWebView.goBack();
                                    } else {
                                        getActivity().finish();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    frameBack.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Switches the status bar to light tinting and the bar to a white background with dark back
     * and close icons and gray 18sp title text.
     */
    private void applyWhiteTitle() {
        ((BaseActivity) getActivity()).setLightTintBar();
        mBackView.setImageResource(R.mipmap.icon_back_brown);
        ivClose.setImageResource(R.mipmap.close_dark);
        mTitleView.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_3));
        mTitleView.setTextSize(18);
        relWebTitle.setBackgroundColor(ContextCompat.getColor(getContext(), com.brivitro.ui.R.color.UI_C_FFFFFF));
    }

    /**
     * Sets up the JS bridge, settings and clients. It needs the jsBridge field and hybridLoad
     * ready, and runs before any URL is loaded.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    protected void initWebView() {
        jsBridge = new JsInterface(this);
        // Removes the three built-in interface names that older WebView versions expose, so that
        // the page reaches native code only through "client" and the bridge bound by
        // WebBridgeManager.
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The page calls jsBridge as the global object named "client".
        mWebView.addJavascriptInterface(jsBridge, "client");
        WebBridgeManager.getInstance().bind(mWebView, getHostActivity());
        WebSettings settings = mWebView.getSettings();
        settings.setDatabaseEnabled(true);
        //定位服务
        settings.setGeolocationEnabled(true);
        //DOM存储
        settings.setDomStorageEnabled(true);
        //支持双击缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // The app cache is sized at 8 * 1024 * 1024 bytes, which is 8 MB, and lives in the app's
        // private cache directory.
        String cacheDirectory = getContext().getCacheDir().getAbsolutePath();
        settings.setAppCacheMaxSize(8 * 1024 * 1024); // 8mb
        // 设置缓存路径
        settings.setAppCachePath(cacheDirectory);
        settings.setAppCacheEnabled(true);
        // 设置缓存模式: 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置UserAgent
        String oriUserAgent = settings.getUserAgentString();
        // Appends "zzt" to the stock user agent so that pages can detect that they run inside this
        // host.
        settings.setUserAgentString(oriUserAgent + "zzt");
        settings.getUserAgentString();
        settings.setNeedInitialFocus(false);
        //关闭密码自动保存
        settings.setSavePassword(false);
        //android 5.0以上 不允许混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is blocked, while third-party cookies are accepted for this WebView.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        webChromeClient = new XWebChromeClient(this);
        webChromeClient.setWebViewCallback(this);
        webViewClient = new XWebViewClient(this);
        downloadListener = new DownloadHandler(this);
        // hybridLoad must already be set by readArguments at this point, because the client
        // receives a copy of the flag here.
        webViewClient.setHybridLoad(hybridLoad);
        mWebView.setWebChromeClient(webChromeClient);
        if (!(mWebView instanceof WebView)) {
            mWebView.setWebViewClient(webViewClient);
        } else {
            // The WebViewClient is installed through the instrumentation wrapper, which registers
            // it for load tracing.
            NBSWebLoadInstrument.setWebViewClient(mWebView, webViewClient);
        }
        // Downloads started by the page are handed to the DownloadHandler, which, like the
        // clients, is released in onDestroy.
        mWebView.setDownloadListener(downloadListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Runs the page's onPageShowInBridge hook, if it is defined, whenever the fragment becomes
     * hidden, and when it is shown again only after a page has finished loading once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.d(TAG, "onHiddenChanged hidden = " + hidden + "\tisLoad = " + pageLoaded);
        super.onHiddenChanged(hidden);
        if (hidden || pageLoaded) {
            loadJs("javascript:if(typeof onPageShowInBridge != 'undefined'){ onPageShowInBridge() }");
        }
    }

    /**
     * Loads the _url argument and keeps it in pageUrl; it only logs when the arguments or the
     * WebView are missing, for example after onDestroyView has set the WebView to null.
     */
    protected void loadArgumentUrl() {
        Bundle arguments = getArguments();
        if (arguments == null || mWebView == null) {
            LogUtil.d(TAG, "load error ，WebView or bundle is null");
        } else {
            pageUrl = arguments.getString("_url");
            loadUrl(pageUrl);
        }
    }

    /**
     * Resets the load timer before reloading, but loadReported stays true, so a reload never
     * reports a second duration.
     */
    public void reloadPage() {
        if (mWebView != null) {
            LogUtil.d(TAG, "reload url = " + mWebView.getUrl());
            markLoadStart();
            mWebView.reload();
        } else {
            LogUtil.d(TAG, "Reload error ，WebView is null");
        }
    }

    /**
     * A refresh with no page loaded yet does the first load; otherwise it only notifies the page
     * through onPageShowInBridge without reloading.
     */
    @Override
    public void onRefreshView() {
        if (TextUtils.isEmpty(pageUrl)) {
            loadArgumentUrl();
        } else {
            loadJs("javascript:if(typeof onPageShowInBridge != 'undefined'){ onPageShowInBridge() }");
        }

    }

    Unbinder unbinder;

    /**
     * Tears down in this order: destroy the WebView and null the field so that later loadJs and
     * loadUrl calls become no-ops, unregister from the bus, unbind the views, clear the shared
     * WebStorageData, and finally wipe cookies unless keepCookie is set.
     */
    @Override
    public void onDestroyView() {
        WebLauncher.destroyWebView(mWebView);
        mWebView = null;
        EventBusUtil.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // WebStorageData is a process-wide instance, so clearing it here drops data for any other
        // page that uses it.
        WebStorageData presenter = WebStorageData.getInstance();
        presenter.clear();
        // CookieManager is process-wide, so this removes cookies for every WebView in the app, not
        // only this one.
        clearCookies();
        super.onDestroyView();
    }

    /**
     * Makes the host the tracker's current activity so that components needing an activity find
     * this one, then calls the page's viewDidAppear hook if the page defines it.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.brivitro.ztohand.web.newweb.XWebFragment");
        super.onResume();
        ActivityTracker.setCurrentActivity(getHostActivity());
        loadJs("javascript:if(typeof viewDidAppear != 'undefined'){ viewDidAppear() }");
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.brivitro.ztohand.web.newweb.XWebFragment");
    }

    /**
     * Pairs with onResume by calling the page's viewDidDisappear hook; loadJs skips it if the
     * WebView is already gone.
     */
    @Override
    public void onStop() {
        super.onStop();
        loadJs("javascript:if(typeof viewDidDisappear != 'undefined'){ viewDidDisappear() }");
    }

    /**
     * Releases the bridge, the clients and the download handler, which hold references to this
     * fragment, detaches the presenter, and empties the back whitelist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jsBridge != null) {
            jsBridge.release();
        }
        if (webChromeClient != null) {
            webChromeClient.release();
        }
        if (webViewClient != null) {
            webViewClient.release();
        }
        if (downloadListener != null) {
            downloadListener.release();
        }
        if (pagePresenter != null) {
            pagePresenter.detachView();
        }
        backWhitelist.clear();
    }

    /**
     * Routes clicks from the title bar and the error view.
     */
    @OnClick({R.id.tvReload, R.id.frameClose, R.id.imgShare, R.id.tvClose, R.id.frameRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frameClose:
                // On a whitelisted URL, close is handed to the page. Otherwise there is no break,
                // so control falls into the tvClose case, which logs the close event and finishes
                // the page.
                if (isInBackWhitelist()) {
                    loadJs(String.format("javascript:%1$s()", "onClosePageCallback"));
                    break;
                }
            case R.id.tvClose://退出
                ToastUtil.toastInDebug(BaseApp.getInstance(), "my_wallet_page click_close");
                Map<String, String> map = new HashMap<>();
                map.put("ACTION_CODE", "click_close");
                UMLogEvent.onEvent("my_wallet_page", map);
                finishPage();
                break;
            case R.id.frameRight:
                share();
                break;
            // Shares the page's ShareBean using the current URL, rewritten by buildShareUrl when
            // it is a content page.
            case R.id.imgShare:
                if (shareBean != null) {
                    ShareHelper.getInstance().shareWeb(getActivity(), shareBean.getZztTitle(), shareBean.getZztDes(), buildShareUrl(mWebView.getUrl()));
                }
                break;
            case R.id.tvReload://重新刷新
                reloadPage();
                break;
        }
    }

    /**
     * The native share takes priority when shareDesc is set; otherwise the page's registered
     * handler is called as a JS function with no arguments. With neither set, nothing happens.
     */
    protected void share() {
        try {
            if (!TextUtils.isEmpty(shareDesc)) {
                ShareHelper.getInstance().shareWeb(getActivity(), mTitleView.getText().toString().trim(), shareDesc, buildShareUrl(mWebView.getUrl()));
            } else if (!TextUtils.isEmpty(rightHandler)) {
                loadJs(String.format("javascript:%1$s()", rightHandler));
            }
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    private String buildShareUrl(String url) {
        if (url.contains("content.html")) {
            String title = mTitleView.getText().toString().trim();
            url = url.replace("content.html", "share.html") + "&title=" + Uri.encode(title);
            url += "&host=" + AppConfig.getInstance().getHost().replace("https://", "").replace("http://", "");
            url += "&desc=" + Uri.encode(shareDesc);
        }
        return url;
    }

    /**
     * Records the URL where sharing was set, so that handleBackPress can later skip over that
     * page, and shows the share icon.
     */
    @Override
    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        if (mWebView != null) {
            lastUrl = mWebView.getUrl();
        }
        showShareButton();
    }

    private void showShareButton() {
        imgShare.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the share bean together with the URL it was set on and hides the share icon.
     */
    private void resetShare() {
        shareBean = null;
        lastUrl = null;
        imgShare.setVisibility(View.GONE);
    }

    /**
     * Only logs here and forwards the URL to the presenter.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        LogUtil.d(TAG, "onPageStarted url = " + url);
        pagePresenter.onPageStarted(url);
    }

    /**
     * Turns the three file-access settings on or off together, so file pages and file-URL cross
     * access always share one state.
     */
    @Override
    public void setFileAccess(boolean allow) {
        mWebView.getSettings().setAllowFileAccess(allow);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(allow);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(allow);
    }

    /**
     * Duplicates and empty strings are ignored, so each intercept substring is held once.
     */
    @Override
    public void addBackInterceptUrl(String backUrl) {
        if (!TextUtils.isEmpty(backUrl) && !backWhitelist.contains(backUrl)) {
            backWhitelist.add(backUrl);
        }
    }

    @Override
    public void onOverrideUrlLoading(String url) {
        LogUtil.d(TAG, "shouldOverrideUrlLoading url = " + url);

    }

    /**
     * Clears the right button at the start of each load: progress of 15 or less, for example 10,
     * drops the previous page's handler or share description before the new page can set its own.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view != null) {
            LogUtil.i(TAG, "onProgressChanged\tOriginalUrl = " + view.getOriginalUrl() + "\tUrl = " + view.getUrl() + "\tnewProgress = " + newProgress);
        }
        if (newProgress <= 15) {
            LogUtil.d(TAG, "onProgress clear title right" + newProgress);
            clearRightButton();
        }
    }

    /**
     * Marks the page as loaded and frees the title for the next document title. Only the first
     * finish reports its duration: a start at 1000 ms and a finish at 1850 ms reports 850 under
     * the hybrid or the h5 event name.
     */
    @Override
    public void onPageFinished(String url) {
        pageLoaded = true;
        titleFromPage = false;
        if (!loadReported) {
            long duration = System.currentTimeMillis() - loadStartTime;
            LogUtil.d(TAG, "onPageFinished url = " + url);
            if (hybridLoad) {
                UMLogEvent.onEventDuration(LOAD_HYBRID_EVENT, duration);
            } else {
                UMLogEvent.onEventDuration("load_h5_duration", duration);
            }
            loadReported = true;
        }
    }

    /**
     * Empty or null titles are ignored, so the toolbar keeps its previous text.
     */
    private void setPageTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
    }


    /**
     * The document title is used only when the page has not set a title through setNavigation and
     * the launch did not turn title reading off.
     */
    @Override
    public void onReceivedTitle(String title) {
        if (!titleFromPage && !skipTitleRead) {
            LogUtil.d(TAG, "readHtmlTitle title = " + title);
            setPageTitle(title);
        }
    }

    /**
     * A non-empty title takes priority over later document titles. Only the first right item is
     * used, an image beats a text name, and a set shareDesc means the list is ignored.
     */
    @Override
    public void setNavigation(String title, List<NavigationBean.RightItem> list) {
        if (!StringUtil.isEmpty(title)) {
            titleFromPage = true;
            setPageTitle(title);
        }
        if (!CollectionUtil.isEmpty(list) && TextUtils.isEmpty(shareDesc)) { //如果后台配置有分享描述，则显示分享图标优先。
            NavigationBean.RightItem rightItem = list.get(0);
            rightHandler = rightItem.getRegisterhandler();
            // A page-registered button replaces any earlier share bean, so the share icon is
            // hidden.
            resetShare();
            if (!TextUtils.isEmpty(rightItem.getImgUrl())) {
                frameRight.setVisibility(View.VISIBLE);
                toolbarRightText.setVisibility(View.GONE);
                toolbarRightImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(rightItem.getImgUrl(), toolbarRightImage);
                return;
            } else if (!TextUtils.isEmpty(rightItem.getName())) {
                frameRight.setVisibility(View.VISIBLE);
                toolbarRightImage.setVisibility(View.GONE);
                toolbarRightText.setVisibility(View.VISIBLE);
                toolbarRightText.setText(rightItem.getName());
                return;
            }
        }
        // An empty or null list removes the right button. A non-empty list whose first item has
        // neither image nor name leaves the right button as it was.
        if (CollectionUtil.isEmpty(list)) {
            clearRightButton();
        }
    }

    /**
     * Substring match against the current URL. For example, the entry pay/confirm matches a
     * current URL ending in pay/confirm?id=1. When the current URL is empty or null, nothing
     * matches.
     */
    private boolean isInBackWhitelist() {
        for (String url : backWhitelist) {
            if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().contains(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides Back in priority order: whitelisted URLs call goBackPageCallback; return-key pages
     * call returnKeyClick; an error view or a single-page launch finishes; with the title bar
     * shown, the WebView history is walked; otherwise returnKeyClick is called directly.
     * Exceptions in the native branches are printed and ignored.
     */
    public void handleBackPress() {
        if (isInBackWhitelist()) {
            loadJs(String.format("javascript:%1$s()", "goBackPageCallback"));
        } else if (pageUrl.contains(WebUrls.RETURN_KEY_URL)) {
            mWebView.loadUrl("javascript:if(typeof returnKeyClick != 'undefined'){returnKeyClick()}");
        } else {
            try {
                // Once the error view is showing, Back leaves the page instead of retrying
                // history.
                if (mConErrorView.isShown()) {
                    finishPage();
                } else if (singlePage) {
                    finishPage();
                } else if (relWebTitle.isShown()) {
                    if (mWebView.canGoBack()) {
                        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
                        // When the current page is the second entry and the first entry is the
                        // home URL, the page finishes instead of going back to home. For example,
                        // with history [home, A] and A current, Back closes the activity.
                        if (webBackForwardList.getCurrentIndex() == 1 && StringUtil.contains(webBackForwardList.getItemAtIndex(0).getOriginalUrl(), AppConfig.getInstance().getHomeUrl())) {
                            finishPage();
                        } else {
                            // When the entry before the last one is the page where sharing was
                            // set, both are skipped. For example, history [list, shareable,
                            // detail] with lastUrl equal to shareable's original URL goes back two
                            // steps to list, and the share is then reset.
                            if (!TextUtils.isEmpty(lastUrl) && isPreviousPage(webBackForwardList)) {
                                if (mWebView.canGoBackOrForward(-2)) {
                                    mWebView.goBackOrForward(-2);
                                    clearShareIfPrevious(webBackForwardList);
                                } else {
                                    finishPage();
                                }
                            } else {
                                mWebView.goBack();
                            }
                        }
                    } else {
                        finishPage();
                    }
                } else {
                    // With the title bar hidden, the page handles Back itself; this call has no
                    // typeof guard, unlike the return-key branch.
                    loadJs("javascript:returnKeyClick()");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断历史记录中的上一页是否为lastUrl
     */
    private boolean isPreviousPage(WebBackForwardList history) {
        // Looks at the second-to-last entry of the whole list, not the entry before the current
        // index, and compares it with lastUrl by original URL. Lists with fewer than two entries
        // return false.
        if (history != null && history.getSize() >= 2) {
            WebHistoryItem historyItem = history.getItemAtIndex(history.getSize() - 2);
            return historyItem != null && TextUtils.equals(lastUrl, historyItem.getOriginalUrl());
        }
        return false;
    }

    /**
     * 若lastUrl存在于history中，重置分享按钮
     */
    private void clearShareIfPrevious(WebBackForwardList history) {
        // Compares lastUrl with each entry's current URL, not its original URL, and resets the
        // share if any entry matches. Exceptions from the history are logged.
        try {
            if (!TextUtils.isEmpty(lastUrl)) {
                boolean needReset = false;
                for (int i = history.getSize() - 1; i >= 0; i--) {
                    WebHistoryItem item = history.getItemAtIndex(i);
                    if (TextUtils.equals(lastUrl, item.getUrl())) {
                        needReset = true;
                    }
                }
                if (needReset) {
                    resetShare();
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "Method Name = onBackPressed ; ErrorInfo = " + e.toString());
        }
    }

    /**
     * Ignored when the page has registered a right handler. Otherwise it shows the share icon in
     * the right slot and stores the description that share() will use.
     */
    @Override
    public void setShareDesc(String desc) {
        if (TextUtils.isEmpty(rightHandler)) {
            frameRight.setVisibility(View.VISIBLE);
            toolbarRightText.setText(null);
            toolbarRightImage.setImageDrawable(null);
            toolbarRightText.setVisibility(View.GONE);
            toolbarRightImage.setVisibility(View.VISIBLE);
            toolbarRightImage.setImageResource(R.mipmap.share);
            this.shareDesc = desc;
        }
    }

    /**
     * Hides and empties both right-button views and forgets the handler and share description, so
     * share() then does nothing until a page sets one again.
     */
    private void clearRightButton() {
        frameRight.setVisibility(View.GONE);
        toolbarRightImage.setImageDrawable(null);
        toolbarRightText.setText(null);
        toolbarRightImage.setVisibility(View.GONE);
        toolbarRightText.setVisibility(View.GONE);
        //本地分享
        rightHandler = null;
        shareDesc = null;
    }


    /**
     * Type 0 shares a link with its title, message and target URL; type 1 shares an image. Both
     * are limited to the given media, and any other type is ignored.
     */
    @Override
    public void onShare(Share share) {
        switch (share.getType()) {
            case 0:
                ShareHelper.getInstance().shareWebToMedias(getActivity(), share.getTitle(), share.getMsg(), share.getJumpUrl(), share.getShareMedias());
                break;
            case 1:
                ShareHelper.getInstance().shareImage(getActivity(), share.getShareImage(), share.getShareMedias());
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the image to the app image folder under a name built from the current milliseconds
     * plus .jpg. URLs that are empty or contain no '/' are skipped silently.
     */
    @Override
    public void saveImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.lastIndexOf("/") != -1) {
            String imgName = System.currentTimeMillis() + ".jpg";
            ImageLoader.getInstance().download(getContext(), imgUrl, new File(FileUtil.getAppImageFolder(), imgName), new ImageLoader.DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure() {
                    showToast("图片保存失败");
                }

                @Override
                public void onSuccess(String path) {
                    // Asks the media scanner to index the saved file so that it appears in gallery
                    // apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.parse(path));
                    getContext().sendBroadcast(intent);
                    showToast("图片已保存至" + path);
                }
            });
        }
    }

    @Override
    public void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        mWebView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(WebView view, int newProgress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Stops the current load before showing the error view, so a late load result does not draw
     * over it.
     */
    @Override
    public void showErrorView() {
        stopLoading();
        mConErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        mConErrorView.setVisibility(View.GONE);
    }

    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }

    /**
     * Builds the call parameters: number, name (an empty string when none is given) and codes.
     * When the first code matches the bill rule, the pickup detail is fetched behind a
     * non-cancellable spinner, and the call starts only if that fetch succeeds; on failure the
     * message is shown and no call is made.
     */
    @Override
    public void startCall(ToCall toCall) {
        Map<String, Object> params = new HashMap<>();
        params.put("_called_number", toCall.getNum());
        params.put("_called_name", !TextUtils.isEmpty(toCall.getName()) ? toCall.getName() : "");
        params.put("_codes", toCall.getCodes());
        // A finished host skips the call entirely, because the dialog needs a live activity.
        if (!CollectionUtil.isEmptyArray(toCall.getCodes()) && RuleUtil.allBillRule(toCall.getCodes()[0])) {
            if (!Util.isActivityFinish(getActivity())) {
                Util.hideKeySoftInput(getActivity());
                final ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage("正在请求增值数据...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                PickupDetailRequest request = new PickupDetailRequest();
                request.setBillCode(toCall.getCodes()[0]);
                PickupApi.getPickupDetail(request, new PickupApi.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        dialog.dismiss();
                        ZBus.asyncCallData(getContext(), "zvoip/action/startVoip", null, params);
                    }

                    @Override
                    public void onFailure(String message) {
                        dialog.dismiss();
                        ToastUtil.toast(getContext(), message);
                    }
                });
            }
        } else {
            // Codes that are empty or do not match the bill rule start the call straight away,
            // with no prefetch.
            ZBus.asyncCallData(getContext(), "zvoip/action/startVoip", null, params);
        }

    }

    /**
     * The string is parsed as the whole data URI, with no scheme added.
     */
    @Override
    public void dial(String tel) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(tel)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Loading a javascript: URL runs the script in the current page. Most callers wrap the call in
     * a typeof check, so pages that lack the function raise no error. After onDestroyView the
     * WebView is null and the call does nothing.
     */
    @SuppressLint("setJavaScriptEnabled")
    @Override
    public void loadJs(String param) {
        LogUtil.d(TAG, "原生调研了H5方法 = " + param);
        if (mWebView != null) {
            mWebView.loadUrl(param);
        }
    }

    /**
     * Each real load restarts the duration timer; an empty URL or a missing WebView only logs.
     */
    @Override
    public void loadUrl(String url) {
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            markLoadStart();
            LogUtil.d(TAG, "load url = " + url);
            mWebView.loadUrl(url);
        } else {
            LogUtil.d(TAG, "loadError url = " + url);
        }
    }

    private void markLoadStart() {
        loadStartTime = System.currentTimeMillis();
    }

    /**
     * Emits the content on an I/O thread and handles it on the main thread, so handling always
     * happens on the UI thread. Empty content shows a failure toast, white content opens in a new
     * web page with the black-title flag set, and anything else loads in place.
     */
    @SuppressLint("CheckResult")
    @Override
    public void resolveContent(String content, final boolean isWhiteContent) {
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        emitter.onNext(content);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) {
                        if (TextUtils.isEmpty(url)) {
                            showToast("加载失败");
                        } else if (isWhiteContent) {
                            openWebPage("", url, true, false, null);
                        } else {
                            loadUrl(url);
                        }
                    }
                });
    }

    @Override
    public void openMainPage() {
        MainNavigator.openMain();
    }

    /**
     * Nothing happens when the fragment has no activity. The _extend bundle, if any, is posted
     * after finish() is called.
     */
    @Override
    public void finishPage() {
        if (getActivity() != null) {
            getActivity().finish();
            if (extendBundle != null) {
                EventBusUtil.sendEvent(new Event<>(1, extendBundle));
            }
        }
    }

    @Override
    public void onReserved() {

    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Options come from the WebBean when one is given; otherwise title reading stays on, cookies
     * are not kept and the picture type is empty.
     */
    @Override
    public void openWebPage(String keyStr, String url, boolean isBlackTitle, boolean isWhiteTitle, WebBean webBean) {
        // A key without "http" turns on the pop-gesture block passed to the launcher.
        boolean isBlockPopGesture = !keyStr.contains("http");
        boolean noNeedReadTitle = false;
        boolean keepCookie = false;
        String takePictureType = "";
        if (webBean != null) {
            noNeedReadTitle = webBean.isNoNeedReadTitle();
            keepCookie = webBean.isKeepCookie();
            takePictureType = webBean.getTakePictureType();
        }
        WebLauncher.launch(getContext(), url, isWhiteTitle, true, keyStr, null, isBlockPopGesture, isBlackTitle, false, noNeedReadTitle, keepCookie, takePictureType);
    }

    @Override
    public void openLiuYan() {
        LiuYanWebActivity.start(getActivity());
    }

    /**
     * The offline-enabled flag and a URL without "http" together decide the second-to-last
     * launcher argument; all other arguments are the same on both paths.
     */
    @Override
    public void openWrongQuestion(String url) {
        UMLogEvent.onEvent("click_find_wrong_question");
        if (H5AppRegistry.isOfflineEnabled() && !url.contains("http")) {
            WebLauncher.open(getContext(), "", false, true, url, null, true, true);
        } else {
            WebLauncher.open(getContext(), "", false, true, url, null, false, true);
        }
    }

    @Override
    public void openUri(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Parses an intent: URI from the page and starts it. Exceptions, such as a parse failure or no
     * matching activity, are printed.
     */
    @Override
    public void openIntentUri(String intent) {
        try {
            Intent marketIntent = Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);
            marketIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Adds the browsable category and clears the component, so the intent resolves only to
            // activities that accept browsable implicit intents, never to a class named in the
            // URI.
            marketIntent.setComponent(null);
            startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the scanner and passes each non-empty result to the page's scanerCompleteCallback,
     * when the page defines it.
     */
    @Override
    public void startScan(String data) {
        ScannerHelper.getInstance().scan(getActivity(), data, new Consumer<String>() {
            @Override
            public void accept(String s) {
                LogUtil.d(TAG, "scanResult = " + s);
                if (!TextUtils.isEmpty(s)) {
                    // The result is escaped by jsEscape before it goes inside the single-quoted JS
                    // string, so quotes in a scanned value cannot end the literal.
                    loadJs(String.format("javascript:if(typeof scanerCompleteCallback != 'undefined'){scanerCompleteCallback('%1$s')}", XWebController.jsEscape(s)));
                }
            }
        });
    }

    /**
     * Routes to the given path with FLAG_ACTIVITY_NEW_TASK, using the fragment's context.
     */
    @Override
    public void navigateRoute(String router) {
        ARouter.getInstance().build(router).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(getContext());
    }

    /**
     * The same navigation as navigateRoute, with the page's data string attached under
     * WebLauncher.EXTRA_DATA.
     */
    @Override
    public void navigateRouteWithData(String router, String list) {
        ARouter.getInstance().build(router).withString(WebLauncher.EXTRA_DATA, list).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(getContext());
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.toast(getContext(), msg);
    }

    @Override
    public void showToastRes(int resId) {
        ToastUtil.toast(getContext(), resId);
    }

    /**
     * Builds a non-cancellable two-button dialog, whose buttons run the given listeners. It does
     * nothing without a context.
     */
    @Override
    public void showAlertDialog(String title, String content, String cancel, ZTODialog.OnClickListener onClickListener, String confirm, ZTODialog.OnClickListener onClickListener1) {
        if (getContext() == null) {
            return;
        }
        // Only one alert is shown at a time: an open one is dismissed before the new one is built.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new ZTOAlertDialog(getContext())
                .setCancelable(false);
        alertDialog.setTitle(title)
                .setMessage(content)
                .setNegativeCharSequence(cancel)
                .setOnNegativeListener(onClickListener)
                .setPositiveCharSequence(confirm)
                .setOnPositiveListener(onClickListener1)
                .show();
    }

    /**
     * Records each print request in the op log and forwards only H5_PRINT_MY_CARD to the
     * presenter. Other types are logged and ignored, and nothing happens once the host is gone or
     * the fragment is detached.
     */
    @Override
    public void printFromH5(String type, String value) {
        if (getHostActivity() == null || isDetached()) {
            return;
        }
        OpRecordUntil.eventRecord("LOG_TYPE_INFO", "H5-原生-打印", "原生调用h5方法 printFromH5---business--:" + type + "-----data---:" + value);
        switch (type) {
            case "H5_PRINT_MY_CARD"://我的打印机返回的结果
                pagePresenter.printMyCard(value);
                break;
            default:
                break;
        }
    }

    /**
     * Changing this flag affects whether clearCookies wipes cookies when the view is destroyed.
     */
    @Override
    public void setKeepCookie(boolean keepCookie) {
        this.keepCookie = keepCookie;
    }

    @Override
    public void setTakePictureType(String takePictureType) {
        this.takePictureType = takePictureType;
    }

    /**
     * Reloads only when the launch URL starts with the URL tied to the event code: 1101 and 1502
     * each have their own prefix. Other codes and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            switch (event.getCode()) {
                case 1101:
                    if (pageUrl != null && pageUrl.startsWith(WebUrls.REFRESH_1101_URL)) {
                        reloadPage();
                    }
                    break;
                case 1502:
                    if (pageUrl != null && pageUrl.startsWith(WebUrls.REFRESH_1502_URL)) {
                        reloadPage();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Child fragments are managed by this fragment's child manager, which the delegate receives
     * through this provider.
     */
    @Override
    public FragmentManager providerFragmentManager() {
        return getChildFragmentManager();
    }


    /**
     * Assigned in onCreateView; the forwarding methods below use it without a null check, so they
     * need the view to have been created.
     */
    protected FragmentManagerDelegate fragmentManagerDelegate;

    @Override
    public void addToBackStackFragment(int containerViewId, Fragment fragment) {
        fragmentManagerDelegate.addToBackStackFragment(containerViewId, fragment);
    }

    @Override
    public Fragment getCurrentFragment() {
        return fragmentManagerDelegate.getCurrentFragment();
    }

    @Override
    public void replaceFragment(int containerViewId, Fragment fragment) {
        fragmentManagerDelegate.replaceFragment(containerViewId, fragment);
    }

    @Override
    public void selectFragment(List<Fragment> fragments, int position, Fragment currentFragment) {
        fragmentManagerDelegate.selectFragment(fragments, position, currentFragment);
    }

    @Override
    public void release() {
    }

    @Override
    public void showFragment(int layoutId, Fragment fragment) {
        fragmentManagerDelegate.showFragment(layoutId, fragment);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        fragmentManagerDelegate.removeFragment(fragment);
    }


    /**
     * Opens a chooser for any image type and keeps the single-URI callback, which onActivityResult
     * answers.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
        fileCallback = uploadMsgs;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, CHOOSER_TITLE), REQUEST_CODE_CHOOSER);
    }

    /**
     * Records a video with quality 1, which is high quality, and a 10-second limit. It returns
     * without changing the callback when the host is gone.
     */
    @Override
    public void openVideoCapture(ValueCallback<Uri> uploadMsg) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        fileCallback = uploadMsg;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, REQUEST_CODE_CHOOSER);
    }

    /**
     * Keeps the multi-URI callback, then builds a camera intent that writes to a new temp file.
     * When takePictureType is "1", the camera starts directly; otherwise a chooser offers image
     * files with the camera as an extra option.
     */
    @Override
    public void showFileChooser(ValueCallback<Uri[]> uploadMsgs) {
        Intent takePictureIntent = null;
        if (getActivity() == null || isDetached()) {
            return;
        }
        fileCallbacks = uploadMsgs;

        Intent takePictureTmpIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks whether any activity can take a picture before creating a file for it.
        boolean canTakePicture = takePictureTmpIntent.resolveActivity(getActivity().getPackageManager()) != null;
        if (canTakePicture) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureTmpIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file: form of the path is stored for onActivityResult, while the camera
                // writes through the content URI below.
                photoPath = "file:" + photoFile.getAbsolutePath();
                // The FileProvider authority is the package name plus ".provider", which must
                // match the provider declared for the app.
                takePictureTmpIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getActivity(),
                                getActivity().getApplicationContext()
                                        .getPackageName() + ".provider", photoFile));
                takePictureIntent = takePictureTmpIntent;
            }
        } else {
            takePictureIntent = takePictureTmpIntent;
        }
        // Direct camera mode needs a capture intent. When the temp file could not be created, the
        // chooser path is used without a camera option.
        if (takePictureIntent != null && TextUtils.equals(takePictureType, "1")) {
            takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(takePictureIntent, REQUEST_CODE_CHOOSER);
        } else {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileIntent.setType("image/*");
            // An empty initial-intents array leaves a chooser over image files only.
            Intent[] intentArray = takePictureIntent != null
                    ? new Intent[]{takePictureIntent} : new Intent[0];
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, CHOOSER_TITLE);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, REQUEST_CODE_CHOOSER);
        }
    }

    @Override
    public void showVideoCapture(ValueCallback<Uri[]> uploadMsgs) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        fileCallbacks = uploadMsgs;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, REQUEST_CODE_CHOOSER);
    }


    /**
     * The name is "img_" plus a yyyyMMdd_HHmmss stamp and an underscore. createTempFile adds
     * random characters and ".jpg", so two calls in the same second still get different files. The
     * file goes in the public Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Handles only the shared chooser request code. From API 21, a successful result goes to the
     * multi-URI callback, and a cancel sends null to both callbacks so the page's file input can
     * be used again. Below API 21, the single-URI callback receives the result data, or null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != REQUEST_CODE_CHOOSER) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上上传照片
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode != REQUEST_CODE_CHOOSER || fileCallbacks == null) {
                    return;
                }

                Uri[] result = null;

                // A null result intent on success means the camera wrote to the supplied output
                // file, so the stored photoPath becomes the result. When the intent has no data
                // string, result stays null.
                if (intent == null) {
                    if (photoPath != null) {
                        result = new Uri[]{Uri.parse(photoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
                if (fileCallbacks != null) {
                    fileCallbacks.onReceiveValue(result);
                    // The callback is cleared after delivery, so the WebView gets exactly one
                    // answer per request.
                    fileCallbacks = null;
                }
                return;
            } else {
                // The callbacks are not nulled after a cancel; the next chooser request replaces
                // them.
                if (fileCallbacks != null) {
                    fileCallbacks.onReceiveValue(null);
                }
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                return;
            }
        }

        // Below API 21 nothing is delivered unless a single-URI callback is pending, and it is
        // cleared after the answer.
        if (fileCallback == null) return;

        Uri result = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            result = intent.getData();
        }
        fileCallback.onReceiveValue(result);
        fileCallback = null;
    }

    /**
     * Unless keepCookie is set, removes session cookies and then all cookies from the shared
     * store, after creating the sync manager that older platforms require before cookie calls.
     */
    public void clearCookies() {
        if (!keepCookie) {
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Must be called before the view is created, since applyStatusBarPadding reads the flag only
     * in onViewCreated.
     */
    public void setStatusBarPadding(boolean statusBarPadding) {
        this.statusBarPadding = statusBarPadding;
    }

    /**
     * The instrumentation agent starts tracing before the fragment is created and closes the
     * create span afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    /**
     * Reports the pause and whether the fragment is visible to the instrumentation agent before
     * the normal pause.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Wraps the normal start in the agent's started and start-end hooks.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.brivitro.ztohand.web.newweb.XWebFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivitro.ztohand.web.newweb.XWebFragment");
    }
}
