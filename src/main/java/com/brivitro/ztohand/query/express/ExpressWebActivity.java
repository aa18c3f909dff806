/*
 * Shows a web page whose title and URL come from the "title" and "url" extras that start and
 * startForResult put in the Intent. initView resets the shared WebManager and builds a
 * WebViewController over the page view, error view, progress view and toolbar title. It then loads
 * the URL and records that URL's title in WebManager. The back button steps back through the
 * WebView's history before closing, while the close button finishes at once. The lifecycle and
 * input overrides wrap their superclass calls in NBS instrumentation calls.
 */
package com.brivitro.ztohand.query.express;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.web.oldweb.WebManager;
import com.brivitro.ztohand.web.oldweb.WebViewController;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@NBSInstrumented
public class ExpressWebActivity extends BaseActivity {

    public NBSTraceUnit traceUnit;

    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.error_webview)
    WebView error_webview;
    @BindView(R.id.progress_View)
    View progress_View;

    /**
     * Built by initWebViewController; initView must create it before loading the URL.
     */
    WebViewController webViewController;

    public ExpressWebActivity() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The shared WebManager is reset before this page registers its URL and title below.
        WebManager.getInstance().reset();
        // Must run before the extras block, which loads the URL through the controller.
        initWebViewController();
        // Cleared first so that, without a "title" extra, no stale title stays visible.
        toolbar_title.setText("");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        if (getIntent() != null) {
            // With a missing or empty "url" extra, nothing is loaded.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                webViewController.loadUrl("" + getIntent().getStringExtra("url"));
                // The URL is first registered with an empty title; when a title extra exists, the
                // call below overwrites that entry with the real title.
                WebManager.getInstance().putTitle("" + getIntent().getStringExtra("url"), "");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                WebManager.getInstance().putTitle("" + getIntent().getStringExtra("url"), "" + getIntent().getStringExtra("title"));
                toolbar_title.setText("" + getIntent().getStringExtra("title"));
            }
        }

    }

    private void initWebViewController() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Uses the bound views, so it must run after view binding and before any page is loaded.
        webViewController = new WebViewController(this, webView, error_webview, progress_View, toolbar_title, null);
    }

    @OnClick({R.id.ivBack, com.brivitro.voip.R.id.ivClose})
    public void onClick(View v) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ivBack:
                // Back walks the WebView history first, for example page B goes back to page A,
                // and closes the screen only when no history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case com.brivitro.voip.R.id.ivClose:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application
     * context, start this screen.
     */
    public static void start(Context context, String title, String url) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, ExpressWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity; any other context makes the cast throw ClassCastException.
     */
    public static void startForResult(Context context, String title, String url, int requestCode) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, ExpressWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing named after the class starts before super.onCreate, and the create end is marked
        // after it, so the base class setup is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The resume begin and end marks bracket the superclass call so NBS can time it.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The NBS state monitor learns of the start before the superclass runs, and the start end
        // is marked after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
