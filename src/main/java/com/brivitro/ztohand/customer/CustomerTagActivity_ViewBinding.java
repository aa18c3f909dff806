package com.brivitro.ztohand.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.base.ui.widget.MyEditText;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of CustomerTagActivity: the views it binds and its click handlers.
 */
public class CustomerTagActivity_ViewBinding implements Unbinder {
    private CustomerTagActivity target;
    private View viewLocation;
    private View viewAddr;
    private View viewSubmit;

    @UiThread
    public CustomerTagActivity_ViewBinding(CustomerTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerTagActivity_ViewBinding(final CustomerTagActivity target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        viewAddr = Utils.findRequiredView(source, R.id.addr, "field 'addr' and method 'click'");
        target.addr = Utils.castView(viewAddr, R.id.addr, "field 'addr'", TextView.class);
        target.addrDetail = Utils.findRequiredViewAsType(source, R.id.addr_more, "field 'addrDetail'", EditText.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
        target.billCode = Utils.findRequiredViewAsType(source, R.id.billcode, "field 'billCode'", MyEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.brivitro.config.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        };
        viewAddr.setOnClickListener(click);
        viewLocation = Utils.findRequiredView(source, R.id.location_imv, "method 'click'");
        viewLocation.setOnClickListener(click);
        viewSubmit = Utils.findRequiredView(source, R.id.submit, "method 'click'");
        viewSubmit.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerTagActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.phone = null;
        target.addr = null;
        target.addrDetail = null;
        target.comment = null;
        target.billCode = null;
        target.recyclerView = null;

        viewAddr.setOnClickListener(null);
        viewAddr = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
