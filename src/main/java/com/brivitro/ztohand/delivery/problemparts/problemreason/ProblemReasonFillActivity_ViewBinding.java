package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of ProblemReasonFillActivity (the views and clicks its @BindView/@OnClick name).
 */
public class ProblemReasonFillActivity_ViewBinding implements Unbinder {

    private ProblemReasonFillActivity target;
    private View view_tvOk;

    @UiThread
    public ProblemReasonFillActivity_ViewBinding(ProblemReasonFillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemReasonFillActivity_ViewBinding(final ProblemReasonFillActivity target, View source) {
        this.target = target;
        target.llReason = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llReason, "field 'llReason'", android.widget.LinearLayout.class);
        target.tvOk = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvOk, "field 'tvOk' and method 'onClick'", android.widget.TextView.class);
        target.tvAddressHint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvAddressHint, "field 'tvAddressHint'", android.widget.TextView.class);
        view_tvOk = target.tvOk;
        view_tvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemReasonFillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llReason = null;
        target.tvOk = null;
        target.tvAddressHint = null;
        view_tvOk.setOnClickListener(null);
        view_tvOk = null;
    }
}
