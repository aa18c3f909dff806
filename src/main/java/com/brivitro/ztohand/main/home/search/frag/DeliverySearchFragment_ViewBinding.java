package com.brivitro.ztohand.main.home.search.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of DeliverySearchFragment: the views it binds and its click handlers.
 */
public class DeliverySearchFragment_ViewBinding implements Unbinder {
    private DeliverySearchFragment target;

    private View viewcallMobile;
    private View viewsendMessage;
    private View viewcl_search_delivery;
    private View viewcl_search_sender;
    private View viewsender_sendMessage;
    private View viewsender_callMobile;

    @UiThread
    public DeliverySearchFragment_ViewBinding(final DeliverySearchFragment target, View source) {
        this.target = target;

        target.iReceiverName = Utils.findRequiredViewAsType(source, R.id.name, "field 'iReceiverName'", TextView.class);
        target.iReceiverMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'iReceiverMobile'", TextView.class);
        target.iReceiverAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'iReceiverAddress'", TextView.class);
        target.callMobile = Utils.findRequiredViewAsType(source, R.id.callMobile, "field 'callMobile'", ImageView.class);
        target.iWaybill = Utils.findRequiredViewAsType(source, R.id.waybill, "field 'iWaybill'", TextView.class);
        target.sendMessage = Utils.findRequiredViewAsType(source, R.id.sendMessage, "field 'sendMessage'", ImageView.class);
        target.cl_search_delivery = Utils.findRequiredViewAsType(source, R.id.cl_search_delivery, "field 'cl_search_delivery'", ConstraintLayout.class);
        target.tvHeadLeftFlag = Utils.findRequiredViewAsType(source, R.id.tvHeadLeftFlag, "field 'tvHeadLeftFlag'", TextView.class);
        target.linSpecialService = Utils.findRequiredViewAsType(source, R.id.linSpecialService, "field 'linSpecialService'", LinearLayout.class);
        target.tv_send_request = Utils.findRequiredViewAsType(source, R.id.tv_send_request, "field 'tv_send_request'", TextView.class);
        target.cl_search_sender = Utils.findRequiredViewAsType(source, R.id.cl_search_sender, "field 'cl_search_sender'", ConstraintLayout.class);
        target.sender_name = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'sender_name'", TextView.class);
        target.sender_mobile = Utils.findRequiredViewAsType(source, R.id.sender_mobile, "field 'sender_mobile'", TextView.class);
        target.sender_address = Utils.findRequiredViewAsType(source, R.id.sender_address, "field 'sender_address'", TextView.class);
        target.sender_waybill = Utils.findRequiredViewAsType(source, R.id.sender_waybill, "field 'sender_waybill'", TextView.class);
        View viewcallMobileFound = Utils.findRequiredView(source, R.id.callMobile, "method 'onClick'");
        viewcallMobile = viewcallMobileFound;
        viewcallMobileFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewsendMessageFound = Utils.findRequiredView(source, R.id.sendMessage, "method 'onClick'");
        viewsendMessage = viewsendMessageFound;
        viewsendMessageFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewcl_search_deliveryFound = Utils.findRequiredView(source, R.id.cl_search_delivery, "method 'onClick'");
        viewcl_search_delivery = viewcl_search_deliveryFound;
        viewcl_search_deliveryFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewcl_search_senderFound = Utils.findRequiredView(source, R.id.cl_search_sender, "method 'onClick'");
        viewcl_search_sender = viewcl_search_senderFound;
        viewcl_search_senderFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewsender_sendMessageFound = Utils.findRequiredView(source, R.id.sender_sendMessage, "method 'onClick'");
        viewsender_sendMessage = viewsender_sendMessageFound;
        viewsender_sendMessageFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewsender_callMobileFound = Utils.findRequiredView(source, R.id.sender_callMobile, "method 'onClick'");
        viewsender_callMobile = viewsender_callMobileFound;
        viewsender_callMobileFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliverySearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iReceiverName = null;
        target.iReceiverMobile = null;
        target.iReceiverAddress = null;
        target.callMobile = null;
        target.iWaybill = null;
        target.sendMessage = null;
        target.cl_search_delivery = null;
        target.tvHeadLeftFlag = null;
        target.linSpecialService = null;
        target.tv_send_request = null;
        target.cl_search_sender = null;
        target.sender_name = null;
        target.sender_mobile = null;
        target.sender_address = null;
        target.sender_waybill = null;
        viewcallMobile.setOnClickListener(null);
        viewcallMobile = null;
        viewsendMessage.setOnClickListener(null);
        viewsendMessage = null;
        viewcl_search_delivery.setOnClickListener(null);
        viewcl_search_delivery = null;
        viewcl_search_sender.setOnClickListener(null);
        viewcl_search_sender = null;
        viewsender_sendMessage.setOnClickListener(null);
        viewsender_sendMessage = null;
        viewsender_callMobile.setOnClickListener(null);
        viewsender_callMobile = null;
    }
}
