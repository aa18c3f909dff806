package com.brivitro.phoneocr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivitro.framework.mixscan.ScannerView;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of OcrMixScannerActivity (the views and clicks its @BindView/@OnClick name).
 */
public class OcrMixScannerActivity_ViewBinding implements Unbinder {

    private OcrMixScannerActivity target;
    private View view_ivBack;
    private View view_ivFlash;
    private View view_tvOk;

    @UiThread
    public OcrMixScannerActivity_ViewBinding(OcrMixScannerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OcrMixScannerActivity_ViewBinding(final OcrMixScannerActivity target, View source) {
        this.target = target;
        target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", ScannerView.class);
        View view = Utils.findRequiredView(source, R.id.ivFlash, "field 'ivFlash' and method 'onClick'");
        target.ivFlash = Utils.castView(view, R.id.ivFlash, "field 'ivFlash'", ImageView.class);
        view_ivFlash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvScanHit = Utils.findRequiredViewAsType(source, R.id.tvScanHit, "field 'tvScanHit'", TextView.class);
        target.rvBillCode = Utils.findRequiredViewAsType(source, R.id.rvBillCode, "field 'rvBillCode'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        view_tvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        view_ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OcrMixScannerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.scannerView = null;
        target.ivFlash = null;
        target.tvScanHit = null;
        target.rvBillCode = null;
        target.tvOk = null;
        view_ivBack.setOnClickListener(null);
        view_ivBack = null;
        view_ivFlash.setOnClickListener(null);
        view_ivFlash = null;
        view_tvOk.setOnClickListener(null);
        view_tvOk = null;
    }
}
