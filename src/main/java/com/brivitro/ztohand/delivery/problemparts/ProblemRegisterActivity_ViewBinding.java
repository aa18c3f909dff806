package com.brivitro.ztohand.delivery.problemparts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of ProblemRegisterActivity (the views and clicks its @BindView/@OnClick name).
 */
public class ProblemRegisterActivity_ViewBinding implements Unbinder {

    private ProblemRegisterActivity target;
    private View view_ll_all_select;
    private View view_tv_delete;
    private View view_tvSendMsg;
    private View view_tv_complete;
    private View view_tv_edit;
    private View view_tv_problem_type;
    private View view_tv_problem_reason;

    @UiThread
    public ProblemRegisterActivity_ViewBinding(ProblemRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemRegisterActivity_ViewBinding(final ProblemRegisterActivity target, View source) {
        this.target = target;
        target.rcl_problem_register = Utils.findRequiredViewAsType(source, R.id.rcl_problem_register, "field 'rcl_problem_register'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_problem_type, "field 'tv_problem_type' and method 'onViewClicked'");
        target.tv_problem_type = Utils.castView(view, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
        view_tv_problem_type = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_problem_reason, "field 'tv_problem_reason' and method 'onViewClicked'");
        target.tv_problem_reason = Utils.castView(view, R.id.tv_problem_reason, "field 'tv_problem_reason'", TextView.class);
        view_tv_problem_reason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view_tv_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onViewClicked'");
        target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        view_tv_complete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        view_tv_edit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onViewClicked'");
        target.tvSendMsg = Utils.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'", TextView.class);
        view_tvSendMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_select, "method 'onViewClicked'");
        view_ll_all_select = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemRegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rcl_problem_register = null;
        target.tv_problem_type = null;
        target.tv_problem_reason = null;
        target.tv_delete = null;
        target.tv_complete = null;
        target.tv_edit = null;
        target.tvSendMsg = null;
        view_ll_all_select.setOnClickListener(null);
        view_ll_all_select = null;
        view_tv_delete.setOnClickListener(null);
        view_tv_delete = null;
        view_tvSendMsg.setOnClickListener(null);
        view_tvSendMsg = null;
        view_tv_complete.setOnClickListener(null);
        view_tv_complete = null;
        view_tv_edit.setOnClickListener(null);
        view_tv_edit = null;
        view_tv_problem_type.setOnClickListener(null);
        view_tv_problem_type = null;
        view_tv_problem_reason.setOnClickListener(null);
        view_tv_problem_reason = null;
    }
}
