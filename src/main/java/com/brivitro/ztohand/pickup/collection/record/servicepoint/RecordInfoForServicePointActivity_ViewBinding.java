package com.brivitro.ztohand.pickup.collection.record.servicepoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;
import com.brivitro.ztohand.ui.view.CustomCheckTextView;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that RecordInfoForServicePointActivity declares with ButterKnife annotations.
 */
public class RecordInfoForServicePointActivity_ViewBinding implements Unbinder {

    private RecordInfoForServicePointActivity target;
    private View view_btn_calc_volume;
    private View view_conReceiver;
    private View view_conSender;
    private View view_ctvPayMonth;
    private View view_ctvPayNow;
    private View view_ctvTransportAviation;
    private View view_etBillCode;
    private View view_etFreight;
    private View view_etWeight;
    private View view_frameReceiverAddressBook;
    private View view_frameSenderAddressBook;
    private View view_goodsValuation_layout;
    private View view_imgScanBillCode;
    private View view_iv_goodsValuation_Help;
    private View view_linGoodName;
    private View view_linReceive_Method;
    private View view_linVas;
    private View view_linVasName;
    private View view_switch_PrivacyOrder;
    private View view_switch_online_charge_id;
    private View view_switch_sender;
    private View view_tvBillCodeCount;
    private View view_tvContrabandInquiry;
    private View view_tvPrintPreview;
    private View view_tvProtocolAcct;
    private View view_tvProtocolAcctLabel;
    private View view_tvRealNameCheck;
    private View view_tvRealNameOperation;
    private View view_tvSaveRecordInfo;

