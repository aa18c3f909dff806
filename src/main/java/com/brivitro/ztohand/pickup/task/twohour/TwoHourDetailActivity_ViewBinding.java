package com.brivitro.ztohand.pickup.task.twohour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that TwoHourDetailActivity declares with ButterKnife annotations.
 */
public class TwoHourDetailActivity_ViewBinding implements Unbinder {

    private TwoHourDetailActivity target;
    private View view_btn_calc_volume;
    private View view_btn_confirm;
    private View view_ckInspected;
    private View view_ctvPayMonth;
    private View view_ctvPayNow;
    private View view_goodsValuation_layout;
    private View view_iv_goodsValuation_Help;
    private View view_layout_receiver;
    private View view_layout_sender;
    private View view_lin_vas;
    private View view_star_label_id;
    private View view_switch_online_charge_id;
    private View view_tvInspectedHit;
    private View view_tv_edit_time;
    private View view_tv_goods_name;
    private View view_tv_input_code;
    private View view_tv_label_goods_name;
    private View view_tv_sender_phone_number;
    private View view_tv_weight_add;
    private View view_tv_weight_cut;
    private View view_toolbar_right;

    @UiThread
    public TwoHourDetailActivity_ViewBinding(TwoHourDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoHourDetailActivity_ViewBinding(final TwoHourDetailActivity target, View source) {
        this.target = target;

        target.tvPickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_time, "field 'tvPickUpTime'", TextView.class);
        target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
        target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_sender_address, "field 'tvSenderAddress'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_number, "field 'tvReceiverPhoneNumber'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvFreightCut1 = Utils.findRequiredViewAsType(source, R.id.tv_freight_cut, "field 'tvFreightCut1'", TextView.class);
        target.tvFreightAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_freight_add, "field 'tvFreightAdd1'", TextView.class);
        target.etFreight1 = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight1'", EditText.class);
        target.tvFreightTip = Utils.findRequiredViewAsType(source, R.id.tvFreightTip, "field 'tvFreightTip'", TextView.class);
        target.ctvStandardSpeedExpress = Utils.findRequiredViewAsType(source, R.id.ctv_standard_speed_express, "field 'ctvStandardSpeedExpress'", CheckedTextView.class);
        target.billCodeTV = Utils.findRequiredViewAsType(source, R.id.billCode_id, "field 'billCodeTV'", TextView.class);
        target.billCodeLayout = Utils.findRequiredViewAsType(source, R.id.billCode_layout_id, "field 'billCodeLayout'", LinearLayout.class);
        target.transportParentView = Utils.findRequiredViewAsType(source, R.id.transport_type_id, "field 'transportParentView'", ViewGroup.class);
        target.rlInspected = Utils.findRequiredViewAsType(source, R.id.rlInspected, "field 'rlInspected'", View.class);
        target.tvStarSubTitle = Utils.findRequiredViewAsType(source, R.id.star_sub_title_id, "field 'tvStarSubTitle'", TextView.class);
        target.imgReceiverIcon = Utils.findRequiredViewAsType(source, R.id.img_receiver_icon, "field 'imgReceiverIcon'", ImageView.class);
        target.imgSenderIcon = Utils.findRequiredViewAsType(source, R.id.img_sender_icon, "field 'imgSenderIcon'", ImageView.class);
        target.imgSenderArrow = Utils.findRequiredViewAsType(source, R.id.imgSenderArrow, "field 'imgSenderArrow'", ImageView.class);
        target.imgReceiverArrow = Utils.findRequiredViewAsType(source, R.id.imgReceiverArrow, "field 'imgReceiverArrow'", ImageView.class);
        target.tvProductTip = Utils.findRequiredViewAsType(source, R.id.tv_product_tip, "field 'tvProductTip'", AppCompatTextView.class);
        target.conProductType = Utils.findRequiredViewAsType(source, R.id.con_product_type, "field 'conProductType'", ConstraintLayout.class);
        target.tvOnlineChargeTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvOnlineChargeTips'", TextView.class);
        target.onlineChargeLayoutId = Utils.findRequiredViewAsType(source, R.id.online_charge_layout_id, "field 'onlineChargeLayoutId'", ConstraintLayout.class);
        target.onlineChargeTipsId = Utils.findRequiredViewAsType(source, R.id.online_charge_tips_id, "field 'onlineChargeTipsId'", TextView.class);
        target.tvVipCustomerTag = Utils.findRequiredViewAsType(source, R.id.vip_customer_tag, "field 'tvVipCustomerTag'", TextView.class);
        target.tvSpringPromiseHit = Utils.findRequiredViewAsType(source, R.id.tvSpringPromiseHit, "field 'tvSpringPromiseHit'", TextView.class);
        target.ctvFastSpeedExpress = Utils.findRequiredViewAsType(source, R.id.ctv_fast_speed_express, "field 'ctvFastSpeedExpress'", CheckedTextView.class);
        target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'invoiceLayout'", InvoiceLayout.class);
        target.linVasName = Utils.findRequiredViewAsType(source, R.id.lin_vas_name, "field 'linVasName'", LinearLayout.class);
        target.tvSupportValueTip = Utils.findRequiredViewAsType(source, R.id.tv_support_value_tip, "field 'tvSupportValueTip'", TextView.class);
        target.switchCheck = Utils.findRequiredViewAsType(source, R.id.switch_check, "field 'switchCheck'", CheckBox.class);
        target.tvLabelPrintSender = Utils.findRequiredViewAsType(source, R.id.tv_label_print_sender, "field 'tvLabelPrintSender'", TextView.class);
        target.goodsValuationTitle = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'goodsValuationTitle'", View.class);
        target.tvLabelGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_label_goods_weight, "field 'tvLabelGoodsWeight'", TextView.class);
        target.tvLabelGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_label_goods_freight, "field 'tvLabelGoodsFreight'", TextView.class);
        target.conGoodsInfo = Utils.findRequiredViewAsType(source, R.id.con_goods_info, "field 'conGoodsInfo'", ConstraintLayout.class);
        target.conConfirm = Utils.findRequiredViewAsType(source, R.id.con_confirm, "field 'conConfirm'", ConstraintLayout.class);
        target.conPayType = Utils.findRequiredViewAsType(source, R.id.payType_layout_id, "field 'conPayType'", ConstraintLayout.class);
        target.tvVasArrow = Utils.findRequiredViewAsType(source, R.id.tvVasArrow, "field 'tvVasArrow'", TextView.class);
        target.conWeight = Utils.findRequiredViewAsType(source, R.id.conWeight, "field 'conWeight'", ConstraintLayout.class);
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
        View view_btn_confirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view_btn_confirm, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        this.view_btn_confirm = view_btn_confirm;
        view_btn_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_ckInspected = Utils.findRequiredView(source, R.id.ckInspected, "field 'ckInspected' and method 'onViewClicked'");
        target.ckInspected = Utils.castView(view_ckInspected, R.id.ckInspected, "field 'ckInspected'", CheckBox.class);
        this.view_ckInspected = view_ckInspected;
        view_ckInspected.setOnClickListener(new DebouncingOnClickListener() {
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
        View view_goodsValuation_layout = Utils.findRequiredView(source, R.id.goodsValuation_layout, "field 'goodsValuation_layout' and method 'onViewClicked'");
        target.goodsValuation_layout = Utils.castView(view_goodsValuation_layout, R.id.goodsValuation_layout, "field 'goodsValuation_layout'", ConstraintLayout.class);
        this.view_goodsValuation_layout = view_goodsValuation_layout;
        view_goodsValuation_layout.setOnClickListener(new DebouncingOnClickListener() {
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
        View view_layout_receiver = Utils.findRequiredView(source, R.id.layout_receiver, "method 'onViewClicked'");
        this.view_layout_receiver = view_layout_receiver;
        view_layout_receiver.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_layout_sender = Utils.findRequiredView(source, R.id.layout_sender, "method 'onViewClicked'");
        this.view_layout_sender = view_layout_sender;
        view_layout_sender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_lin_vas = Utils.findRequiredView(source, R.id.lin_vas, "field 'linVas' and method 'onViewClicked'");
        target.linVas = Utils.castView(view_lin_vas, R.id.lin_vas, "field 'linVas'", LinearLayout.class);
        this.view_lin_vas = view_lin_vas;
        view_lin_vas.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_star_label_id = Utils.findRequiredView(source, R.id.star_label_id, "method 'onViewClicked'");
        this.view_star_label_id = view_star_label_id;
        view_star_label_id.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_switch_online_charge_id = Utils.findRequiredView(source, R.id.switch_online_charge_id, "field 'switchOnlineChargeId' and method 'onViewClicked'");
        target.switchOnlineChargeId = Utils.castView(view_switch_online_charge_id, R.id.switch_online_charge_id, "field 'switchOnlineChargeId'", CheckedTextView.class);
        this.view_switch_online_charge_id = view_switch_online_charge_id;
        view_switch_online_charge_id.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvInspectedHit = Utils.findRequiredView(source, R.id.tvInspectedHit, "field 'tvInspectedHit' and method 'onViewClicked'");
        target.tvInspectedHit = Utils.castView(view_tvInspectedHit, R.id.tvInspectedHit, "field 'tvInspectedHit'", TextView.class);
        this.view_tvInspectedHit = view_tvInspectedHit;
        view_tvInspectedHit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_edit_time = Utils.findRequiredView(source, R.id.tv_edit_time, "field 'tvEditTime' and method 'onViewClicked'");
        target.tvEditTime = Utils.castView(view_tv_edit_time, R.id.tv_edit_time, "field 'tvEditTime'", TextView.class);
        this.view_tv_edit_time = view_tv_edit_time;
        view_tv_edit_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_goods_name = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName' and method 'onViewClicked'");
        target.tvGoodsName = Utils.castView(view_tv_goods_name, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        this.view_tv_goods_name = view_tv_goods_name;
        view_tv_goods_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_input_code = Utils.findRequiredView(source, R.id.tv_input_code, "field 'tvInputCode' and method 'onViewClicked'");
        target.tvInputCode = Utils.castView(view_tv_input_code, R.id.tv_input_code, "field 'tvInputCode'", TextView.class);
        this.view_tv_input_code = view_tv_input_code;
        view_tv_input_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_label_goods_name = Utils.findRequiredView(source, R.id.tv_label_goods_name, "field 'tvLabelGoodsName' and method 'onViewClicked'");
        target.tvLabelGoodsName = Utils.castView(view_tv_label_goods_name, R.id.tv_label_goods_name, "field 'tvLabelGoodsName'", TextView.class);
        this.view_tv_label_goods_name = view_tv_label_goods_name;
        view_tv_label_goods_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_sender_phone_number = Utils.findRequiredView(source, R.id.tv_sender_phone_number, "field 'tvSenderPhoneNumber' and method 'onViewClicked'");
        target.tvSenderPhoneNumber = Utils.castView(view_tv_sender_phone_number, R.id.tv_sender_phone_number, "field 'tvSenderPhoneNumber'", TextView.class);
        this.view_tv_sender_phone_number = view_tv_sender_phone_number;
        view_tv_sender_phone_number.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_weight_add = Utils.findRequiredView(source, R.id.tv_weight_add, "field 'tvWeightAdd' and method 'onViewClicked'");
        target.tvWeightAdd = Utils.castView(view_tv_weight_add, R.id.tv_weight_add, "field 'tvWeightAdd'", TextView.class);
        this.view_tv_weight_add = view_tv_weight_add;
        view_tv_weight_add.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_weight_cut = Utils.findRequiredView(source, R.id.tv_weight_cut, "field 'tvWeightCut' and method 'onViewClicked'");
        target.tvWeightCut = Utils.castView(view_tv_weight_cut, R.id.tv_weight_cut, "field 'tvWeightCut'", TextView.class);
        this.view_tv_weight_cut = view_tv_weight_cut;
        view_tv_weight_cut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_toolbar_right = Utils.findRequiredView(source, com.brivitro.ui.R.id.toolbar_right, "method 'onViewClicked'");
        this.view_toolbar_right = view_toolbar_right;
        view_toolbar_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoHourDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPickUpTime = null;
        target.tvSenderName = null;
        target.tvSenderPhoneNumber = null;
        target.tvSenderAddress = null;
        target.tvReceiverName = null;
        target.tvReceiverPhoneNumber = null;
        target.tvReceiverAddress = null;
        target.tvGoodsName = null;
        target.tvEditTime = null;
        target.tvWeight = null;
        target.tvWeightCut = null;
        target.tvWeightAdd = null;
        target.tvFreightCut1 = null;
        target.tvFreightAdd1 = null;
        target.etFreight1 = null;
        target.iv_goodsValuation_Help = null;
        target.tvFreightTip = null;
        target.ctvStandardSpeedExpress = null;
        target.ctvPayNow = null;
        target.ctvPayMonth = null;
        target.tvInputCode = null;
        target.billCodeTV = null;
        target.billCodeLayout = null;
        target.transportParentView = null;
        target.tvInspectedHit = null;
        target.ckInspected = null;
        target.rlInspected = null;
        target.tvStarSubTitle = null;
        target.btnConfirm = null;
        target.imgReceiverIcon = null;
        target.imgSenderIcon = null;
        target.imgSenderArrow = null;
        target.imgReceiverArrow = null;
        target.tvProductTip = null;
        target.conProductType = null;
        target.switchOnlineChargeId = null;
        target.tvOnlineChargeTips = null;
        target.onlineChargeLayoutId = null;
        target.onlineChargeTipsId = null;
        target.tvVipCustomerTag = null;
        target.tvSpringPromiseHit = null;
        target.ctvFastSpeedExpress = null;
        target.invoiceLayout = null;
        target.linVas = null;
        target.linVasName = null;
        target.tvSupportValueTip = null;
        target.switchCheck = null;
        target.tvLabelPrintSender = null;
        target.goodsValuationTitle = null;
        target.tvLabelGoodsWeight = null;
        target.tvLabelGoodsFreight = null;
        target.tvLabelGoodsName = null;
        target.conGoodsInfo = null;
        target.conConfirm = null;
        target.conPayType = null;
        target.tvVasArrow = null;
        target.conWeight = null;
        target.goodsValuation_layout = null;
        target.tv_goodsValuation = null;
        target.tv_goodsValuationHint = null;
        view_btn_calc_volume.setOnClickListener(null);
        view_btn_calc_volume = null;
        view_btn_confirm.setOnClickListener(null);
        view_btn_confirm = null;
        view_ckInspected.setOnClickListener(null);
        view_ckInspected = null;
        view_ctvPayMonth.setOnClickListener(null);
        view_ctvPayMonth = null;
        view_ctvPayNow.setOnClickListener(null);
        view_ctvPayNow = null;
        view_goodsValuation_layout.setOnClickListener(null);
        view_goodsValuation_layout = null;
        view_iv_goodsValuation_Help.setOnClickListener(null);
        view_iv_goodsValuation_Help = null;
        view_layout_receiver.setOnClickListener(null);
        view_layout_receiver = null;
        view_layout_sender.setOnClickListener(null);
        view_layout_sender = null;
        view_lin_vas.setOnClickListener(null);
        view_lin_vas = null;
        view_star_label_id.setOnClickListener(null);
        view_star_label_id = null;
        view_switch_online_charge_id.setOnClickListener(null);
        view_switch_online_charge_id = null;
        view_tvInspectedHit.setOnClickListener(null);
        view_tvInspectedHit = null;
        view_tv_edit_time.setOnClickListener(null);
        view_tv_edit_time = null;
        view_tv_goods_name.setOnClickListener(null);
        view_tv_goods_name = null;
        view_tv_input_code.setOnClickListener(null);
        view_tv_input_code = null;
        view_tv_label_goods_name.setOnClickListener(null);
        view_tv_label_goods_name = null;
        view_tv_sender_phone_number.setOnClickListener(null);
        view_tv_sender_phone_number = null;
        view_tv_weight_add.setOnClickListener(null);
        view_tv_weight_add = null;
        view_tv_weight_cut.setOnClickListener(null);
        view_tv_weight_cut = null;
        view_toolbar_right.setOnClickListener(null);
        view_toolbar_right = null;
    }
}
