package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of IntelligentCallTabFragment (the views and clicks its @BindView/@OnClick name).
 */
public class IntelligentCallTabFragment_ViewBinding implements Unbinder {

    private IntelligentCallTabFragment target;
    private View[] clicked;

    @UiThread
    public IntelligentCallTabFragment_ViewBinding(final IntelligentCallTabFragment target, View source) {
        this.target = target;
        target.layoutPoint = Utils.findRequiredViewAsType(source, R.id.layoutPoint, "field 'layoutPoint'", LinearLayout.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
        target.tvPick = Utils.findRequiredViewAsType(source, R.id.tvPick, "field 'tvPick'", TextView.class);
        target.layoutPick = Utils.findRequiredViewAsType(source, R.id.layoutPick, "field 'layoutPick'", LinearLayout.class);
        target.tvHoliday = Utils.findRequiredViewAsType(source, R.id.tvHoliday, "field 'tvHoliday'", TextView.class);
        target.layoutHoliday = Utils.findRequiredViewAsType(source, R.id.layoutHoliday, "field 'layoutHoliday'", LinearLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        };
        clicked = new View[]{Utils.findRequiredView(source, R.id.ivClose, "method 'doClick'"), Utils.findRequiredView(source, R.id.tvHoliday, "method 'doClick'"), Utils.findRequiredView(source, R.id.tvPick, "method 'doClick'"), Utils.findRequiredView(source, R.id.tvPoint, "method 'doClick'")};
        for (View view : clicked) {
            view.setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligentCallTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutPoint = null;
        target.tvPoint = null;
        target.tvPick = null;
        target.layoutPick = null;
        target.tvHoliday = null;
        target.layoutHoliday = null;
        target.layoutContent = null;
        target.tvConfirm = null;
        for (View view : clicked) {
            view.setOnClickListener(null);
        }
        clicked = null;
    }
}
