package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of IntelligentCallSceneSelectFragment (the views and clicks its @BindView/@OnClick name).
 */
public class IntelligentCallSceneSelectFragment_ViewBinding implements Unbinder {

    private IntelligentCallSceneSelectFragment target;
    private View[] clicked;

    @UiThread
    public IntelligentCallSceneSelectFragment_ViewBinding(final IntelligentCallSceneSelectFragment target, View source) {
        this.target = target;
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        target.layoutPoint = Utils.findRequiredViewAsType(source, R.id.layoutPoint, "field 'layoutPoint'", LinearLayout.class);
        target.layoutPick = Utils.findRequiredViewAsType(source, R.id.layoutPick, "field 'layoutPick'", LinearLayout.class);
        target.layoutHoliday = Utils.findRequiredViewAsType(source, R.id.layoutHoliday, "field 'layoutHoliday'", LinearLayout.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        };
        clicked = new View[]{Utils.findRequiredView(source, R.id.ivClose, "method 'doClick'"), Utils.findRequiredView(source, R.id.layoutPoint, "method 'doClick'"), Utils.findRequiredView(source, R.id.layoutPick, "method 'doClick'"), Utils.findRequiredView(source, R.id.layoutHoliday, "method 'doClick'")};
        for (View view : clicked) {
            view.setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligentCallSceneSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvConfirm = null;
        target.layoutPoint = null;
        target.layoutPick = null;
        target.layoutHoliday = null;
        for (View view : clicked) {
            view.setOnClickListener(null);
        }
        clicked = null;
    }
}
