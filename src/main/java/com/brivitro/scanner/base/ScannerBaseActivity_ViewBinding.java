package com.brivitro.scanner.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.scanner.R;

/**
 * ButterKnife binding of ScannerBaseActivity (and of its subclasses that have no binding of their
 * own): the title bar, select-all, SMS, summary and the scan shades.
 */
public class ScannerBaseActivity_ViewBinding implements Unbinder {

    private ScannerBaseActivity target;
    private View ctSelectAllView;
    private View tvSendSMSView;
    private View tvSummaryView;

    @UiThread
    public ScannerBaseActivity_ViewBinding(ScannerBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScannerBaseActivity_ViewBinding(final ScannerBaseActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.ctSelectAll, "field 'ctSelectAll' and method 'doClick'");
        target.ctSelectAll = Utils.castView(view, R.id.ctSelectAll, "field 'ctSelectAll'", AppCompatTextView.class);
        ctSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.scanShadow = Utils.findRequiredView(source, R.id.scanShadow, "field 'scanShadow'");
        target.scanBgShade = source.findViewById(R.id.scanBgShade);
        view = Utils.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'doClick'");
        target.tvSendSMS = Utils.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'", AppCompatTextView.class);
        tvSendSMSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSummary, "method 'doClick'");
        tvSummaryView = view;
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
        ScannerBaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctSelectAll = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.scanShadow = null;
        target.scanBgShade = null;
        target.tvSendSMS = null;

        ctSelectAllView.setOnClickListener(null);
        ctSelectAllView = null;
        tvSendSMSView.setOnClickListener(null);
        tvSendSMSView = null;
        tvSummaryView.setOnClickListener(null);
        tvSummaryView = null;
    }
}
