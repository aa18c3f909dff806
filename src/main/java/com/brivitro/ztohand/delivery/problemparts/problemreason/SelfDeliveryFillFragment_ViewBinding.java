package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of SelfDeliveryFillFragment (the views and clicks its @BindView/@OnClick name).
 */
public class SelfDeliveryFillFragment_ViewBinding implements Unbinder {

    private SelfDeliveryFillFragment target;
    private View[] clicked;

    @UiThread
    public SelfDeliveryFillFragment_ViewBinding(final SelfDeliveryFillFragment target, View source) {
        this.target = target;
        target.rlSelfDeliveryRoot = Utils.findRequiredView(source, R.id.rlSelfDeliveryRoot, "field 'rlSelfDeliveryRoot'");
        target.tvToSelect = Utils.findRequiredViewAsType(source, R.id.tvToSelect, "field 'tvToSelect'", TextView.class);
        target.tvTopHit = Utils.findRequiredViewAsType(source, R.id.tvTopHit, "field 'tvTopHit'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.tvTimeHit = Utils.findRequiredViewAsType(source, R.id.tvTimeHit, "field 'tvTimeHit'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvPhoneHit = Utils.findRequiredViewAsType(source, R.id.tvPhoneHit, "field 'tvPhoneHit'", TextView.class);
        target.tvPhoneCount = Utils.findRequiredViewAsType(source, R.id.tvPhoneCount, "field 'tvPhoneCount'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.tvReplyHit = Utils.findRequiredViewAsType(source, R.id.tvReplyHit, "field 'tvReplyHit'", TextView.class);
        target.ckSetDefault = Utils.findRequiredViewAsType(source, R.id.ckSetDefault, "field 'ckSetDefault'", CheckedTextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        clicked = new View[]{target.tvToSelect, target.tvTime, target.ckSetDefault, target.tvOk};
        for (View view : clicked) {
            view.setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfDeliveryFillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        for (View view : clicked) {
            view.setOnClickListener(null);
        }
        clicked = null;
        target.rlSelfDeliveryRoot = null;
        target.tvToSelect = null;
        target.tvTopHit = null;
        target.tvCount = null;
        target.etAddress = null;
        target.tvTimeHit = null;
        target.tvTime = null;
        target.tvPhoneHit = null;
        target.tvPhoneCount = null;
        target.etPhone = null;
        target.tvReplyHit = null;
        target.ckSetDefault = null;
        target.tvOk = null;
    }
}
