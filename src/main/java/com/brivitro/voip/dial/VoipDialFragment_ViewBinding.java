package com.brivitro.voip.dial;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.brivitro.base.ui.widget.CleanableEditText;
import com.brivitro.voip.view.NumberVoiceKeyBoard;
import com.brivitro.voip.view.VoipBalanceLayout;

/**
 * Binds the views and listeners that VoipDialFragment declares with ButterKnife annotations.
 */
public class VoipDialFragment_ViewBinding implements Unbinder {
    private VoipDialFragment target;
    private View viewimgScan;
    private View viewtvCancel;
    private View viewvoipContainer;

    @UiThread
    public VoipDialFragment_ViewBinding(final VoipDialFragment target, View source) {
        this.target = target;
        View view;
        target.associateRecycler = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.associate_recycler, "field 'associateRecycler'", RecyclerView.class);
        target.conAssociate = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.voipContainer, "field 'conAssociate'", ConstraintLayout.class);
        target.numberVoiceKeyBoard = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.numberVoiceKeyboard, "field 'numberVoiceKeyBoard'", NumberVoiceKeyBoard.class);
        target.etPhone = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.etPhone, "field 'etPhone'", CleanableEditText.class);
        target.tvBillCode = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
        target.tvVoipDialDetail = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvVoipDialDetail, "field 'tvVoipDialDetail'", TextView.class);
        target.voipBalanceLayout = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.voipBalanceLayout, "field 'voipBalanceLayout'", VoipBalanceLayout.class);
        view = Utils.findRequiredView(source, com.brivitro.voip.R.id.imgScan, "method 'onViewClicked'");
        viewimgScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brivitro.voip.R.id.tvCancel, "method 'onViewClicked'");
        viewtvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brivitro.voip.R.id.voipContainer, "method 'onViewClicked'");
        viewvoipContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoipDialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.associateRecycler = null;
        target.conAssociate = null;
        target.numberVoiceKeyBoard = null;
        target.etPhone = null;
        target.tvBillCode = null;
        target.tvVoipDialDetail = null;
        target.voipBalanceLayout = null;
        viewimgScan.setOnClickListener(null);
        viewtvCancel.setOnClickListener(null);
        viewvoipContainer.setOnClickListener(null);
        viewimgScan = null;
        viewtvCancel = null;
        viewvoipContainer = null;
    }
}
