package com.brivitro.ztohand.web.newweb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that XWebFragment declares with ButterKnife annotations.
 */
public class XWebFragment_ViewBinding implements Unbinder {

    private XWebFragment target;
    private View view_frameRight;
    private View view_imgShare;
    private View view_frameClose;
    private View view_tvClose;
    private View view_tvReload;

    @UiThread
    public XWebFragment_ViewBinding(final XWebFragment target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'mTitleView'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImage = Utils.findRequiredViewAsType(source, R.id.toolbar_right_image, "field 'toolbarRightImage'", ImageView.class);
        target.mConErrorView = Utils.findRequiredViewAsType(source, R.id.conErrorView, "field 'mConErrorView'", ConstraintLayout.class);
        View view_frameRight = Utils.findRequiredView(source, R.id.frameRight, "field 'frameRight' and method 'onViewClicked'");
        target.frameRight = Utils.castView(view_frameRight, R.id.frameRight, "field 'frameRight'", FrameLayout.class);
        this.view_frameRight = view_frameRight;
        view_frameRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_imgShare = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view_imgShare, R.id.imgShare, "field 'imgShare'", ImageView.class);
        this.view_imgShare = view_imgShare;
        view_imgShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivClose = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.relWebTitle = Utils.findRequiredViewAsType(source, R.id.relWebTitle, "field 'relWebTitle'", RelativeLayout.class);
        target.frameBack = Utils.findRequiredViewAsType(source, R.id.frameBack, "field 'frameBack'", FrameLayout.class);
        View view_frameClose = Utils.findRequiredView(source, R.id.frameClose, "field 'frameClose' and method 'onViewClicked'");
        target.frameClose = Utils.castView(view_frameClose, R.id.frameClose, "field 'frameClose'", FrameLayout.class);
        this.view_frameClose = view_frameClose;
        view_frameClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.relWebback, "field 'mBackView'", ImageView.class);
        View view_tvClose = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view_tvClose, R.id.tvClose, "field 'tvClose'", TextView.class);
        this.view_tvClose = view_tvClose;
        view_tvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvReload = Utils.findRequiredView(source, R.id.tvReload, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view_tvReload, R.id.tvReload, "field 'tvReload'", TextView.class);
        this.view_tvReload = view_tvReload;
        view_tvReload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XWebFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWebView = null;
        target.mTitleView = null;
        target.mProgressBar = null;
        target.toolbarRightText = null;
        target.toolbarRightImage = null;
        target.mConErrorView = null;
        target.frameRight = null;
        target.imgShare = null;
        target.ivClose = null;
        target.relWebTitle = null;
        target.frameBack = null;
        target.frameClose = null;
        target.mBackView = null;
        target.tvClose = null;
        target.tvReload = null;
        view_frameRight.setOnClickListener(null);
        view_frameRight = null;
        view_imgShare.setOnClickListener(null);
        view_imgShare = null;
        view_frameClose.setOnClickListener(null);
        view_frameClose = null;
        view_tvClose.setOnClickListener(null);
        view_tvClose = null;
        view_tvReload.setOnClickListener(null);
        view_tvReload = null;
    }
}
