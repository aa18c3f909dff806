package com.brivitro.ztohand.smartwrite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that SmartWriteActivity declares with ButterKnife annotations.
 */
public class SmartWriteActivity_ViewBinding implements Unbinder {

    private SmartWriteActivity target;
    private View viewToolbarRight;
    private View viewImgMicrophone;
    private View viewBtnSubmit;
    private View viewTvClear;

    @UiThread
    public SmartWriteActivity_ViewBinding(SmartWriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartWriteActivity_ViewBinding(final SmartWriteActivity target, View source) {
        this.target = target;
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
        target.etAddressContent = Utils.findRequiredViewAsType(source, R.id.etAddressContent, "field 'etAddressContent'", EditText.class);
        viewBtnSubmit = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(viewBtnSubmit, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit.setOnClickListener(click);
        viewTvClear = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(viewTvClear, R.id.tvClear, "field 'tvClear'", TextView.class);
        viewTvClear.setOnClickListener(click);
        target.mToolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'mTitle'", TextView.class);
        viewToolbarRight = Utils.findRequiredView(source, com.brivitro.ui.R.id.toolbar_right, "field 'mTitleRight' and method 'onViewClicked'");
        target.mTitleRight = Utils.castView(viewToolbarRight, com.brivitro.ui.R.id.toolbar_right, "field 'mTitleRight'", TextView.class);
        viewToolbarRight.setOnClickListener(click);
        viewImgMicrophone = Utils.findRequiredView(source, R.id.imgMicrophone, "method 'onViewClicked'");
        viewImgMicrophone.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartWriteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgThumbnail = null;
        target.etAddressContent = null;
        target.btnSubmit = null;
        target.tvClear = null;
        target.mToolbar = null;
        target.mTitle = null;
        target.mTitleRight = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvClear.setOnClickListener(null);
        viewTvClear = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
        viewImgMicrophone.setOnClickListener(null);
        viewImgMicrophone = null;
    }
}
