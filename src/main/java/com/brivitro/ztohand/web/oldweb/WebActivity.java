/*
 * Hosts in-app web pages in a WebView. The static launch helpers pack a title, a URL and options
 * into an Intent, and initView reads them back to load the page through WebViewController and set
 * up the toolbar. Navigation is tracked in two places: the WebView's own history and the
 * WebManager singleton's stack of URL/title entries. goBack pops that stack each time it steps the
 * WebView back, and the stack supplies the toolbar title and decides whether the share item is
 * shown. Page file uploads go out through fileChose or fileChose5 to a system chooser and return
 * through onActivityResult, which hands the picked URI to the stored WebView callback.
 */
package com.brivitro.ztohand.web.oldweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.ui.CustomWebChromeClient;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.guide.StartAdvertisingActivity;
import com.brivitro.ztohand.utils.ShareHelper;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.menu.IMenuControl;
import com.brivitro.ztohand.web.menu.ShareMenuPopup;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5da53720;

/**
 * 内置 h5 页面入口
 */
@Route(path = "/web/old/webView")
@NBSInstrumented
public class WebActivity extends BaseActivity implements CustomWebChromeClient.WebCall {

    /**
     * Main page view. It is handed to WebViewController together with error_webview, and both
     * views are destroyed in onDestroy.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.error_webview)
    WebView error_webview;
    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.brivitro.ui.R.id.toolbar_right)
    TextView toolbar_right;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Passed to WebViewController along with the toolbar title and right text views, so the
     * controller can update them while pages load.
     */
    @BindView(R.id.progress_View)
    View progress_View;

    /**
     * Created in initWebViewController, which initView calls before any URL is loaded.
     */
    WebViewController webViewController;
    public NBSTraceUnit traceUnit;

    /**
     * Set in initView when the start URL contains "teleHistory". It is the only gate on stopAudio,
     * so pages without that marker never get the stop-audio script.
     */
    private boolean hasAudio = false;
    protected long timestamp;

    private String url;
    /**
     * Title from the launching intent. goBack falls back to it whenever WebManager has no title
     * for the current entry, and buildShareUrl encodes it into the share link.
     */
    private String title;
    /**
     * Set only through setShareDesc. It becomes the share description in onOptionsItemSelected and
     * the desc parameter in buildShareUrl.
     */
    private String shareDesc;
    /**
     * Created lazily on the first showSharePopup call and reused after that, so at most one popup
     * instance exists per activity.
     */
    private ShareMenuPopup shareMenu;
    protected boolean banLongPressCopy = false;
    /**
     * Both chooser paths use this one request code, so onActivityResult tells them apart by SDK
     * level rather than by code.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x01;
    /**
     * register result for <5.0 select file
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * register result for 5.0+ select file
     */
    private ValueCallback<Uri[]> filePathCallback;
    private static final String fileChooserTitle = "选择操作";
    /**
     * Holds "file:" plus the absolute path of the last camera temp file. onActivityResult returns
     * it when a successful result carries no data intent, which happens when the photo was taken
     * with the camera.
     */
    private String photoPath;

    /**
     * Taken from the "menu" serializable extra in initView. When set, it adds its own menu
     * resource and sees every selected item before share handling runs.
     */
    private IMenuControl menuControl;
    /**
     * Captured in onCreateOptionsMenu. Until then it is null, and showShareItem and hideShareItem
     * do nothing.
     */
    private Menu optionsMenu;

