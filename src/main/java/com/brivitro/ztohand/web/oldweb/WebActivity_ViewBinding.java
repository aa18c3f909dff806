package com.brivitro.ztohand.web.oldweb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that WebActivity declares with ButterKnife annotations.
 */
public class WebActivity_ViewBinding implements Unbinder {

    private WebActivity target;
    private View view_ivClose;
    private View view_ivBack;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.error_webview = Utils.findRequiredViewAsType(source, R.id.error_webview, "field 'error_webview'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_right = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar_right, "field 'toolbar_right'", TextView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.progress_View = Utils.findRequiredView(source, R.id.progress_View, "field 'progress_View'");
        view_ivClose = Utils.findRequiredView(source, com.brivitro.voip.R.id.ivClose, "method 'onClick'");
        view_ivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_ivBack = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        view_ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        target.error_webview = null;
        target.toolbar = null;
        target.toolbar_right = null;
        target.toolbar_title = null;
        target.progress_View = null;
        view_ivClose.setOnClickListener(null);
        view_ivClose = null;
        view_ivBack.setOnClickListener(null);
        view_ivBack = null;
    }
}
