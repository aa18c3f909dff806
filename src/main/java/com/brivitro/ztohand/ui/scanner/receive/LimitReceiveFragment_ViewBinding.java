package com.brivitro.ztohand.ui.scanner.receive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that LimitReceiveFragment declares with ButterKnife annotations.
 */
public class LimitReceiveFragment_ViewBinding implements Unbinder {

    private LimitReceiveFragment target;
    private View viewTvConfirm;
    private View viewTvCancel;

    @UiThread
    public LimitReceiveFragment_ViewBinding(final LimitReceiveFragment target, View source) {
        this.target = target;
        target.tvLimitTitle = Utils.findRequiredViewAsType(source, R.id.tvLimitTitle, "field 'tvLimitTitle'", TextView.class);
        target.tvAaraLimitCount = Utils.findRequiredViewAsType(source, R.id.tvAaraLimitCount, "field 'tvAaraLimitCount'", TextView.class);
        target.tvBanLimitCount = Utils.findRequiredViewAsType(source, R.id.tvBanLimitCount, "field 'tvBanLimitCount'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'doClick'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'doClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LimitReceiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvLimitTitle = null;
        target.tvAaraLimitCount = null;
        target.tvBanLimitCount = null;
        target.tvTip = null;
        target.tvConfirm = null;
        target.tvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
