package com.brivitro.ztohand.delivery.task.pendingdeliverydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of PendingDeliveryDetailActivity (the views and clicks its @BindView/@OnClick name).
 */
public class PendingDeliveryDetailActivity_ViewBinding implements Unbinder {

    private PendingDeliveryDetailActivity target;
    private View view_imgCallMobile;
    private View view_imgSendMessage;
    private View view_tvWaybill;
    private View view_tvProblemRegister;
    private View view_tvCustomTag;
    private View view_tv_send_request;
    private View view_tv_input_sign;
    private View view_tv_contactDetail;

    @UiThread
    public PendingDeliveryDetailActivity_ViewBinding(PendingDeliveryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PendingDeliveryDetailActivity_ViewBinding(final PendingDeliveryDetailActivity target, View source) {
        this.target = target;
        target.tvSendRequest = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_send_request, "field 'tvSendRequest'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvWaybill = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvWaybill, "field 'tvWaybill'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReceiverName, "field 'tvReceiverName'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReceiverPhone, "field 'tvReceiverPhone'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReceiverAddress, "field 'tvReceiverAddress'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvPayState = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvPayState, "field 'tvPayState'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvMoneyNumber = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvMoneyNumber, "field 'tvMoneyNumber'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvHeadRightFlag = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvHeadRightFlag, "field 'tvHeadRightFlag'", android.widget.TextView.class);
        target.llVas = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llVas, "field 'llVas'", android.widget.LinearLayout.class);
        target.userTag = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.recycler_customer_label, "field 'userTag'", androidx.recyclerview.widget.RecyclerView.class);
        target.linCustomerTag = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.linCustomerTag, "field 'linCustomerTag'", android.widget.LinearLayout.class);
        target.pairButton = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.pairButton, "field 'pairButton'", com.brivitro.ui.button.PairButtonV1.class);
        target.tvArrivePayState = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvArrivePayState, "field 'tvArrivePayState'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvArrivePay = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvArrivePay, "field 'tvArrivePay'", androidx.appcompat.widget.AppCompatTextView.class);
        target.llArrivePay = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llArrivePay, "field 'llArrivePay'", android.widget.LinearLayout.class);
        target.llCod = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.llCod, "field 'llCod'", android.widget.LinearLayout.class);
        target.tvInputSign = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_input_sign, "field 'tvInputSign'", android.widget.TextView.class);
        target.llContactResult = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_contactResult, "field 'llContactResult'", android.widget.LinearLayout.class);
        target.tvContactResult = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_contactResult, "field 'tvContactResult'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvContactDetail = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_contactDetail, "field 'tvContactDetail'", androidx.appcompat.widget.AppCompatTextView.class);
        view_imgCallMobile = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.imgCallMobile, "method 'onViewClicked'");
        view_imgCallMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_imgSendMessage = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.imgSendMessage, "method 'onViewClicked'");
        view_imgSendMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tvWaybill = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvWaybill, "method 'onViewClicked'");
        view_tvWaybill.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tvProblemRegister = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvProblemRegister, "method 'onViewClicked'");
        view_tvProblemRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tvCustomTag = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvCustomTag, "method 'onViewClicked'");
        view_tvCustomTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tv_send_request = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_send_request, "method 'onViewClicked'");
        view_tv_send_request.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tv_input_sign = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_input_sign, "method 'onViewClicked'");
        view_tv_input_sign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tv_contactDetail = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_contactDetail, "method 'onViewClicked'");
        view_tv_contactDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingDeliveryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSendRequest = null;
        target.tvWaybill = null;
        target.tvReceiverName = null;
        target.tvReceiverPhone = null;
        target.tvReceiverAddress = null;
        target.tvPayState = null;
        target.tvMoneyNumber = null;
        target.tvHeadRightFlag = null;
        target.llVas = null;
        target.userTag = null;
        target.linCustomerTag = null;
        target.pairButton = null;
        target.tvArrivePayState = null;
        target.tvArrivePay = null;
        target.llArrivePay = null;
        target.llCod = null;
        target.tvInputSign = null;
        target.llContactResult = null;
        target.tvContactResult = null;
        target.tvContactDetail = null;
        view_imgCallMobile.setOnClickListener(null);
        view_imgCallMobile = null;
        view_imgSendMessage.setOnClickListener(null);
        view_imgSendMessage = null;
        view_tvWaybill.setOnClickListener(null);
        view_tvWaybill = null;
        view_tvProblemRegister.setOnClickListener(null);
        view_tvProblemRegister = null;
        view_tvCustomTag.setOnClickListener(null);
        view_tvCustomTag = null;
        view_tv_send_request.setOnClickListener(null);
        view_tv_send_request = null;
        view_tv_input_sign.setOnClickListener(null);
        view_tv_input_sign = null;
        view_tv_contactDetail.setOnClickListener(null);
        view_tv_contactDetail = null;
    }
}
