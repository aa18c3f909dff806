package com.brivitro.ztohand.pickup.collection.printresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that PrintResultActivity declares with ButterKnife annotations.
 */
public class PrintResultActivity_ViewBinding implements Unbinder {

    private PrintResultActivity target;
    private View view_tvFinish;
    private View view_tvReprint;
    private View view_tvToCoupon;
    private View view_tvToHome;
    private View view_tvToPayOnline;
    private View view_tvToPrintMore;
    private View view_tvToPrintSendCouplet;
    private View view_tvToRealNameSend;
    private View view_tvToReceiveRegister;
    private View view_tvToShare;

    @UiThread
    public PrintResultActivity_ViewBinding(PrintResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintResultActivity_ViewBinding(final PrintResultActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.tvOkHit = Utils.findRequiredViewAsType(source, R.id.tvOkHit, "field 'tvOkHit'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
        target.llAddValues = Utils.findRequiredViewAsType(source, R.id.llAddValues, "field 'llAddValues'", ViewGroup.class);
        target.tvToPayOnlineParent = Utils.findRequiredViewAsType(source, R.id.tvToPayOnline_parent_id, "field 'tvToPayOnlineParent'", RelativeLayout.class);
        View view_tvFinish = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'click'");
        target.tvFinish = Utils.castView(view_tvFinish, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        this.view_tvFinish = view_tvFinish;
        view_tvFinish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvReprint = Utils.findRequiredView(source, R.id.tvReprint, "field 'tvReprint' and method 'click'");
        target.tvReprint = Utils.castView(view_tvReprint, R.id.tvReprint, "field 'tvReprint'", TextView.class);
        this.view_tvReprint = view_tvReprint;
        view_tvReprint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToCoupon = Utils.findRequiredView(source, R.id.tvToCoupon, "field 'tvToCoupon' and method 'click'");
        target.tvToCoupon = Utils.castView(view_tvToCoupon, R.id.tvToCoupon, "field 'tvToCoupon'", TextView.class);
        this.view_tvToCoupon = view_tvToCoupon;
        view_tvToCoupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToHome = Utils.findRequiredView(source, R.id.tvToHome, "field 'tvToHome' and method 'click'");
        target.tvToHome = Utils.castView(view_tvToHome, R.id.tvToHome, "field 'tvToHome'", TextView.class);
        this.view_tvToHome = view_tvToHome;
        view_tvToHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToPayOnline = Utils.findRequiredView(source, R.id.tvToPayOnline, "field 'tvToPayOnline' and method 'click'");
        target.tvToPayOnline = Utils.castView(view_tvToPayOnline, R.id.tvToPayOnline, "field 'tvToPayOnline'", TextView.class);
        this.view_tvToPayOnline = view_tvToPayOnline;
        view_tvToPayOnline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToPrintMore = Utils.findRequiredView(source, R.id.tvToPrintMore, "method 'click'");
        this.view_tvToPrintMore = view_tvToPrintMore;
        view_tvToPrintMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToPrintSendCouplet = Utils.findRequiredView(source, R.id.tvToPrintSendCouplet, "field 'tvToPrintSendCouplet' and method 'click'");
        target.tvToPrintSendCouplet = Utils.castView(view_tvToPrintSendCouplet, R.id.tvToPrintSendCouplet, "field 'tvToPrintSendCouplet'", TextView.class);
        this.view_tvToPrintSendCouplet = view_tvToPrintSendCouplet;
        view_tvToPrintSendCouplet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToRealNameSend = Utils.findRequiredView(source, R.id.tvToRealNameSend, "field 'tvToRealNameSend' and method 'click'");
        target.tvToRealNameSend = Utils.castView(view_tvToRealNameSend, R.id.tvToRealNameSend, "field 'tvToRealNameSend'", TextView.class);
        this.view_tvToRealNameSend = view_tvToRealNameSend;
        view_tvToRealNameSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToReceiveRegister = Utils.findRequiredView(source, R.id.tvToReceiveRegister, "field 'tvToReceiveRegister' and method 'click'");
        target.tvToReceiveRegister = Utils.castView(view_tvToReceiveRegister, R.id.tvToReceiveRegister, "field 'tvToReceiveRegister'", TextView.class);
        this.view_tvToReceiveRegister = view_tvToReceiveRegister;
        view_tvToReceiveRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvToShare = Utils.findRequiredView(source, R.id.tvToShare, "method 'click'");
        this.view_tvToShare = view_tvToShare;
        view_tvToShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
        target.tvOkHit = null;
        target.tvRealName = null;
        target.tvBillCode = null;
        target.llAddValues = null;
        target.tvFinish = null;
        target.tvReprint = null;
        target.tvToRealNameSend = null;
        target.tvToPayOnline = null;
        target.tvToPayOnlineParent = null;
        target.tvToHome = null;
        target.tvToCoupon = null;
        target.tvToPrintSendCouplet = null;
        target.tvToReceiveRegister = null;
        view_tvFinish.setOnClickListener(null);
        view_tvFinish = null;
        view_tvReprint.setOnClickListener(null);
        view_tvReprint = null;
        view_tvToCoupon.setOnClickListener(null);
        view_tvToCoupon = null;
        view_tvToHome.setOnClickListener(null);
        view_tvToHome = null;
        view_tvToPayOnline.setOnClickListener(null);
        view_tvToPayOnline = null;
        view_tvToPrintMore.setOnClickListener(null);
        view_tvToPrintMore = null;
        view_tvToPrintSendCouplet.setOnClickListener(null);
        view_tvToPrintSendCouplet = null;
        view_tvToRealNameSend.setOnClickListener(null);
        view_tvToRealNameSend = null;
        view_tvToReceiveRegister.setOnClickListener(null);
        view_tvToReceiveRegister = null;
        view_tvToShare.setOnClickListener(null);
        view_tvToShare = null;
    }
}
