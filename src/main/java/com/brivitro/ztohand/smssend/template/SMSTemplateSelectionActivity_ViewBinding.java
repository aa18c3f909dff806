package com.brivitro.ztohand.smssend.template;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views and listeners that SMSTemplateSelectionActivity declares with ButterKnife annotations.
 */
public class SMSTemplateSelectionActivity_ViewBinding implements Unbinder {
    private SMSTemplateSelectionActivity target;

    @UiThread
    public SMSTemplateSelectionActivity_ViewBinding(SMSTemplateSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SMSTemplateSelectionActivity_ViewBinding(final SMSTemplateSelectionActivity target, View source) {
        this.target = target;
        View view;
        target.tabTemplate = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tab_template, "field 'tabTemplate'", TabLayout.class);
        target.pagerTemplate = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.pager_template, "field 'pagerTemplate'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SMSTemplateSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabTemplate = null;
        target.pagerTemplate = null;
    }
}
