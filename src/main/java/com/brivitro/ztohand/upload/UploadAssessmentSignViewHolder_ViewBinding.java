package com.brivitro.ztohand.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of UploadAssessmentSignViewHolder: the bill code, the valuation and the signature.
 */
public class UploadAssessmentSignViewHolder_ViewBinding implements Unbinder {
    private UploadAssessmentSignViewHolder target;

    @UiThread
    public UploadAssessmentSignViewHolder_ViewBinding(UploadAssessmentSignViewHolder target, View source) {
        this.target = target;
        target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
        target.tvAssessmentValue = Utils.findRequiredViewAsType(source, R.id.tvAssessmentValue, "field 'tvAssessmentValue'", TextView.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadAssessmentSignViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvBillCode = null;
        target.tvAssessmentValue = null;
        target.ivSign = null;
    }
}
