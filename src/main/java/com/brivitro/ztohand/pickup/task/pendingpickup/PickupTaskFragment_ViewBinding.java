package com.brivitro.ztohand.pickup.task.pendingpickup;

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
 * Binds the views and click handlers that PickupTaskFragment declares with ButterKnife annotations.
 */
public class PickupTaskFragment_ViewBinding implements Unbinder {

    private PickupTaskFragment target;
    private View view_tvChannelFilter;
    private View view_tvDateFilter;
    private View view_tvSortFilter;
    private View view_tvTimeSortFilter;

    @UiThread
    public PickupTaskFragment_ViewBinding(final PickupTaskFragment target, View source) {
        this.target = target;

        target.agreeTvChannelFilter = Utils.findRequiredViewAsType(source, R.id.agreee_tvChannelFilter, "field 'agreeTvChannelFilter'", TextView.class);
        target.ivSelectedTag = Utils.findRequiredViewAsType(source, R.id.ivSelecteTag, "field 'ivSelectedTag'", ImageView.class);
        target.rlChannelFilter = Utils.findRequiredViewAsType(source, R.id.rlChannelFilter, "field 'rlChannelFilter'", View.class);
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
        target.vFilterLine = Utils.findRequiredViewAsType(source, R.id.vFilterLine, "field 'vFilterLine'", View.class);
        View view_tvChannelFilter = Utils.findRequiredView(source, R.id.tvChannelFilter, "field 'tvChannelFilter' and method 'onViewClicked'");
        target.tvChannelFilter = Utils.castView(view_tvChannelFilter, R.id.tvChannelFilter, "field 'tvChannelFilter'", TextView.class);
        this.view_tvChannelFilter = view_tvChannelFilter;
        view_tvChannelFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvDateFilter = Utils.findRequiredView(source, R.id.tvDateFilter, "field 'tvDateFilter' and method 'onViewClicked'");
        target.tvDateFilter = Utils.castView(view_tvDateFilter, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
        this.view_tvDateFilter = view_tvDateFilter;
        view_tvDateFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvSortFilter = Utils.findRequiredView(source, R.id.tvSortFilter, "field 'tvSortFilter' and method 'onViewClicked'");
        target.tvSortFilter = Utils.castView(view_tvSortFilter, R.id.tvSortFilter, "field 'tvSortFilter'", TextView.class);
        this.view_tvSortFilter = view_tvSortFilter;
        view_tvSortFilter.setOnClickListener(new DebouncingOnClickListener() {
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
        PickupTaskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.agreeTvChannelFilter = null;
        target.ivSelectedTag = null;
        target.rlChannelFilter = null;
        target.rlFilter = null;
        target.tvChannelFilter = null;
        target.tvDateFilter = null;
        target.tvSortFilter = null;
        target.tvTimeSortFilter = null;
        target.vFilterLine = null;
        view_tvChannelFilter.setOnClickListener(null);
        view_tvChannelFilter = null;
        view_tvDateFilter.setOnClickListener(null);
        view_tvDateFilter = null;
        view_tvSortFilter.setOnClickListener(null);
        view_tvSortFilter = null;
        view_tvTimeSortFilter.setOnClickListener(null);
        view_tvTimeSortFilter = null;
    }
}
