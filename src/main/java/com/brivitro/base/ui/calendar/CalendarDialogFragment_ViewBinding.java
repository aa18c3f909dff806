package com.brivitro.base.ui.calendar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.ztobase.R;

/**
 * ButterKnife binding of CalendarDialogFragment (the fields and clicks its annotations name).
 */
public class CalendarDialogFragment_ViewBinding implements Unbinder {
    private CalendarDialogFragment target;
    private View[] clickViews;

    @UiThread
    public CalendarDialogFragment_ViewBinding(final CalendarDialogFragment target, View source) {
        this.target = target;
        target.ivLastYear = Utils.findRequiredViewAsType(source, R.id.ivLastYear, "field 'ivLastYear'", ImageButton.class);
        target.ivLastMonth = Utils.findRequiredViewAsType(source, R.id.ivLastMonth, "field 'ivLastMonth'", ImageButton.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.ivNextMonth = Utils.findRequiredViewAsType(source, R.id.ivNextMonth, "field 'ivNextMonth'", ImageButton.class);
        target.ivNextYear = Utils.findRequiredViewAsType(source, R.id.ivNextYear, "field 'ivNextYear'", ImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        int[] ids = {R.id.tvCancel, R.id.tvConfirm, R.id.ivNextMonth, R.id.ivNextYear, R.id.ivLastMonth, R.id.ivLastYear};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            clickViews[i] = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivLastYear = null;
        target.ivLastMonth = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.ivNextMonth = null;
        target.ivNextYear = null;
        target.recyclerView = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
