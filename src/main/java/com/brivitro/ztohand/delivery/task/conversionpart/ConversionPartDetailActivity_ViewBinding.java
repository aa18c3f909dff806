package com.brivitro.ztohand.delivery.task.conversionpart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of ConversionPartDetailActivity (the views and clicks its @BindView/@OnClick name).
 */
public class ConversionPartDetailActivity_ViewBinding implements Unbinder {

    private ConversionPartDetailActivity target;
    private View view_imgReceiverSendMessage;
    private View view_imgReceiverCallMobile;
    private View view_btnPrint;

    @UiThread
    public ConversionPartDetailActivity_ViewBinding(ConversionPartDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversionPartDetailActivity_ViewBinding(final ConversionPartDetailActivity target, View source) {
        this.target = target;
        target.tvBillCode = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvBillCode, "field 'tvBillCode'", android.widget.TextView.class);
        target.tvPrintStatus = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_printStatus, "field 'tvPrintStatus'", android.widget.TextView.class);
        target.btnPrint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.btnPrint, "field 'btnPrint'", android.widget.Button.class);
        target.conSender = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.conSender, "field 'conSender'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.tvSenderName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvSenderName, "field 'tvSenderName'", android.widget.TextView.class);
        target.imgSenderIcon = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.imgSenderIcon, "field 'imgSenderIcon'", android.widget.ImageView.class);
        target.tvSenderPhone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvSenderPhone, "field 'tvSenderPhone'", android.widget.TextView.class);
        target.imgSenderCallMobile = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.imgSenderCallMobile, "field 'imgSenderCallMobile'", android.widget.ImageView.class);
        target.imgSenderSendMessage = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.imgSenderSendMessage, "field 'imgSenderSendMessage'", android.widget.ImageView.class);
        target.tvSenderAddress = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvSenderAddress, "field 'tvSenderAddress'", android.widget.TextView.class);
        target.frameSenderAddressBook = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.frameSenderAddressBook, "field 'frameSenderAddressBook'", android.widget.FrameLayout.class);
        target.tvSenderHint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvSenderHint, "field 'tvSenderHint'", android.widget.TextView.class);
        target.conReceiver = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.conReceiver, "field 'conReceiver'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReceiverName, "field 'tvReceiverName'", android.widget.TextView.class);
        target.imgReceiverIcon = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.imgReceiverIcon, "field 'imgReceiverIcon'", android.widget.ImageView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReceiverPhone, "field 'tvReceiverPhone'", android.widget.TextView.class);
        target.imgReceiverCallMobile = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.imgReceiverCallMobile, "field 'imgReceiverCallMobile'", android.widget.ImageView.class);
        target.imgReceiverSendMessage = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.imgReceiverSendMessage, "field 'imgReceiverSendMessage'", android.widget.ImageView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReceiverAddress, "field 'tvReceiverAddress'", android.widget.TextView.class);
        target.frameReceiverAddressBook = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.frameReceiverAddressBook, "field 'frameReceiverAddressBook'", android.widget.FrameLayout.class);
        target.tvReceiverHint = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvReceiverHint, "field 'tvReceiverHint'", android.widget.TextView.class);
        view_imgReceiverSendMessage = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.imgReceiverSendMessage, "method 'onViewClicked'");
        view_imgReceiverSendMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_imgReceiverCallMobile = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.imgReceiverCallMobile, "method 'onViewClicked'");
        view_imgReceiverCallMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_btnPrint = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.btnPrint, "method 'onViewClicked'");
        view_btnPrint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversionPartDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBillCode = null;
        target.tvPrintStatus = null;
        target.btnPrint = null;
        target.conSender = null;
        target.tvSenderName = null;
        target.imgSenderIcon = null;
        target.tvSenderPhone = null;
        target.imgSenderCallMobile = null;
        target.imgSenderSendMessage = null;
        target.tvSenderAddress = null;
        target.frameSenderAddressBook = null;
        target.tvSenderHint = null;
        target.conReceiver = null;
        target.tvReceiverName = null;
        target.imgReceiverIcon = null;
        target.tvReceiverPhone = null;
        target.imgReceiverCallMobile = null;
        target.imgReceiverSendMessage = null;
        target.tvReceiverAddress = null;
        target.frameReceiverAddressBook = null;
        target.tvReceiverHint = null;
        view_imgReceiverSendMessage.setOnClickListener(null);
        view_imgReceiverSendMessage = null;
        view_imgReceiverCallMobile.setOnClickListener(null);
        view_imgReceiverCallMobile = null;
        view_btnPrint.setOnClickListener(null);
        view_btnPrint = null;
    }
}
