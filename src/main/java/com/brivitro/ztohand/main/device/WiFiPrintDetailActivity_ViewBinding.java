package com.brivitro.ztohand.main.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * Binds the views that WiFiPrintDetailActivity declares with ButterKnife annotations.
 */
public class WiFiPrintDetailActivity_ViewBinding implements Unbinder {

    private WiFiPrintDetailActivity target;

    @UiThread
    public WiFiPrintDetailActivity_ViewBinding(WiFiPrintDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WiFiPrintDetailActivity_ViewBinding(WiFiPrintDetailActivity target, View source) {
        this.target = target;
        target.top_info_tv = Utils.findRequiredViewAsType(source, R.id.top_info_tv, "field 'top_info_tv'", TextView.class);
        target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
        target.sitecode_tv = Utils.findRequiredViewAsType(source, R.id.sitecode_tv, "field 'sitecode_tv'", TextView.class);
        target.print_name_tv = Utils.findRequiredViewAsType(source, R.id.print_name_tv, "field 'print_name_tv'", TextView.class);
        target.print_code_tv = Utils.findRequiredViewAsType(source, R.id.print_code_tv, "field 'print_code_tv'", TextView.class);
        target.wifi_name_tv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifi_name_tv'", TextView.class);
        target.net_text_hint_tv = Utils.findRequiredViewAsType(source, R.id.net_text_hint_tv, "field 'net_text_hint_tv'", TextView.class);
        target.edit_rl = Utils.findRequiredViewAsType(source, R.id.edit_rl, "field 'edit_rl'", RelativeLayout.class);
        target.online_status_imv = Utils.findRequiredViewAsType(source, R.id.online_status_imv, "field 'online_status_imv'", ImageView.class);
        target.label_hint_tv = Utils.findRequiredViewAsType(source, R.id.label_hint_tv, "field 'label_hint_tv'", TextView.class);
        target.label_tv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WiFiPrintDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.top_info_tv = null;
        target.account_tv = null;
        target.sitecode_tv = null;
        target.print_name_tv = null;
        target.print_code_tv = null;
        target.wifi_name_tv = null;
        target.net_text_hint_tv = null;
        target.edit_rl = null;
        target.online_status_imv = null;
        target.label_hint_tv = null;
        target.label_tv = null;
    }
}
