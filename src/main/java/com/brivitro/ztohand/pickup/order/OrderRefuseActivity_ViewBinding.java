package com.brivitro.ztohand.pickup.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that OrderRefuseActivity declares with ButterKnife annotations.
 */
public class OrderRefuseActivity_ViewBinding implements Unbinder {

    private OrderRefuseActivity target;

    @UiThread
    public OrderRefuseActivity_ViewBinding(OrderRefuseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRefuseActivity_ViewBinding(final OrderRefuseActivity target, View source) {
        this.target = target;

        target.pb_loading_data = Utils.findRequiredViewAsType(source, R.id.pb_loading_data, "field 'pb_loading_data'", ProgressBar.class);
        target.tv_refuse_submit = Utils.findRequiredViewAsType(source, R.id.tv_refuse_submit, "field 'tv_refuse_submit'", TextView.class);
        target.lv_refuse_reasons = Utils.findRequiredViewAsType(source, R.id.lv_refuse_reasons, "field 'lv_refuse_reasons'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRefuseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pb_loading_data = null;
        target.tv_refuse_submit = null;
        target.lv_refuse_reasons = null;
    }
}
