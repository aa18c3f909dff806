package com.brivitro.ztohand.pickup.signature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivitro.ztohand.ui.widget.LinePathView;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that SignNameActivity declares with ButterKnife annotations.
 */
public class SignNameActivity_ViewBinding implements Unbinder {

    private SignNameActivity target;
    private View view_clear_tv;
    private View view_submit_tv;

    @UiThread
    public SignNameActivity_ViewBinding(SignNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignNameActivity_ViewBinding(final SignNameActivity target, View source) {
        this.target = target;

        target.linePathView = Utils.findRequiredViewAsType(source, R.id.linePathView, "field 'linePathView'", LinePathView.class);
        target.signNameWebView = Utils.findRequiredViewAsType(source, R.id.signNameWebView, "field 'signNameWebView'", WebView.class);
        target.sign_name_rl = Utils.findRequiredViewAsType(source, R.id.sign_name_rl, "field 'sign_name_rl'", RelativeLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view_clear_tv = Utils.findRequiredView(source, R.id.clear_tv, "field 'clear_tv' and method 'onClick'");
        target.clear_tv = Utils.castView(view_clear_tv, R.id.clear_tv, "field 'clear_tv'", TextView.class);
        this.view_clear_tv = view_clear_tv;
        view_clear_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_submit_tv = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onClick'");
        target.submit_tv = Utils.castView(view_submit_tv, R.id.submit_tv, "field 'submit_tv'", TextView.class);
        this.view_submit_tv = view_submit_tv;
        view_submit_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.linePathView = null;
        target.signNameWebView = null;
        target.clear_tv = null;
        target.submit_tv = null;
        target.sign_name_rl = null;
        target.toolbar_title = null;
        target.toolbar = null;
        view_clear_tv.setOnClickListener(null);
        view_clear_tv = null;
        view_submit_tv.setOnClickListener(null);
        view_submit_tv = null;
    }
}
