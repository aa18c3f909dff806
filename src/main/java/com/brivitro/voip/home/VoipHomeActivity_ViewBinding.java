package com.brivitro.voip.home;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views and listeners that VoipHomeActivity declares with ButterKnife annotations.
 */
public class VoipHomeActivity_ViewBinding implements Unbinder {
    private VoipHomeActivity target;
    private View viewtv_title_right_menu;
    private View viewframe_title_back;
    private View viewtvVolteBg;

    @UiThread
    public VoipHomeActivity_ViewBinding(VoipHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoipHomeActivity_ViewBinding(final VoipHomeActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitleRightMenu = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tv_title_right_menu, "field 'tvTitleRightMenu'", TextView.class);
        target.tabVoipTitle = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tab_voip_title, "field 'tabVoipTitle'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.viewNewInstruct = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.viewNewInstruct, "field 'viewNewInstruct'", View.class);
        target.tvVolteBg = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvVolteBg, "field 'tvVolteBg'", TextView.class);
        target.imgVolteIcon = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.img_volte_icon, "field 'imgVolteIcon'", ImageView.class);
        target.tvVolteText = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tv_volte_text, "field 'tvVolteText'", TextView.class);
        target.tvVolteOpen = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tv_volte_open, "field 'tvVolteOpen'", TextView.class);
        view = Utils.findRequiredView(source, com.brivitro.voip.R.id.tv_title_right_menu, "method 'onViewClicked'");
        viewtv_title_right_menu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brivitro.voip.R.id.frame_title_back, "method 'onViewClicked'");
        viewframe_title_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brivitro.voip.R.id.tvVolteBg, "method 'onViewClicked'");
        viewtvVolteBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoipHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitleRightMenu = null;
        target.tabVoipTitle = null;
        target.viewPager = null;
        target.viewNewInstruct = null;
        target.tvVolteBg = null;
        target.imgVolteIcon = null;
        target.tvVolteText = null;
        target.tvVolteOpen = null;
        viewtv_title_right_menu.setOnClickListener(null);
        viewframe_title_back.setOnClickListener(null);
        viewtvVolteBg.setOnClickListener(null);
        viewtv_title_right_menu = null;
        viewframe_title_back = null;
        viewtvVolteBg = null;
    }
}
