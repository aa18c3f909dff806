package com.brivitro.ztohand.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.ui.widget.customview.NoScrollListView;

/**
 * ButterKnife binding of SettingActivity: the views it binds and its click handlers.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;


    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.item_listview = Utils.findRequiredViewAsType(source, R.id.item_listview, "field 'item_listview'", NoScrollListView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.item_listview = null;
        target.toolbar_title = null;
    }
}
