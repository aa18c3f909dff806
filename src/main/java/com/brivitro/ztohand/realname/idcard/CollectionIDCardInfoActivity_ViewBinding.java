package com.brivitro.ztohand.realname.idcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of CollectionIDCardInfoActivity: the NFC option's views and the two options'
 * clicks.
 */
public class CollectionIDCardInfoActivity_ViewBinding implements Unbinder {
    private CollectionIDCardInfoActivity target;
    private View nfcView;
    private View ocrView;

    @UiThread
    public CollectionIDCardInfoActivity_ViewBinding(CollectionIDCardInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionIDCardInfoActivity_ViewBinding(final CollectionIDCardInfoActivity target, View source) {
        this.target = target;
        target.imgNFC = Utils.findRequiredViewAsType(source, R.id.imgNFC, "field 'imgNFC'", ImageView.class);
        target.tvHintNFC = Utils.findRequiredViewAsType(source, R.id.tvHintNFC, "field 'tvHintNFC'", TextView.class);
        target.tvNFC = Utils.findRequiredViewAsType(source, R.id.tvNFC, "field 'tvNFC'", TextView.class);
        nfcView = Utils.findRequiredView(source, R.id.linearLayoutNFC, "method 'onViewClicked'");
        nfcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ocrView = Utils.findRequiredView(source, R.id.linearLayoutOCR, "method 'onViewClicked'");
        ocrView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionIDCardInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgNFC = null;
        target.tvHintNFC = null;
        target.tvNFC = null;
        nfcView.setOnClickListener(null);
        nfcView = null;
        ocrView.setOnClickListener(null);
        ocrView = null;
    }
}
