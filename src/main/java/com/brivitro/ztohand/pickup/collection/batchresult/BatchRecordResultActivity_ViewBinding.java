package com.brivitro.ztohand.pickup.collection.batchresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that BatchRecordResultActivity declares with ButterKnife annotations.
 */
public class BatchRecordResultActivity_ViewBinding implements Unbinder {

    private BatchRecordResultActivity target;
    private View view_ctv_operate;
    private View view_tv_print_fail_form;
    private View view_tv_return_home;
    private View view_tv_send_more;

    @UiThread
    public BatchRecordResultActivity_ViewBinding(BatchRecordResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BatchRecordResultActivity_ViewBinding(final BatchRecordResultActivity target, View source) {
        this.target = target;

        target.tvRecordResult = Utils.findRequiredViewAsType(source, R.id.tv_record_result, "field 'tvRecordResult'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record_result, "field 'recyclerView'", RecyclerView.class);
        target.llVasShow = Utils.findRequiredViewAsType(source, R.id.ll_vas_show, "field 'llVasShow'", LinearLayout.class);
        View view_ctv_operate = Utils.findRequiredView(source, R.id.ctv_operate, "field 'ctvOperate' and method 'onViewClick'");
        target.ctvOperate = Utils.castView(view_ctv_operate, R.id.ctv_operate, "field 'ctvOperate'", CheckedTextView.class);
        this.view_ctv_operate = view_ctv_operate;
        view_ctv_operate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view_tv_print_fail_form = Utils.findRequiredView(source, R.id.tv_print_fail_form, "field 'tvPrintFailForm' and method 'onViewClick'");
        target.tvPrintFailForm = Utils.castView(view_tv_print_fail_form, R.id.tv_print_fail_form, "field 'tvPrintFailForm'", TextView.class);
        this.view_tv_print_fail_form = view_tv_print_fail_form;
        view_tv_print_fail_form.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view_tv_return_home = Utils.findRequiredView(source, R.id.tv_return_home, "method 'onViewClick'");
        this.view_tv_return_home = view_tv_return_home;
        view_tv_return_home.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view_tv_send_more = Utils.findRequiredView(source, R.id.tv_send_more, "method 'onViewClick'");
        this.view_tv_send_more = view_tv_send_more;
        view_tv_send_more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BatchRecordResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRecordResult = null;
        target.tvPrintFailForm = null;
        target.ctvOperate = null;
        target.recyclerView = null;
        target.llVasShow = null;
        view_ctv_operate.setOnClickListener(null);
        view_ctv_operate = null;
        view_tv_print_fail_form.setOnClickListener(null);
        view_tv_print_fail_form = null;
        view_tv_return_home.setOnClickListener(null);
        view_tv_return_home = null;
        view_tv_send_more.setOnClickListener(null);
        view_tv_send_more = null;
    }
}
