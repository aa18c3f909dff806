package com.brivitro.ztohand.delivery.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownMenu;
import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binding of DeliveryTaskActivity: the filter menu, the tabs, the pager, back and scan.
 */
public class DeliveryTaskActivity_ViewBinding implements Unbinder {

    private DeliveryTaskActivity target;
    private View backView;
    private View scanView;

    @UiThread
    public DeliveryTaskActivity_ViewBinding(DeliveryTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryTaskActivity_ViewBinding(final DeliveryTaskActivity target, View source) {
        this.target = target;
        target.dropdown = Utils.findRequiredViewAsType(source, R.id.dropdownMenu, "field 'dropdown'", DropDownMenu.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        backView = Utils.findRequiredView(source, R.id.frameBack, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        scanView = Utils.findRequiredView(source, R.id.imgScan, "method 'onViewClicked'");
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryTaskActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.dropdown = null;
        target.mTabs = null;
        target.viewPager = null;
        backView.setOnClickListener(null);
        backView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
