package com.brivitro.ztohand.voicesms.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of SMSCustomEditDialogFragment (the views and clicks its @BindView/@OnClick name).
 */
public class SMSCustomEditDialogFragment_ViewBinding implements Unbinder {

    private SMSCustomEditDialogFragment target;
    private View view_tvAdd;
    private View view_ivClose;

    @UiThread
    public SMSCustomEditDialogFragment_ViewBinding(final SMSCustomEditDialogFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        };
        view_tvAdd = Utils.findRequiredView(source, R.id.tvAdd, "method 'doClick'");
        view_tvAdd.setOnClickListener(click);
        view_ivClose = Utils.findRequiredView(source, R.id.ivClose, "method 'doClick'");
        view_ivClose.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        SMSCustomEditDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.tvDialogTitle = null;
        view_tvAdd.setOnClickListener(null);
        view_tvAdd = null;
        view_ivClose.setOnClickListener(null);
        view_ivClose = null;
    }
}
