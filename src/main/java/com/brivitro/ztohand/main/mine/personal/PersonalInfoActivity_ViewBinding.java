package com.brivitro.ztohand.main.mine.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.brivitro.ui.R;

/**
 * ButterKnife binding of PersonalInfoActivity: the views it binds and its click handlers.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    private View viewllServicePoints;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.item_personalInfo_text_name, "field 'tvName'", TextView.class);
        target.tvEmpCode = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.item_personalInfo_text_empCode, "field 'tvEmpCode'", TextView.class);
        target.tvMoible = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.item_personalInfo_text_moible, "field 'tvMoible'", TextView.class);
        target.tvSnCode = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.item_personalInfo_text_snCode, "field 'tvSnCode'", TextView.class);
        target.tvRealState = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.item_personalInfo_text_realState, "field 'tvRealState'", TextView.class);
        target.tvServicePoints = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvServicePoints, "field 'tvServicePoints'", TextView.class);
        View viewllServicePointsFound = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.llServicePoints, "method 'onClick'");
        viewllServicePoints = viewllServicePointsFound;
        viewllServicePointsFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar_title = null;
        target.toolbar = null;
        target.tvName = null;
        target.tvEmpCode = null;
        target.tvMoible = null;
        target.tvSnCode = null;
        target.tvRealState = null;
        target.tvServicePoints = null;
        viewllServicePoints.setOnClickListener(null);
        viewllServicePoints = null;
    }
}
