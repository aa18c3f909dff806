package com.brivitro.ztohand.delivery.task.printedrefund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of PrintedRefundFragment (the views and clicks its @BindView/@OnClick name).
 */
public class PrintedRefundFragment_ViewBinding implements Unbinder {

    private PrintedRefundFragment target;
    private View view_bulkPrint;
    private View view_tvSelectAll;

    @UiThread
    public PrintedRefundFragment_ViewBinding(final PrintedRefundFragment target, View source) {
        this.target = target;
        target.bulkPrint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.bulkPrint, "field 'bulkPrint'", android.widget.TextView.class);
        target.tvSelectAll = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvSelectAll, "field 'tvSelectAll'", android.widget.TextView.class);
        view_bulkPrint = target.bulkPrint;
        view_bulkPrint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view_tvSelectAll = target.tvSelectAll;
        view_tvSelectAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintedRefundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bulkPrint = null;
        target.tvSelectAll = null;
        view_bulkPrint.setOnClickListener(null);
        view_bulkPrint = null;
        view_tvSelectAll.setOnClickListener(null);
        view_tvSelectAll = null;
    }
}
