package com.brivitro.ztohand.main.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * Binds the views that BindFragment declares with ButterKnife annotations.
 */
public class BindFragment_ViewBinding implements Unbinder {

    private BindFragment target;

    @UiThread
    public BindFragment_ViewBinding(BindFragment target, View source) {
        this.target = target;
        target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
        target.sitecode_tv = Utils.findRequiredViewAsType(source, R.id.sitecode_tv, "field 'sitecode_tv'", TextView.class);
        target.print_name_et = Utils.findRequiredViewAsType(source, R.id.print_name_et, "field 'print_name_et'", EditText.class);
        target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.account_tv = null;
        target.sitecode_tv = null;
        target.print_name_et = null;
        target.next_tv = null;
    }
}
