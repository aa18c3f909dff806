package com.brivitro.ztohand.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of HomeComFunSortActivity: the views it binds and its click handlers.
 */
public class HomeComFunSortActivity_ViewBinding implements Unbinder {
    private HomeComFunSortActivity target;

    private View viewtvOk;
    private View viewivBack;

    @UiThread
    public HomeComFunSortActivity_ViewBinding(HomeComFunSortActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeComFunSortActivity_ViewBinding(final HomeComFunSortActivity target, View source) {
        this.target = target;

        target.rvReFunSort = Utils.findRequiredViewAsType(source, R.id.rvReFunSort, "field 'rvReFunSort'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View viewtvOkFound = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
        viewtvOk = viewtvOkFound;
        viewtvOkFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewivBackFound = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewivBack = viewivBackFound;
        viewivBackFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeComFunSortActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvReFunSort = null;
        target.tvTitle = null;
        viewtvOk.setOnClickListener(null);
        viewtvOk = null;
        viewivBack.setOnClickListener(null);
        viewivBack = null;
    }
}
