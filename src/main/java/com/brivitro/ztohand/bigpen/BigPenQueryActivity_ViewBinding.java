package com.brivitro.ztohand.bigpen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of BigPenQueryActivity: the views it binds and its click handlers.
 */
public class BigPenQueryActivity_ViewBinding implements Unbinder {
    private BigPenQueryActivity target;

    private View view0;
    private View view1;
    private View view2;
    private View view3;

    @UiThread
    public BigPenQueryActivity_ViewBinding(BigPenQueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BigPenQueryActivity_ViewBinding(final BigPenQueryActivity target, View source) {
        this.target = target;

        target.tvSpringPromissHit = Utils.findRequiredViewAsType(source, R.id.tvSpringPromissHit, "field 'tvSpringPromissHit'", TextView.class);
        target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", TextView.class);
        target.edt_destinationAddress = Utils.findRequiredViewAsType(source, R.id.edt_destinationAddress, "field 'edt_destinationAddress'", EditText.class);
        target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'edtWeight'", EditText.class);
        target.tv_focus_package_address = Utils.findRequiredViewAsType(source, R.id.tv_focus_package_address, "field 'tv_focus_package_address'", TextView.class);
        target.tvBigPen = Utils.findRequiredViewAsType(source, R.id.tv_bigPen, "field 'tvBigPen'", TextView.class);
        target.tvSystemOffer = Utils.findRequiredViewAsType(source, R.id.tv_system_offer, "field 'tvSystemOffer'", TextView.class);
        target.tvEstimateTime = Utils.findRequiredViewAsType(source, R.id.tv_estimateTime, "field 'tvEstimateTime'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_Location, "field 'tvLocation'", TextView.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_Location, "field 'ivLocation'", ImageView.class);
        target.layDestination = Utils.findRequiredViewAsType(source, R.id.lay_destination, "field 'layDestination'", LinearLayout.class);
        view0 = Utils.findRequiredView(source, R.id.tv_Location, "method 'onClick'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.iv_Location, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.lay_destination, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BigPenQueryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSpringPromissHit = null;
        target.btnQuery = null;
        target.edt_destinationAddress = null;
        target.edtWeight = null;
        target.tv_focus_package_address = null;
        target.tvBigPen = null;
        target.tvSystemOffer = null;
        target.tvEstimateTime = null;
        target.tvLocation = null;
        target.tvDestination = null;
        target.ivLocation = null;
        target.layDestination = null;
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
