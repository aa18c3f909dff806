package com.brivitro.ztohand.main.home.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.widget.CleanableEditText;

/**
 * ButterKnife binding of SearchAllActivity: the views it binds and its click handlers.
 */
public class SearchAllActivity_ViewBinding implements Unbinder {
    private SearchAllActivity target;

    private View viewimgScan;
    private View viewstatus_rl;
    private View viewtv_right;

    @UiThread
    public SearchAllActivity_ViewBinding(SearchAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
        this.target = target;

        target.cancel_search = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'cancel_search'", TextView.class);
        target.etQueryContent = Utils.findRequiredViewAsType(source, R.id.etQueryContent, "field 'etQueryContent'", CleanableEditText.class);
        target.frameTop = Utils.findRequiredViewAsType(source, R.id.frame_top, "field 'frameTop'", FrameLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
        target.status_rl = Utils.findRequiredViewAsType(source, R.id.status_rl, "field 'status_rl'", RelativeLayout.class);
        target.billCode_tv = Utils.findRequiredViewAsType(source, R.id.billCode_tv, "field 'billCode_tv'", TextView.class);
        View viewimgScanFound = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
        viewimgScan = viewimgScanFound;
        viewimgScanFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewstatus_rlFound = Utils.findRequiredView(source, R.id.status_rl, "method 'onClick'");
        viewstatus_rl = viewstatus_rlFound;
        viewstatus_rlFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewtv_rightFound = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewtv_right = viewtv_rightFound;
        viewtv_rightFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAllActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cancel_search = null;
        target.etQueryContent = null;
        target.frameTop = null;
        target.frameLayout = null;
        target.status_tv = null;
        target.status_rl = null;
        target.billCode_tv = null;
        viewimgScan.setOnClickListener(null);
        viewimgScan = null;
        viewstatus_rl.setOnClickListener(null);
        viewstatus_rl = null;
        viewtv_right.setOnClickListener(null);
        viewtv_right = null;
    }
}
