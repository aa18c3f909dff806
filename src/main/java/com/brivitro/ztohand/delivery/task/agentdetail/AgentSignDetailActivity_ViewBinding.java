package com.brivitro.ztohand.delivery.task.agentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of AgentSignDetailActivity (the views and clicks its @BindView/@OnClick name).
 */
public class AgentSignDetailActivity_ViewBinding implements Unbinder {

    private AgentSignDetailActivity target;
    private View view_sendMessage;
    private View view_callMobile;
    private View view_sign;
    private View view_lookAllTrace;

    @UiThread
    public AgentSignDetailActivity_ViewBinding(AgentSignDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentSignDetailActivity_ViewBinding(final AgentSignDetailActivity target, View source) {
        this.target = target;
        target.line1 = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.line1, "field 'line1'", android.view.View.class);
        target.mWaybill = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.waybill, "field 'mWaybill'", android.widget.TextView.class);
        target.mReceiverName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.receiverName, "field 'mReceiverName'", android.widget.TextView.class);
        target.mReceiverMobile = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.receiverMobile, "field 'mReceiverMobile'", android.widget.TextView.class);
        target.mReceiverAddress = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.receiverAddress, "field 'mReceiverAddress'", android.widget.TextView.class);
        target.llAgentName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llAgentName, "field 'llAgentName'", android.widget.LinearLayout.class);
        target.llAgentAddr = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llAgentAddr, "field 'llAgentAddr'", android.widget.LinearLayout.class);
        target.llAgentBrand = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llAgentBrand, "field 'llAgentBrand'", android.widget.LinearLayout.class);
        target.tvAgentNameHint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvAgentNameHint, "field 'tvAgentNameHint'", android.widget.TextView.class);
        target.tvAgentAddrHint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvAgentAddrHint, "field 'tvAgentAddrHint'", android.widget.TextView.class);
        target.tvAgentBrandHit = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvAgentBrandHit, "field 'tvAgentBrandHit'", android.widget.TextView.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvAgentName, "field 'tvAgentName'", android.widget.TextView.class);
        target.mStatusTrace = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.statusTrace, "field 'mStatusTrace'", android.widget.TextView.class);
        target.tvAgentAddr = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvAgentAddr, "field 'tvAgentAddr'", android.widget.TextView.class);
        target.tvAgentBrand = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvAgentBrand, "field 'tvAgentBrand'", android.widget.TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.sign, "field 'sign'", android.widget.Button.class);
        view_sendMessage = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.sendMessage, "method 'sendMessage'");
        view_sendMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        view_callMobile = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.callMobile, "method 'callMobile'");
        view_callMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callMobile();
            }
        });
        view_sign = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.sign, "method 'sign'");
        view_sign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sign();
            }
        });
        view_lookAllTrace = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.lookAllTrace, "method 'lookAllTrace'");
        view_lookAllTrace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookAllTrace();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentSignDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.line1 = null;
        target.mWaybill = null;
        target.mReceiverName = null;
        target.mReceiverMobile = null;
        target.mReceiverAddress = null;
        target.llAgentName = null;
        target.llAgentAddr = null;
        target.llAgentBrand = null;
        target.tvAgentNameHint = null;
        target.tvAgentAddrHint = null;
        target.tvAgentBrandHit = null;
        target.tvAgentName = null;
        target.mStatusTrace = null;
        target.tvAgentAddr = null;
        target.tvAgentBrand = null;
        target.sign = null;
        view_sendMessage.setOnClickListener(null);
        view_sendMessage = null;
        view_callMobile.setOnClickListener(null);
        view_callMobile = null;
        view_sign.setOnClickListener(null);
        view_sign = null;
        view_lookAllTrace.setOnClickListener(null);
        view_lookAllTrace = null;
    }
}
