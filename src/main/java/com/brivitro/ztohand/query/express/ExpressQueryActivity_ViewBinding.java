package com.brivitro.ztohand.query.express;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of ExpressQueryActivity: the views it binds and its click handlers.
 */
public class ExpressQueryActivity_ViewBinding implements Unbinder {
    private ExpressQueryActivity target;

    private View view0;
    private View view1;

    @UiThread
    public ExpressQueryActivity_ViewBinding(ExpressQueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpressQueryActivity_ViewBinding(final ExpressQueryActivity target, View source) {
        this.target = target;

        target.edtWaybillNumber = Utils.findRequiredViewAsType(source, R.id.edt_waybillNumber, "field 'edtWaybillNumber'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
        target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
        view0 = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onClick'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpressQueryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtWaybillNumber = null;
        target.ivScan = null;
        target.lvHistory = null;
        target.ivDeleteHistory = null;
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
    }
}
