package com.brivitro.ztohand.upload;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binding of DataUploadActivity: the automatic-upload switch (and its change), the tabs
 * and the pages.
 */
public class DataUploadActivity_ViewBinding implements Unbinder {
    private DataUploadActivity target;
    private View switchView;

    @UiThread
    public DataUploadActivity_ViewBinding(DataUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataUploadActivity_ViewBinding(final DataUploadActivity target, View source) {
        this.target = target;
        switchView = Utils.findRequiredView(source, R.id.cbSwitch, "field 'cbSwitch' and method 'onCheckedChanged'");
        target.cbSwitch = Utils.castView(switchView, R.id.cbSwitch, "field 'cbSwitch'", CheckBox.class);
        ((CompoundButton) switchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataUploadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;
        target.cbSwitch = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
