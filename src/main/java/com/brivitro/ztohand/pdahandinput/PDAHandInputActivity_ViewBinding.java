package com.brivitro.ztohand.pdahandinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivitro.base.ui.widget.CleanableEditText;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of PDAHandInputActivity (the views its @BindView names).
 */
public class PDAHandInputActivity_ViewBinding implements Unbinder {

    private PDAHandInputActivity target;

    @UiThread
    public PDAHandInputActivity_ViewBinding(PDAHandInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDAHandInputActivity_ViewBinding(PDAHandInputActivity target, View source) {
        this.target = target;
        target.edtBillCode = Utils.findRequiredViewAsType(source, R.id.edt_billCode, "field 'edtBillCode'", CleanableEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDAHandInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edtBillCode = null;
    }
}
