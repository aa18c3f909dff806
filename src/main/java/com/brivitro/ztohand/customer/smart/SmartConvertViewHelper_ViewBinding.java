package com.brivitro.ztohand.customer.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that SmartConvertViewHelper declares with ButterKnife annotations.
 */
public class SmartConvertViewHelper_ViewBinding implements Unbinder {

    private SmartConvertViewHelper target;
    private View view_frame_microphone;
    private View view_ivDiscern;
    private View view_tvClear;
    private View view_tvConvert;
    private View view_tvDiscern;

    @UiThread
    public SmartConvertViewHelper_ViewBinding(final SmartConvertViewHelper target, View source) {
        this.target = target;

        target.editSmartConvert = Utils.findRequiredViewAsType(source, R.id.editSmartConvert, "field 'editSmartConvert'", EditText.class);
        View view_frame_microphone = Utils.findRequiredView(source, R.id.frame_microphone, "method 'onClick'");
        this.view_frame_microphone = view_frame_microphone;
        view_frame_microphone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_ivDiscern = Utils.findRequiredView(source, R.id.ivDiscern, "method 'onClick'");
        this.view_ivDiscern = view_ivDiscern;
        view_ivDiscern.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvClear = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view_tvClear, R.id.tvClear, "field 'tvClear'", TextView.class);
        this.view_tvClear = view_tvClear;
        view_tvClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvConvert = Utils.findRequiredView(source, R.id.tvConvert, "field 'tvConvert' and method 'onClick'");
        target.tvConvert = Utils.castView(view_tvConvert, R.id.tvConvert, "field 'tvConvert'", TextView.class);
        this.view_tvConvert = view_tvConvert;
        view_tvConvert.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvDiscern = Utils.findRequiredView(source, R.id.tvDiscern, "method 'onClick'");
        this.view_tvDiscern = view_tvDiscern;
        view_tvDiscern.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartConvertViewHelper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvClear = null;
        target.tvConvert = null;
        target.editSmartConvert = null;
        view_frame_microphone.setOnClickListener(null);
        view_frame_microphone = null;
        view_ivDiscern.setOnClickListener(null);
        view_ivDiscern = null;
        view_tvClear.setOnClickListener(null);
        view_tvClear = null;
        view_tvConvert.setOnClickListener(null);
        view_tvConvert = null;
        view_tvDiscern.setOnClickListener(null);
        view_tvDiscern = null;
    }
}