    public WebActivity() {
        super();
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start
     * this screen. The title and url extras are read back in initView.
     */
    public static void launch(Context context, String title, String url) {
        if (0 != 0) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        LogUtil.log("url", url);
        context.startActivity(intent);
    }

    /**
     * Same behaviour as launch.
     */
    public static void start(Context context, String title, String url) {
        launch(context, title, url);
    }

    /**
     * Same behaviour as launch.
     */
    public static void open(Context context, String title, String url) {
        launch(context, title, url);
    }

    /**
     * Builds the same intent as launch, but hands it to StartAdvertisingActivity.start instead of
     * starting it directly.
     */
    public static void launchFromActivity(Activity context, String title, String url) {
        if (0 != 0) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        LogUtil.log("url", url);
        StartAdvertisingActivity.start(intent, context);
    }

    /**
     * Only this launcher writes the banLongPressCopy extra. Every other launcher leaves it absent,
     * so initWebViewController's default of true applies to them.
     */
    public static void launchWithCopyBan(Context context, String title, String url, boolean isBan) {
        if (0 != 0) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("banLongPressCopy", isBan);
        LogUtil.log("url", url);
        context.startActivity(intent);
    }

    /**
     * Sets no NEW_TASK flag. The result comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void launchForResult(Activity context, String title, String url, int requestCode) {
        if (0 != 0) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        LogUtil.log("url", url);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The isBank flag makes initView load the URL with loadBankUrl instead of loadUrl. Unlike
     * launch, this launcher does not log the URL.
     */
    public static void launchBank(Context context, String title, String url, boolean isBank) {
        if (0 != 0) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isBank", isBank);
        context.startActivity(intent);
    }

    /**
     * menuControl goes in as a serializable extra, and initView reads it back with
     * getSerializableExtra.
     */
    public static void launchWithMenu(Context context, String title, String url, IMenuControl menuControl) {
        if (0 != 0) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("menu", menuControl);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public static void launchForResultFromContext(Context context, String title, String url, int requestCode) {
        if (0 != 0) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The menu is kept so the share item can be toggled later from goBack.
        optionsMenu = menu;
        MenuInflater menuInflater = getMenuInflater();
        // The share menu is inflated first and then hidden at once. The item only appears when
        // goBack finds the current WebManager entry shareable.
        menuInflater.inflate(R.menu.menu_share, menu);
        hideShareItem();

        // An extra menu from menuControl is appended after the share menu. Returning true shows
        // the combined menu without consulting the base class.
        if (menuControl != null) {
            menuInflater.inflate(menuControl.getMenuResId(), menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    public void hideShareItem() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Scans every item rather than looking up one, because menuControl's resource may add
        // items to the same menu.
        if (optionsMenu != null) {
            for (int i = 0; i < this.optionsMenu.size(); i++) {
                if (R.id.share == this.optionsMenu.getItem(i).getItemId()) {
                    this.optionsMenu.getItem(i).setVisible(false);
                    this.optionsMenu.getItem(i).setEnabled(false);
                }
            }
        }
    }

    public void showShareItem() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (optionsMenu != null) {
            // Same scan as hideShareItem, making every item with the share id visible and enabled
            // again.
            for (int i = 0; i < this.optionsMenu.size(); i++) {
                if (R.id.share == this.optionsMenu.getItem(i).getItemId()) {
                    this.optionsMenu.getItem(i).setVisible(true);
                    this.optionsMenu.getItem(i).setEnabled(true);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // menuControl receives every item, including share, before the share check below. Both may
        // act on the same click.
        if (menuControl != null) {
            menuControl.onHandleMenu(this, item, null);
        }
        // The share title is the toolbar's current text, not the intent title. The URL is the
        // WebView's current page after buildShareUrl has rewritten it.
        if (item.getItemId() == R.id.share) {
            //分享
            ShareHelper.getInstance().share(this, toolbar_title.getText().toString(), shareDesc, buildShareUrl(webView.getUrl()));
        }
        // The base class result is returned whether or not share ran, between the paired enter and
        // exit calls.
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The shared WebManager stack is emptied before this activity pushes its first entry, so
        // goBack titles come only from this session's pushes.
        WebManager.getInstance().clear();
        initWebViewController();
        // isFullScreen comes from the base activity. In full-screen mode no toolbar or action bar
        // is set up, and the options menu built on it does not appear.
        if (!isFullScreen) {
            toolbar_title.setText("");
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            initTintBar(com.brivitro.ui.R.color.blue_bar);
        }

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {

                // Decided once from the start URL. Pages reached later do not change it.
                hasAudio = url.contains("teleHistory");

                if (getIntent().getBooleanExtra("isBank", false)) {
                    webViewController.loadBankUrl(url);
                } else {
                    webViewController.loadUrl(url);
                }
                // The entry is pushed with an empty title. When the intent also has a title, the
                // block further down pushes the same URL a second time with that title.
                WebManager.getInstance().push(url, "");
                // Only an exact match with WECHAT_PRINT shows the right-hand link, which opens a
                // tutorial page in a new WebActivity through launch.
                if (WebUrls.WECHAT_PRINT.equals(url)) {
                    toolbar_right.setVisibility(View.VISIBLE);
                    toolbar_right.setText("微信打印教程");
                    toolbar_right.setOnClickListener(v -> launch(WebActivity.this, "微信打印教程",
                            "http://print.example/wechatprint/api/tutorials"));
                }

                // An exact match with PRICE_TABLE_ENTRY adds a button that switches this same
                // WebView to the user's price table.
                if (WebUrls.PRICE_TABLE_ENTRY.equals(url)) {
                    toolbar_right.setVisibility(View.VISIBLE);
                    toolbar_right.setText("价格表");
                    toolbar_right.setOnClickListener(new View.OnClickListener() {
                        {
                            if (this == null) {
                                F5da53720.access$0();
                            }
                            Exist.started();
                        }

                        @Override
                        public void onClick(View v) {
                            if (this == null) {
                                F5da53720.access$0();
                            }
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The price table URL is PRICE_TABLE followed by the online user's
                            // employee code. The entry is pushed before loading so goBack can
                            // restore the "价格表" title.
                            WebManager.getInstance().push(WebUrls.PRICE_TABLE + AccountUtil.getOnlineUser().getEmpCode(), "价格表");

                            toolbar_title.setText("价格表");
                            webViewController.loadUrl(WebUrls.PRICE_TABLE + AccountUtil.getOnlineUser().getEmpCode());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    // Shows the share popup anchored to toolbar_right once that view reports a
                    // global layout, so the popup is positioned against a measured view.
                    ViewHelper.addOnGlobalLayoutListener(toolbar_right, new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            showSharePopup();
                        }
                    });
                }
            }
            // Runs even when url was empty, so the title is still shown and pushed in that case.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                title = getIntent().getStringExtra("title");
                WebManager.getInstance().push(url, title);
                toolbar_title.setText(title);
            }

            if (getIntent().getSerializableExtra("menu") != null) {
                // Read after the page has started loading. onCreateOptionsMenu uses whatever value
                // the field holds when the menu is built.
                menuControl = (IMenuControl) getIntent().getSerializableExtra("menu");
            }
        }

    }

    private void initWebViewController() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The ban flag defaults to true when the extra is absent, so only launchWithCopyBan can
        // pass false.
        webViewController = new WebViewController(this, webView, error_webview, progress_View, toolbar_title, toolbar_right, getIntent().getBooleanExtra("banLongPressCopy", true));
        webViewController.attach(this);
    }

    /**
     * Subclasses call this to supply the description used for sharing.
     */
    protected void setShareDesc(String shareDesc) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        this.shareDesc = shareDesc;
    }

    @OnClick({com.brivitro.voip.R.id.ivClose, R.id.ivBack})
    public void onClick(View view) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ivClose always closes the screen. ivBack steps back through page history first and
        // closes only when no history is left.
        switch (view.getId()) {
            case com.brivitro.voip.R.id.ivClose:
                finish();
                break;
            case R.id.ivBack:
                if (webView.canGoBack()) {
                    goBack();
                } else {
                    finish();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Both views are destroyed and their fields nulled before the base onDestroy. After this,
        // goBack, evaluateJs and stopAudio would throw on the null webView.
        WebLauncher.destroy(webView);
        WebLauncher.destroy(error_webview);
        webView = null;
        error_webview = null;
        super.onDestroy();
        if (menuControl != null) {
            menuControl = null;
        }
    }

    public void showSharePopup() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The popup is suppressed when the stored CUSTOMER_TABLE_POP preference equals one fixed
        // string. A missing value would make this call throw, because equals is invoked on what
        // getString returns.
        if (!ShareManager.getInstance().getString("CUSTOMER_TABLE_POP").equals("6.6.2")) {
            if (shareMenu == null) {
                shareMenu = new ShareMenuPopup(this);
            }
            // Guarding on isShowing avoids showing the same popup twice when the layout callback
            // fires repeatedly.
            if (!shareMenu.isShowing()) {
                shareMenu.showAsDownCenter(toolbar_right);
            }
        }
    }

    public void dismissSharePopup() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Safe to call before the popup exists or while it is hidden; it then does nothing.
        if (shareMenu != null && shareMenu.isShowing()) {
            shareMenu.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The back key is consumed only when the WebView has history. Otherwise the default
        // handling runs, which normally closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 返回键退回
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Audio is stopped before leaving the page, while the page that plays it is still loaded.
        stopAudio();
        // The history snapshot is taken before navigating, so its current item is the page being
        // left.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // One WebManager entry is popped for every back step, keeping the stack aligned with the
        // WebView history.
        WebManager.getInstance().pop();
        // Leaving the bundled reload page closes the screen instead of going back to the page
        // whose load failed.
        if (webBackForwardList.getCurrentItem().getUrl().contains("file:///android_asset/reload/reload.html")) {
            finish();
        } else {
            // 非内部页面时跳过两级历史
            boolean writeComplain = !isInternalUrl(webBackForwardList.getCurrentItem().getUrl()) &&
                    webView.canGoBackOrForward(-2);

            // For an external page with at least two history entries behind it, two steps are
            // taken and a second entry is popped. An internal page, or one with only a single
            // entry behind it, goes back one step.
            if (writeComplain) {
                WebManager.getInstance().pop();
                webView.goBackOrForward(-2);
            } else {
                webView.goBack();
            }

            // Uses the stack's current title, falling back to the intent title. For example, after
            // the stack empties, the toolbar shows the launch title again.
            String curTitle;
            if (TextUtils.isEmpty(WebManager.getInstance().getCurrentTitle())) {
                curTitle = title;
            } else {
                curTitle = WebManager.getInstance().getCurrentTitle();
            }
            toolbar_title.setText(curTitle);
            // Share visibility follows the entry now on top of the stack, through the same helpers
            // that onCreateOptionsMenu relies on.
            if (WebManager.getInstance().isShareable()) {
                showShareItem();
            } else {
                hideShareItem();
            }
        }

    }

    private boolean isInternalUrl(String url) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Plain substring matching against the three configured hosts. A null or empty URL counts
        // as external. A URL that merely contains a host string anywhere, for example in a query
        // parameter, also counts as internal.
        return !TextUtils.isEmpty(url)
                && (url.contains(AppConfig.getInstance().getPrimaryHost())
                || url.contains(AppConfig.getInstance().getSecondaryHost())
                || url.contains(AppConfig.getInstance().getTertiaryHost()));

    }

    private void stopAudio() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Calls the page's stopPlayAudio function through a javascript: URL. The page must define
        // that function for this to do anything.
        if (hasAudio)
            webView.loadUrl("javascript:stopPlayAudio()");
    }

    public void evaluateJs(String js) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Runs the script in the current page through a javascript: URL. Any return value is
        // discarded, so callers get no result back.
        webView.loadUrl("javascript:" + js);
    }

