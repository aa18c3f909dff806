package com.brivitro.ztohand.query.express;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of ExpressWebActivity: toolbar, title, the two web views, the progress view
 * and the clicks of ivBack and ivClose.
 */
public class ExpressWebActivity_ViewBinding implements Unbinder {
    private ExpressWebActivity target;
    private View view_ivBack;
    private View view_ivClose;

    @UiThread
    public ExpressWebActivity_ViewBinding(ExpressWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpressWebActivity_ViewBinding(final ExpressWebActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.error_webview = Utils.findRequiredViewAsType(source, R.id.error_webview, "field 'error_webview'", WebView.class);
        target.progress_View = Utils.findRequiredView(source, R.id.progress_View, "field 'progress_View'");
        view_ivBack = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        view_ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_ivClose = Utils.findRequiredView(source, com.brivitro.voip.R.id.ivClose, "method 'onClick'");
        view_ivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpressWebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.toolbar_title = null;
        target.webView = null;
        target.error_webview = null;
        target.progress_View = null;
        view_ivBack.setOnClickListener(null);
        view_ivBack = null;
        view_ivClose.setOnClickListener(null);
        view_ivClose = null;
    }
}
