package com.brivitro.ztohand.pickup.collection.ordersplitting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivitro.ui.button.PairButtonV1;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that OrderSplittingActivity declares with ButterKnife annotations.
 */
public class OrderSplittingActivity_ViewBinding implements Unbinder {

    private OrderSplittingActivity target;

    @UiThread
    public OrderSplittingActivity_ViewBinding(OrderSplittingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSplittingActivity_ViewBinding(final OrderSplittingActivity target, View source) {
        this.target = target;

        target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
        target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_sender_address, "field 'tvSenderAddress'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
        target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
        target.pairButtonV1 = Utils.findRequiredViewAsType(source, R.id.pairButtonV1, "field 'pairButtonV1'", PairButtonV1.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSplittingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSenderName = null;
        target.tvSenderAddress = null;
        target.tvReceiverName = null;
        target.tvReceiverAddress = null;
        target.tvSiteName = null;
        target.pairButtonV1 = null;
    }
}