    @UiThread
    public RecordInfoForServicePointActivity_ViewBinding(RecordInfoForServicePointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordInfoForServicePointActivity_ViewBinding(final RecordInfoForServicePointActivity target, View source) {
        this.target = target;

        target.tvSenderHint = Utils.findRequiredViewAsType(source, R.id.tvSenderHint, "field 'tvSenderHint'", TextView.class);
        target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tvSenderName, "field 'tvSenderName'", TextView.class);
        target.tvSenderPhone = Utils.findRequiredViewAsType(source, R.id.tvSenderPhone, "field 'tvSenderPhone'", TextView.class);
        target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tvSenderAddress, "field 'tvSenderAddress'", TextView.class);
        target.tvReceiverHint = Utils.findRequiredViewAsType(source, R.id.tvReceiverHint, "field 'tvReceiverHint'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvReceiverPhone, "field 'tvReceiverPhone'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiverAddress, "field 'tvReceiverAddress'", TextView.class);
        target.imgSenderIcon = Utils.findRequiredViewAsType(source, R.id.imgSenderIcon, "field 'imgSenderIcon'", ImageView.class);
        target.imgReceiverIcon = Utils.findRequiredViewAsType(source, R.id.imgReceiverIcon, "field 'imgReceiverIcon'", ImageView.class);
        target.tvFreightLabel = Utils.findRequiredViewAsType(source, R.id.tv_freight_label, "field 'tvFreightLabel'", TextView.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
        target.tvTransportAviationTip = Utils.findRequiredViewAsType(source, R.id.tvTransportAviationTip, "field 'tvTransportAviationTip'", TextView.class);
        target.tvSpringPromissHit = Utils.findRequiredViewAsType(source, R.id.tvSpringPromissHit, "field 'tvSpringPromissHit'", TextView.class);
        target.tvWeightAdd = Utils.findRequiredViewAsType(source, R.id.tv_weight_add, "field 'tvWeightAdd'", TextView.class);
        target.tvWeightCut = Utils.findRequiredViewAsType(source, R.id.tv_weight_cut, "field 'tvWeightCut'", TextView.class);
        target.tvFreightAdd = Utils.findRequiredViewAsType(source, R.id.tv_freight_add, "field 'tvFreightAdd'", TextView.class);
        target.tvFreightCut = Utils.findRequiredViewAsType(source, R.id.tv_freight_cut, "field 'tvFreightCut'", TextView.class);
        target.tvFreightTip = Utils.findRequiredViewAsType(source, R.id.tvFreightTip, "field 'tvFreightTip'", TextView.class);
        target.linSelfPoint = Utils.findRequiredViewAsType(source, R.id.linSelfPoint, "field 'linSelfPoint'", ConstraintLayout.class);
        target.linProtocolAcct = Utils.findRequiredViewAsType(source, R.id.linProtocolAcct, "field 'linProtocolAcct'", LinearLayout.class);
        target.linPrivacyOrder = Utils.findRequiredViewAsType(source, R.id.linPrivacyOrder, "field 'linPrivacyOrder'", LinearLayout.class);
        target.conRealName = Utils.findRequiredViewAsType(source, R.id.conRealName, "field 'conRealName'", ConstraintLayout.class);
        target.tvRealNameInfo = Utils.findRequiredViewAsType(source, R.id.tvRealNameInfo, "field 'tvRealNameInfo'", TextView.class);
        target.linTransportType = Utils.findRequiredViewAsType(source, R.id.linTransportType, "field 'linTransportType'", LinearLayout.class);
        target.vLineTransportType = Utils.findRequiredViewAsType(source, R.id.vLineTransportType, "field 'vLineTransportType'", View.class);
        target.conBillCode = Utils.findRequiredViewAsType(source, R.id.conBillCode, "field 'conBillCode'", ConstraintLayout.class);
        target.conVisualInspection = Utils.findRequiredViewAsType(source, R.id.conVisualInspection, "field 'conVisualInspection'", ConstraintLayout.class);
        target.con_valuation_img = Utils.findRequiredViewAsType(source, R.id.con_valuation_img, "field 'con_valuation_img'", ConstraintLayout.class);
        target.goodsValuationTitle = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'goodsValuationTitle'", View.class);
        target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'invoiceLayout'", InvoiceLayout.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        target.linPrintSender = Utils.findRequiredViewAsType(source, R.id.linPrintSender, "field 'linPrintSender'", LinearLayout.class);
        target.llReceiveMethod = Utils.findRequiredViewAsType(source, R.id.llReceiveMethod, "field 'llReceiveMethod'", LinearLayout.class);
        target.onlineChargeTextView = Utils.findRequiredViewAsType(source, R.id.online_charge_tips_id, "field 'onlineChargeTextView'", TextView.class);
        target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.payType_layout_id, "field 'payTypeLayout'", LinearLayout.class);
        target.rlOnlineChargeLayout = Utils.findRequiredViewAsType(source, R.id.online_charge_layout_id, "field 'rlOnlineChargeLayout'", View.class);
        target.switchCheck = Utils.findRequiredViewAsType(source, R.id.switchCheck, "field 'switchCheck'", CheckBox.class);
        target.tvBillCodeCountLabel = Utils.findRequiredViewAsType(source, R.id.tvBillCodeCountLabel, "field 'tvBillCodeCountLabel'", TextView.class);
        target.tvBillCodeLabel = Utils.findRequiredViewAsType(source, R.id.tvBillCodeLabel, "field 'tvBillCodeLabel'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvGetBillCodeOnline = Utils.findRequiredViewAsType(source, R.id.tvGetBillCodeOnline, "field 'tvGetBillCodeOnline'", TextView.class);
        target.tvOnlineChargeTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvOnlineChargeTips'", TextView.class);
        target.tvReceiveMethod = Utils.findRequiredViewAsType(source, R.id.tvReceive_Method, "field 'tvReceiveMethod'", TextView.class);
        target.tvSelfPointAddress = Utils.findRequiredViewAsType(source, R.id.tvSelfPointAddress, "field 'tvSelfPointAddress'", TextView.class);
        target.tvSelfPointName = Utils.findRequiredViewAsType(source, R.id.tvSelfPointName, "field 'tvSelfPointName'", TextView.class);
        target.tvSupportValueTip = Utils.findRequiredViewAsType(source, R.id.tvSupportValueTip, "field 'tvSupportValueTip'", TextView.class);
        target.tvVasArrow = Utils.findRequiredViewAsType(source, R.id.tvVas, "field 'tvVasArrow'", TextView.class);
        target.tv_goodsValuation = Utils.findRequiredViewAsType(source, R.id.tv_goodsValuation, "field 'tv_goodsValuation'", TextView.class);
        target.tv_goodsValuationHint = Utils.findRequiredViewAsType(source, R.id.tv_goodsValuationHint, "field 'tv_goodsValuationHint'", TextView.class);
        View view_btn_calc_volume = Utils.findRequiredView(source, R.id.btn_calc_volume, "method 'onViewClicked'");
        this.view_btn_calc_volume = view_btn_calc_volume;
        view_btn_calc_volume.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_conReceiver = Utils.findRequiredView(source, R.id.conReceiver, "method 'onViewClicked'");
        this.view_conReceiver = view_conReceiver;
        view_conReceiver.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_conSender = Utils.findRequiredView(source, R.id.conSender, "method 'onViewClicked'");
        this.view_conSender = view_conSender;
        view_conSender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_ctvPayMonth = Utils.findRequiredView(source, R.id.ctvPayMonth, "field 'ctvPayMonth' and method 'onViewClicked'");
        target.ctvPayMonth = Utils.castView(view_ctvPayMonth, R.id.ctvPayMonth, "field 'ctvPayMonth'", CheckedTextView.class);
        this.view_ctvPayMonth = view_ctvPayMonth;
        view_ctvPayMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_ctvPayNow = Utils.findRequiredView(source, R.id.ctvPayNow, "field 'ctvPayNow' and method 'onViewClicked'");
        target.ctvPayNow = Utils.castView(view_ctvPayNow, R.id.ctvPayNow, "field 'ctvPayNow'", CheckedTextView.class);
        this.view_ctvPayNow = view_ctvPayNow;
        view_ctvPayNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_ctvTransportAviation = Utils.findRequiredView(source, R.id.ctvTransportAviation, "field 'ctvTransportAviation' and method 'onViewClicked'");
        target.ctvTransportAviation = Utils.castView(view_ctvTransportAviation, R.id.ctvTransportAviation, "field 'ctvTransportAviation'", CustomCheckTextView.class);
        this.view_ctvTransportAviation = view_ctvTransportAviation;
        view_ctvTransportAviation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_etBillCode = Utils.findRequiredView(source, R.id.etBillCode, "field 'etBillCode' and method 'onFocusChange'");
        target.etBillCode = Utils.castView(view_etBillCode, R.id.etBillCode, "field 'etBillCode'", EditText.class);
        this.view_etBillCode = view_etBillCode;
        view_etBillCode.setOnFocusChangeListener((p0, p1) -> target.onFocusChange(p0, p1));
        View view_etFreight = Utils.findRequiredView(source, R.id.etFreight, "field 'etFreight' and method 'onFocusChange'");
        target.etFreight = Utils.castView(view_etFreight, R.id.etFreight, "field 'etFreight'", EditText.class);
        this.view_etFreight = view_etFreight;
        view_etFreight.setOnFocusChangeListener((p0, p1) -> target.onFocusChange(p0, p1));
        View view_etWeight = Utils.findRequiredView(source, R.id.etWeight, "field 'etWeight' and method 'onFocusChange'");
        target.etWeight = Utils.castView(view_etWeight, R.id.etWeight, "field 'etWeight'", EditText.class);
        this.view_etWeight = view_etWeight;
        view_etWeight.setOnFocusChangeListener((p0, p1) -> target.onFocusChange(p0, p1));
        View view_frameReceiverAddressBook = Utils.findRequiredView(source, R.id.frameReceiverAddressBook, "method 'onViewClicked'");
        this.view_frameReceiverAddressBook = view_frameReceiverAddressBook;
        view_frameReceiverAddressBook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_frameSenderAddressBook = Utils.findRequiredView(source, R.id.frameSenderAddressBook, "method 'onViewClicked'");
        this.view_frameSenderAddressBook = view_frameSenderAddressBook;
        view_frameSenderAddressBook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_goodsValuation_layout = Utils.findRequiredView(source, R.id.goodsValuation_layout, "field 'goodsValuation_layout' and method 'onViewClicked'");
        target.goodsValuation_layout = Utils.castView(view_goodsValuation_layout, R.id.goodsValuation_layout, "field 'goodsValuation_layout'", View.class);
        this.view_goodsValuation_layout = view_goodsValuation_layout;
        view_goodsValuation_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_imgScanBillCode = Utils.findRequiredView(source, R.id.imgScanBillCode, "field 'imgScanBillCode' and method 'onViewClicked'");
        target.imgScanBillCode = Utils.castView(view_imgScanBillCode, R.id.imgScanBillCode, "field 'imgScanBillCode'", ImageView.class);
        this.view_imgScanBillCode = view_imgScanBillCode;
        view_imgScanBillCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_iv_goodsValuation_Help = Utils.findRequiredView(source, R.id.iv_goodsValuation_Help, "field 'iv_goodsValuation_Help' and method 'onViewClicked'");
        target.iv_goodsValuation_Help = Utils.castView(view_iv_goodsValuation_Help, R.id.iv_goodsValuation_Help, "field 'iv_goodsValuation_Help'", ImageView.class);
        this.view_iv_goodsValuation_Help = view_iv_goodsValuation_Help;
        view_iv_goodsValuation_Help.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_linGoodName = Utils.findRequiredView(source, R.id.linGoodName, "method 'onViewClicked'");
        this.view_linGoodName = view_linGoodName;
        view_linGoodName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_linReceive_Method = Utils.findRequiredView(source, R.id.linReceive_Method, "field 'linReceiveMethod' and method 'onViewClicked'");
        target.linReceiveMethod = Utils.castView(view_linReceive_Method, R.id.linReceive_Method, "field 'linReceiveMethod'", LinearLayout.class);
        this.view_linReceive_Method = view_linReceive_Method;
        view_linReceive_Method.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_linVas = Utils.findRequiredView(source, R.id.linVas, "field 'linVas' and method 'onViewClicked'");
        target.linVas = Utils.castView(view_linVas, R.id.linVas, "field 'linVas'", LinearLayout.class);
        this.view_linVas = view_linVas;
        view_linVas.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_linVasName = Utils.findRequiredView(source, R.id.linVasName, "field 'linVasName' and method 'onViewClicked'");
        target.linVasName = Utils.castView(view_linVasName, R.id.linVasName, "field 'linVasName'", LinearLayout.class);
        this.view_linVasName = view_linVasName;
        view_linVasName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_switch_PrivacyOrder = Utils.findRequiredView(source, R.id.switch_PrivacyOrder, "field 'switch_PrivacyOrder' and method 'onViewClicked'");
        target.switch_PrivacyOrder = Utils.castView(view_switch_PrivacyOrder, R.id.switch_PrivacyOrder, "field 'switch_PrivacyOrder'", CheckedTextView.class);
        this.view_switch_PrivacyOrder = view_switch_PrivacyOrder;
        view_switch_PrivacyOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_switch_online_charge_id = Utils.findRequiredView(source, R.id.switch_online_charge_id, "field 'switchOnlineCharge' and method 'onViewClicked'");
        target.switchOnlineCharge = Utils.castView(view_switch_online_charge_id, R.id.switch_online_charge_id, "field 'switchOnlineCharge'", CheckedTextView.class);
        this.view_switch_online_charge_id = view_switch_online_charge_id;
        view_switch_online_charge_id.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_switch_sender = Utils.findRequiredView(source, R.id.switch_sender, "field 'switch_sender' and method 'onViewClicked'");
        target.switch_sender = Utils.castView(view_switch_sender, R.id.switch_sender, "field 'switch_sender'", CheckedTextView.class);
        this.view_switch_sender = view_switch_sender;
        view_switch_sender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvBillCodeCount = Utils.findRequiredView(source, R.id.tvBillCodeCount, "field 'tvBillCodeCount' and method 'onViewClicked'");
        target.tvBillCodeCount = Utils.castView(view_tvBillCodeCount, R.id.tvBillCodeCount, "field 'tvBillCodeCount'", TextView.class);
        this.view_tvBillCodeCount = view_tvBillCodeCount;
        view_tvBillCodeCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvContrabandInquiry = Utils.findRequiredView(source, R.id.tvContrabandInquiry, "method 'onViewClicked'");
        this.view_tvContrabandInquiry = view_tvContrabandInquiry;
        view_tvContrabandInquiry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvPrintPreview = Utils.findRequiredView(source, R.id.tvPrintPreview, "field 'tvPrintPreview' and method 'onViewClicked'");
        target.tvPrintPreview = Utils.castView(view_tvPrintPreview, R.id.tvPrintPreview, "field 'tvPrintPreview'", TextView.class);
        this.view_tvPrintPreview = view_tvPrintPreview;
        view_tvPrintPreview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvProtocolAcct = Utils.findRequiredView(source, R.id.tvProtocolAcct, "field 'tvProtocolAcct' and method 'onViewClicked'");
        target.tvProtocolAcct = Utils.castView(view_tvProtocolAcct, R.id.tvProtocolAcct, "field 'tvProtocolAcct'", TextView.class);
        this.view_tvProtocolAcct = view_tvProtocolAcct;
        view_tvProtocolAcct.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvProtocolAcctLabel = Utils.findRequiredView(source, R.id.tvProtocolAcctLabel, "method 'onViewClicked'");
        this.view_tvProtocolAcctLabel = view_tvProtocolAcctLabel;
        view_tvProtocolAcctLabel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvRealNameCheck = Utils.findRequiredView(source, R.id.tvRealNameCheck, "field 'tvRealNameCheck' and method 'onViewClicked'");
        target.tvRealNameCheck = Utils.castView(view_tvRealNameCheck, R.id.tvRealNameCheck, "field 'tvRealNameCheck'", TextView.class);
        this.view_tvRealNameCheck = view_tvRealNameCheck;
        view_tvRealNameCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvRealNameOperation = Utils.findRequiredView(source, R.id.tvRealNameOperation, "field 'tvRealNameOperation' and method 'onViewClicked'");
        target.tvRealNameOperation = Utils.castView(view_tvRealNameOperation, R.id.tvRealNameOperation, "field 'tvRealNameOperation'", TextView.class);
        this.view_tvRealNameOperation = view_tvRealNameOperation;
        view_tvRealNameOperation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvSaveRecordInfo = Utils.findRequiredView(source, R.id.tvSaveRecordInfo, "field 'tvSaveRecordInfo' and method 'onViewClicked'");
        target.tvSaveRecordInfo = Utils.castView(view_tvSaveRecordInfo, R.id.tvSaveRecordInfo, "field 'tvSaveRecordInfo'", TextView.class);
        this.view_tvSaveRecordInfo = view_tvSaveRecordInfo;
        view_tvSaveRecordInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordInfoForServicePointActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSenderHint = null;
        target.tvSenderName = null;
        target.tvSenderPhone = null;
        target.tvSenderAddress = null;
        target.tvReceiverHint = null;
        target.tvReceiverName = null;
        target.tvReceiverPhone = null;
        target.tvReceiverAddress = null;
        target.etBillCode = null;
        target.imgScanBillCode = null;
        target.imgSenderIcon = null;
        target.imgReceiverIcon = null;
        target.etFreight = null;
        target.tvFreightLabel = null;
        target.tvGoodName = null;
        target.ctvPayNow = null;
        target.ctvPayMonth = null;
        target.ctvTransportAviation = null;
        target.tvTransportAviationTip = null;
        target.tvSpringPromissHit = null;
        target.etWeight = null;
        target.tvWeightAdd = null;
        target.tvWeightCut = null;
        target.tvFreightAdd = null;
        target.tvFreightCut = null;
        target.tvFreightTip = null;
        target.linSelfPoint = null;
        target.linProtocolAcct = null;
        target.linPrivacyOrder = null;
        target.tvProtocolAcct = null;
        target.tvRealNameCheck = null;
        target.tvRealNameOperation = null;
        target.conRealName = null;
        target.tvRealNameInfo = null;
        target.linTransportType = null;
        target.vLineTransportType = null;
        target.conBillCode = null;
        target.conVisualInspection = null;
        target.con_valuation_img = null;
        target.goodsValuationTitle = null;
        target.goodsValuation_layout = null;
        target.invoiceLayout = null;
        target.ivChoose = null;
        target.iv_goodsValuation_Help = null;
        target.linPrintSender = null;
        target.linReceiveMethod = null;
        target.linVas = null;
        target.linVasName = null;
        target.llReceiveMethod = null;
        target.onlineChargeTextView = null;
        target.payTypeLayout = null;
        target.rlOnlineChargeLayout = null;
        target.switchCheck = null;
        target.switchOnlineCharge = null;
        target.switch_PrivacyOrder = null;
        target.switch_sender = null;
        target.tvBillCodeCount = null;
        target.tvBillCodeCountLabel = null;
        target.tvBillCodeLabel = null;
        target.tvDistance = null;
        target.tvGetBillCodeOnline = null;
        target.tvOnlineChargeTips = null;
        target.tvPrintPreview = null;
        target.tvReceiveMethod = null;
        target.tvSaveRecordInfo = null;
        target.tvSelfPointAddress = null;
        target.tvSelfPointName = null;
        target.tvSupportValueTip = null;
        target.tvVasArrow = null;
        target.tv_goodsValuation = null;
        target.tv_goodsValuationHint = null;
        view_btn_calc_volume.setOnClickListener(null);
        view_btn_calc_volume = null;
        view_conReceiver.setOnClickListener(null);
        view_conReceiver = null;
        view_conSender.setOnClickListener(null);
        view_conSender = null;
        view_ctvPayMonth.setOnClickListener(null);
        view_ctvPayMonth = null;
        view_ctvPayNow.setOnClickListener(null);
        view_ctvPayNow = null;
        view_ctvTransportAviation.setOnClickListener(null);
        view_ctvTransportAviation = null;
        view_etBillCode.setOnFocusChangeListener(null);
        view_etBillCode = null;
        view_etFreight.setOnFocusChangeListener(null);
        view_etFreight = null;
        view_etWeight.setOnFocusChangeListener(null);
        view_etWeight = null;
        view_frameReceiverAddressBook.setOnClickListener(null);
        view_frameReceiverAddressBook = null;
        view_frameSenderAddressBook.setOnClickListener(null);
        view_frameSenderAddressBook = null;
        view_goodsValuation_layout.setOnClickListener(null);
        view_goodsValuation_layout = null;
        view_imgScanBillCode.setOnClickListener(null);
        view_imgScanBillCode = null;
        view_iv_goodsValuation_Help.setOnClickListener(null);
        view_iv_goodsValuation_Help = null;
        view_linGoodName.setOnClickListener(null);
        view_linGoodName = null;
        view_linReceive_Method.setOnClickListener(null);
        view_linReceive_Method = null;
        view_linVas.setOnClickListener(null);
        view_linVas = null;
        view_linVasName.setOnClickListener(null);
        view_linVasName = null;
        view_switch_PrivacyOrder.setOnClickListener(null);
        view_switch_PrivacyOrder = null;
        view_switch_online_charge_id.setOnClickListener(null);
        view_switch_online_charge_id = null;
        view_switch_sender.setOnClickListener(null);
        view_switch_sender = null;
        view_tvBillCodeCount.setOnClickListener(null);
        view_tvBillCodeCount = null;
        view_tvContrabandInquiry.setOnClickListener(null);
        view_tvContrabandInquiry = null;
        view_tvPrintPreview.setOnClickListener(null);
        view_tvPrintPreview = null;
        view_tvProtocolAcct.setOnClickListener(null);
        view_tvProtocolAcct = null;
        view_tvProtocolAcctLabel.setOnClickListener(null);
        view_tvProtocolAcctLabel = null;
        view_tvRealNameCheck.setOnClickListener(null);
        view_tvRealNameCheck = null;
        view_tvRealNameOperation.setOnClickListener(null);
        view_tvRealNameOperation = null;
        view_tvSaveRecordInfo.setOnClickListener(null);
        view_tvSaveRecordInfo = null;
    }
}
