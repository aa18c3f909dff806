package com.brivitro.ztohand.delivery.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of NewDeliveryTaskFragment (and GroupDeliveryTaskFragment): the bottom bar
 * with select-all, the selected count and the operations switch.
 */
public class NewDeliveryTaskFragment_ViewBinding implements Unbinder {

    private NewDeliveryTaskFragment target;
    private View checkAllView;
    private View selectView;
    private View operateView;

    @UiThread
    public NewDeliveryTaskFragment_ViewBinding(final NewDeliveryTaskFragment target, View source) {
        this.target = target;
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom, "field 'bottom_rl'");
        View view = Utils.findRequiredView(source, R.id.imgCheckAll, "field 'imgCheckAll' and method 'onClick'");
        target.imgCheckAll = Utils.castView(view, R.id.imgCheckAll, "field 'imgCheckAll'", ImageView.class);
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectView, "field 'mSelectView' and method 'onClick'");
        target.mSelectView = Utils.castView(view, R.id.selectView, "field 'mSelectView'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.operateSelect, "field 'mOperateSelect' and method 'onCheckedOperate'");
        target.mOperateSelect = Utils.castView(view, R.id.operateSelect, "field 'mOperateSelect'", CheckBox.class);
        operateView = view;
        ((CompoundButton) view).setOnCheckedChangeListener((button, checked) -> target.onCheckedOperate(button, checked));
        target.rootRll = Utils.findRequiredView(source, R.id.rootRll, "field 'rootRll'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDeliveryTaskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bottom_rl = null;
        target.imgCheckAll = null;
        target.mSelectView = null;
        target.mOperateSelect = null;
        target.rootRll = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        ((CompoundButton) operateView).setOnCheckedChangeListener(null);
        operateView = null;
    }
}
