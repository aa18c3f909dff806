package com.brivitro.ztohand.pickup.collection.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivitro.voip.R;

/**
 * Binds the views and click handlers that SelectImageDialogFragment declares with ButterKnife annotations.
 */
public class SelectImageDialogFragment_ViewBinding implements Unbinder {

    private SelectImageDialogFragment target;
    private View view_tvCancel;
    private View view_tvAlbum;
    private View view_tvCamera;

    @UiThread
    public SelectImageDialogFragment_ViewBinding(final SelectImageDialogFragment target, View source) {
        this.target = target;

        View view_tvCancel = Utils.findRequiredView(source, com.brivitro.config.R.id.tvCancel, "method 'onViewClicked'");
        this.view_tvCancel = view_tvCancel;
        view_tvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvAlbum = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvAlbum, "method 'onViewClicked'");
        this.view_tvAlbum = view_tvAlbum;
        view_tvAlbum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvCamera = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvCamera, "method 'onViewClicked'");
        this.view_tvCamera = view_tvCamera;
        view_tvCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        view_tvCancel.setOnClickListener(null);
        view_tvCancel = null;
        view_tvAlbum.setOnClickListener(null);
        view_tvAlbum = null;
        view_tvCamera.setOnClickListener(null);
        view_tvCamera = null;
    }
}
