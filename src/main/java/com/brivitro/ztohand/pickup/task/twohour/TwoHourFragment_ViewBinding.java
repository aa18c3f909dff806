package com.brivitro.ztohand.pickup.task.twohour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that TwoHourFragment declares with ButterKnife annotations.
 */
public class TwoHourFragment_ViewBinding implements Unbinder {

    private TwoHourFragment target;

    @UiThread
    public TwoHourFragment_ViewBinding(final TwoHourFragment target, View source) {
        this.target = target;

        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoHourFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlFilter = null;
    }
}
