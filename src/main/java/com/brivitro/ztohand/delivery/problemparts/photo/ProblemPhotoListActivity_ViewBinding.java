package com.brivitro.ztohand.delivery.problemparts.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of ProblemPhotoListActivity (the views and clicks its @BindView/@OnClick name).
 */
public class ProblemPhotoListActivity_ViewBinding implements Unbinder {

    private ProblemPhotoListActivity target;
    private View view_tvOk;
    private View view_tvBack;

    @UiThread
    public ProblemPhotoListActivity_ViewBinding(ProblemPhotoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemPhotoListActivity_ViewBinding(final ProblemPhotoListActivity target, View source) {
        this.target = target;
        target.rvPhoto = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.rvPhoto, "field 'rvPhoto'", androidx.recyclerview.widget.RecyclerView.class);
        view_tvOk = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvOk, "method 'onclick'");
        view_tvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view_tvBack = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvBack, "method 'onclick'");
        view_tvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemPhotoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvPhoto = null;
        view_tvOk.setOnClickListener(null);
        view_tvOk = null;
        view_tvBack.setOnClickListener(null);
        view_tvBack = null;
    }
}
