package com.brivitro.ztohand.printer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of BluetoothSetActivity: the views it binds and its click handlers.
 */
public class BluetoothSetActivity_ViewBinding implements Unbinder {
    private BluetoothSetActivity target;
    private View viewAddCloud;
    private View viewSearch;

    @UiThread
    public BluetoothSetActivity_ViewBinding(BluetoothSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BluetoothSetActivity_ViewBinding(final BluetoothSetActivity target, View source) {
        this.target = target;
        target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", ListView.class);
        target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", ListView.class);
        target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tvSearching'", TextView.class);
        target.tvBluetoothName = Utils.findRequiredViewAsType(source, R.id.tv_bluetoothName, "field 'tvBluetoothName'", TextView.class);
        target.toolbar_right = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar_right, "field 'toolbar_right'", TextView.class);
        viewAddCloud = Utils.findRequiredView(source, R.id.btn_addcloud, "method 'onViewClicked'");
        viewAddCloud.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewSearch = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lv1 = null;
        target.lv2 = null;
        target.tvSearching = null;
        target.tvBluetoothName = null;
        target.toolbar_right = null;
        viewAddCloud.setOnClickListener(null);
        viewAddCloud = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