    /**
     * 构造分享地址
     */
    private String buildShareUrl(String url) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (url.contains("content.html")) {
            url = url.replace("content.html", "share.html");
            url += "&title=" + Uri.encode(title);
            url += "&host=" + AppConfig.getInstance().getBaseUrl().replace("https://", "").replace("http://", "");
            url += "&desc=" + Uri.encode(shareDesc);
        }
        return url;
    }

    @Override
    public void fileChose(ValueCallback<Uri> valueCallback) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The callback is stored for onActivityResult, which completes it on the pre-5.0 path and
        // clears it afterwards.
        fileCallback = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, fileChooserTitle), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void fileChose5(ValueCallback<Uri[]> filePathCallback) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The callback is stored so onActivityResult can deliver the chosen image URI, or a camera
        // photo, back to the page.
        this.filePathCallback = filePathCallback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera option is offered only when some app can handle image capture.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // photoPath is rewritten for each camera file, so onActivityResult returns the
                // file from this call. The captured image is written to that file through
                // EXTRA_OUTPUT.
                photoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                // If the temp file could not be created, the camera intent is dropped and the
                // chooser offers the gallery picker only.
                takePictureIntent = null;
            }
        }

        // The picker intent is always present and accepts any image type.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        // An empty array rather than null keeps EXTRA_INITIAL_INTENTS valid when no camera option
        // exists.
        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The chooser shows the picker as its main intent and the camera, if any, as an extra
        // initial choice, all under one request code.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, fileChooserTitle);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    private File createImageFile() throws IOException {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The name is built as "img_" plus the local time in yyyyMMdd_HHmmss form plus "_".
        // createTempFile then adds a generated unique part and ".jpg", so two calls within the
        // same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The file is created in the shared public Pictures directory. createTempFile throws
        // IOException if it cannot create the file there.
        File imageFile = File.createTempFile(imageFileName, ".jpg",
                storageDir);
        return imageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            //5.0+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On 5.0+, an OK result delivers a single URI to filePathCallback and clears it,
                // so a later result cannot reuse the same callback.
                if (resultCode == RESULT_OK) {
                    if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                        if (null == this.filePathCallback) {
                            return;
                        }
                        // results stays null when neither a data string nor a photo path exists,
                        // and the page then receives null.
                        Uri[] results = null;
                        // Check that the response is a good one
                        if (data == null) {
                            // If there is not data, then we may have taken a photo
                            if (photoPath != null) {//返回结果
                                results = new Uri[]{Uri.parse(photoPath)};
                            }
                        } else {
                            // A data intent means the gallery picker was used. Its data string is
                            // parsed into the single-element result.
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                        // A null callback was already handled by the early return above. Clearing
                        // it here ends this upload request.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(results);
                            filePathCallback = null;
                        }
                    }
                } else {
                    // On any non-OK result, each pending callback receives null, which tells the
                    // WebView the selection was cancelled.
                    if (filePathCallback != null)
                        filePathCallback.onReceiveValue(null);
                    if (fileCallback != null)
                        fileCallback.onReceiveValue(null);//cancel
                }
            } else {
                //<5.0
                if (null == fileCallback)
                    return;
                // Before 5.0, a missing intent or a non-OK result both produce null, and the
                // callback is cleared either way.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                fileCallback.onReceiveValue(result);//<5.0 cancel 以null结束
                fileCallback = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before the base onCreate, so base-class setup, including initView, falls
        // inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The restart begin and end calls bracket the base onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The resume begin and end calls bracket the base onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The start is reported before the base onStart, and the end is marked after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The stop is reported before the base onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
