package com.brivitro.ztohand.smssend;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brivitro.base.ui.view.HorizontalViewPager;
import com.brivitro.ztohand.ui.widget.MsgBalanceLayout;
import com.brivitro.ztohand.ui.widget.VerticalSwipeRefreshLayout;

/**
 * Binds the views and listeners that SendMsgHomeActivity declares with ButterKnife annotations.
 */
public class SendMsgHomeActivity_ViewBinding implements Unbinder {
    private SendMsgHomeActivity target;

    @UiThread
    public SendMsgHomeActivity_ViewBinding(SendMsgHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMsgHomeActivity_ViewBinding(final SendMsgHomeActivity target, View source) {
        this.target = target;
        View view;
        target.sendMsgHomeRefresh = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.send_msg_home_refresh, "field 'sendMsgHomeRefresh'", VerticalSwipeRefreshLayout.class);
        target.msgBalanceLayout = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.msgBalanceLayout, "field 'msgBalanceLayout'", MsgBalanceLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.tabMsgHome = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tab_msg_home, "field 'tabMsgHome'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.brivitro.config.R.id.viewPager, "field 'viewPager'", HorizontalViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMsgHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.sendMsgHomeRefresh = null;
        target.msgBalanceLayout = null;
        target.appBarLayout = null;
        target.tabMsgHome = null;
        target.viewPager = null;
    }
}
