package com.brivitro.ztohand.main.mine.realperson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of RealPersonInfoActivity: the views it binds and its click handlers.
 */
public class RealPersonInfoActivity_ViewBinding implements Unbinder {
    private RealPersonInfoActivity target;

    private View viewbtnToRealPerson;

    @UiThread
    public RealPersonInfoActivity_ViewBinding(RealPersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealPersonInfoActivity_ViewBinding(final RealPersonInfoActivity target, View source) {
        this.target = target;

        target.rlUnRealPerson = Utils.findRequiredViewAsType(source, R.id.rlUnRealPerson, "field 'rlUnRealPerson'", View.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", View.class);
        target.tvReHit = Utils.findRequiredViewAsType(source, R.id.tvReHit, "field 'tvReHit'", TextView.class);
        target.btnToRealPerson = Utils.findRequiredViewAsType(source, R.id.btnToRealPerson, "field 'btnToRealPerson'", Button.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
        target.tvFaceRate = Utils.findRequiredViewAsType(source, R.id.tvFaceRate, "field 'tvFaceRate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        View viewbtnToRealPersonFound = Utils.findRequiredView(source, R.id.btnToRealPerson, "method 'onClick'");
        viewbtnToRealPerson = viewbtnToRealPersonFound;
        viewbtnToRealPersonFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealPersonInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlUnRealPerson = null;
        target.rlInfo = null;
        target.tvReHit = null;
        target.btnToRealPerson = null;
        target.tvName = null;
        target.tvCardNum = null;
        target.tvFaceRate = null;
        target.tvTime = null;
        viewbtnToRealPerson.setOnClickListener(null);
        viewbtnToRealPerson = null;
    }
}
