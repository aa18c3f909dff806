package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of IntelliAddressDialogFragment (the views and clicks its @BindView/@OnClick name).
 */
public class IntelliAddressDialogFragment_ViewBinding implements Unbinder {

    private IntelliAddressDialogFragment target;
    private View view_tvAdd;
    private View view_ivClose;

    @UiThread
    public IntelliAddressDialogFragment_ViewBinding(final IntelliAddressDialogFragment target, View source) {
        this.target = target;
        target.rvIntelliAddress = Utils.findRequiredViewAsType(source, R.id.rvIntelliAddress, "field 'rvIntelliAddress'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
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
        IntelliAddressDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvIntelliAddress = null;
        target.llEmpty = null;
        view_tvAdd.setOnClickListener(null);
        view_tvAdd = null;
        view_ivClose.setOnClickListener(null);
        view_ivClose = null;
    }
}
