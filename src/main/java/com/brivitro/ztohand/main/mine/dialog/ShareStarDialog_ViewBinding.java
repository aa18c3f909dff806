package com.brivitro.ztohand.main.mine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brivitro.account.R;

/**
 * ButterKnife binding of ShareStarDialog: the views it binds and its click handlers.
 */
public class ShareStarDialog_ViewBinding implements Unbinder {
    private ShareStarDialog target;

    @UiThread
    public ShareStarDialog_ViewBinding(final ShareStarDialog target, View source) {
        this.target = target;

        target.label_ll = Utils.findRequiredViewAsType(source, R.id.label_ll, "field 'label_ll'", LinearLayout.class);
        target.layout_label = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.layout_label, "field 'layout_label'", ConstraintLayout.class);
        target.name_tv = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.name_tv, "field 'name_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareStarDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.label_ll = null;
        target.layout_label = null;
        target.name_tv = null;
    }
}
