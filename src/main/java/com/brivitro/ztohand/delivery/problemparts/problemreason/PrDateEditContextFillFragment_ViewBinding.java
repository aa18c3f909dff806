package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of PrDateEditContextFillFragment (the views and clicks its @BindView/@OnClick name).
 */
public class PrDateEditContextFillFragment_ViewBinding implements Unbinder {

    private PrDateEditContextFillFragment target;
    private View view_tvOk;
    private View view_tvSelectDate;

    @UiThread
    public PrDateEditContextFillFragment_ViewBinding(final PrDateEditContextFillFragment target, View source) {
        this.target = target;
        target.etDateContent = Utils.findRequiredViewAsType(source, R.id.etDateContent, "field 'etDateContent'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", TextView.class);
        target.llNum = Utils.findRequiredView(source, R.id.llNum, "field 'llNum'");
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk' and method 'onClick'", TextView.class);
        target.tvDateBefore = Utils.findRequiredViewAsType(source, R.id.tvDateBefore, "field 'tvDateBefore'", TextView.class);
        target.tvDateAfter = Utils.findRequiredViewAsType(source, R.id.tvDateAfter, "field 'tvDateAfter'", TextView.class);
        target.tvNumAfter = Utils.findRequiredViewAsType(source, R.id.tvNumAfter, "field 'tvNumAfter'", TextView.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        view_tvOk = target.tvOk;
        view_tvOk.setOnClickListener(click);
        view_tvSelectDate = Utils.findRequiredView(source, R.id.tvSelectDate, "method 'onClick'");
        view_tvSelectDate.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrDateEditContextFillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etDateContent = null;
        target.etNum = null;
        target.llNum = null;
        target.tvCount = null;
        target.tvOk = null;
        target.tvDateBefore = null;
        target.tvDateAfter = null;
        target.tvNumAfter = null;
        view_tvOk.setOnClickListener(null);
        view_tvOk = null;
        view_tvSelectDate.setOnClickListener(null);
        view_tvSelectDate = null;
    }
}
