package com.brivitro.ztohand.ui.scanner.unrippedsign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of UnRippedSignOperateFragment (the views and the click its @BindView/@OnClick name).
 */
public class UnRippedSignOperateFragment_ViewBinding implements Unbinder {

    private UnRippedSignOperateFragment target;
    private View view_llSigner;

    @UiThread
    public UnRippedSignOperateFragment_ViewBinding(final UnRippedSignOperateFragment target, View source) {
        this.target = target;
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tvTitleCenter, "field 'tvTitleCenter'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.llSigner, "field 'llSigner' and method 'OnClick'");
        target.llSigner = Utils.castView(view, R.id.llSigner, "field 'llSigner'", LinearLayout.class);
        view_llSigner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnRippedSignOperateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitleLeft = null;
        target.tvTitleCenter = null;
        target.tvReceiver = null;
        target.llSigner = null;
        target.recyclerView = null;
        target.rlBottom = null;
        target.ivTop = null;
        target.tvError = null;
        view_llSigner.setOnClickListener(null);
        view_llSigner = null;
    }
}
