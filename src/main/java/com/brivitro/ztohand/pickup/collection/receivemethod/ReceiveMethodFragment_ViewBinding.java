package com.brivitro.ztohand.pickup.collection.receivemethod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivitro.sso.R;

/**
 * Binds the views and click handlers that ReceiveMethodFragment declares with ButterKnife annotations.
 */
public class ReceiveMethodFragment_ViewBinding implements Unbinder {

    private ReceiveMethodFragment target;
    private View view_tvConfirm;
    private View view_tvViewQuote;
    private View view_tv_door;
    private View view_tv_self;

    @UiThread
    public ReceiveMethodFragment_ViewBinding(final ReceiveMethodFragment target, View source) {
        this.target = target;

        View view_tvConfirm = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view_tvConfirm, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        this.view_tvConfirm = view_tvConfirm;
        view_tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvViewQuote = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvViewQuote, "field 'tvViewQuote' and method 'onClick'");
        target.tvViewQuote = Utils.castView(view_tvViewQuote, com.evrovel.zto.sys.R.id.tvViewQuote, "field 'tvViewQuote'", TextView.class);
        this.view_tvViewQuote = view_tvViewQuote;
        view_tvViewQuote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tv_door = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_door, "field 'tvDoor' and method 'onClick'");
        target.tvDoor = Utils.castView(view_tv_door, com.evrovel.zto.sys.R.id.tv_door, "field 'tvDoor'", TextView.class);
        this.view_tv_door = view_tv_door;
        view_tv_door.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tv_self = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_self, "field 'tvSelf' and method 'onClick'");
        target.tvSelf = Utils.castView(view_tv_self, com.evrovel.zto.sys.R.id.tv_self, "field 'tvSelf'", TextView.class);
        this.view_tv_self = view_tv_self;
        view_tv_self.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveMethodFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSelf = null;
        target.tvDoor = null;
        target.tvConfirm = null;
        target.tvViewQuote = null;
        view_tvConfirm.setOnClickListener(null);
        view_tvConfirm = null;
        view_tvViewQuote.setOnClickListener(null);
        view_tvViewQuote = null;
        view_tv_door.setOnClickListener(null);
        view_tv_door = null;
        view_tv_self.setOnClickListener(null);
        view_tv_self = null;
    }
}
