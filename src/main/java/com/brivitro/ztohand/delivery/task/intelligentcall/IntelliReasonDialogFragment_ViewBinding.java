package com.brivitro.ztohand.delivery.task.intelligentcall;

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
 * ButterKnife binding of IntelliReasonDialogFragment (the views and clicks its @BindView/@OnClick name).
 */
public class IntelliReasonDialogFragment_ViewBinding implements Unbinder {

    private IntelliReasonDialogFragment target;
    private View view_tvAdd;
    private View view_ivClose;

    @UiThread
    public IntelliReasonDialogFragment_ViewBinding(final IntelliReasonDialogFragment target, View source) {
        this.target = target;
        target.rvIntelliAddress = Utils.findRequiredViewAsType(source, R.id.rvIntelliAddress, "field 'rvIntelliAddress'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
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
        IntelliReasonDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvIntelliAddress = null;
        target.llEmpty = null;
        target.tvTip = null;
        target.tvTitle = null;
        view_tvAdd.setOnClickListener(null);
        view_tvAdd = null;
        view_ivClose.setOnClickListener(null);
        view_ivClose = null;
    }
}
