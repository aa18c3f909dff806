package com.brivitro.ztohand.pickup.task.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that AgreementPrintedFragment declares with ButterKnife annotations.
 */
public class AgreementPrintedFragment_ViewBinding implements Unbinder {

    private AgreementPrintedFragment target;
    private View view_tvDateFilter;
    private View view_tvTimeSortFilter;

    @UiThread
    public AgreementPrintedFragment_ViewBinding(final AgreementPrintedFragment target, View source) {
        this.target = target;

        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
        target.ivSelectedTag = Utils.findRequiredViewAsType(source, R.id.ivSelecteTag, "field 'ivSelectedTag'", ImageView.class);
        target.agreeTvChannelFilter = Utils.findRequiredViewAsType(source, R.id.agreee_tvChannelFilter, "field 'agreeTvChannelFilter'", TextView.class);
        target.rlChannelFilter = Utils.findRequiredViewAsType(source, R.id.rlChannelFilter, "field 'rlChannelFilter'", View.class);
        target.tvSortFilter = Utils.findRequiredViewAsType(source, R.id.tvSortFilter, "field 'tvSortFilter'", TextView.class);
        target.vFilterLine = Utils.findRequiredViewAsType(source, R.id.vFilterLine, "field 'vFilterLine'", View.class);
        target.tvChannelFilter = Utils.findRequiredViewAsType(source, R.id.tvChannelFilter, "field 'tvChannelFilter'", TextView.class);
        View view_tvDateFilter = Utils.findRequiredView(source, R.id.tvDateFilter, "field 'tvDateFilter' and method 'onViewClicked'");
        target.tvDateFilter = Utils.castView(view_tvDateFilter, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
        this.view_tvDateFilter = view_tvDateFilter;
        view_tvDateFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvTimeSortFilter = Utils.findRequiredView(source, R.id.tvTimeSortFilter, "field 'tvTimeSortFilter' and method 'onViewClicked'");
        target.tvTimeSortFilter = Utils.castView(view_tvTimeSortFilter, R.id.tvTimeSortFilter, "field 'tvTimeSortFilter'", TextView.class);
        this.view_tvTimeSortFilter = view_tvTimeSortFilter;
        view_tvTimeSortFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementPrintedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDateFilter = null;
        target.rlFilter = null;
        target.ivSelectedTag = null;
        target.agreeTvChannelFilter = null;
        target.rlChannelFilter = null;
        target.tvTimeSortFilter = null;
        target.tvSortFilter = null;
        target.vFilterLine = null;
        target.tvChannelFilter = null;
        view_tvDateFilter.setOnClickListener(null);
        view_tvDateFilter = null;
        view_tvTimeSortFilter.setOnClickListener(null);
        view_tvTimeSortFilter = null;
    }
}
