package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;
import com.brivitro.ztohand.ui.widget.NumberPanelLayout;
import com.brivitro.ztohand.ui.widget.ZTOSwitchView;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that EditGoodsInfoActivity declares with ButterKnife annotations.
 */
public class EditGoodsInfoActivity_ViewBinding implements Unbinder {

    private EditGoodsInfoActivity target;
    private View view_btnConfirm;
    private View view_btn_calc_volume_for_weichat;
    private View view_goodsValuationImgMaskView;
    private View view_goodsValuationMaskView;
    private View view_goodsValuation_layout;
    private View view_iv_goodsImg;
    private View view_iv_goodsValuation_Help;
    private View view_switch_online_charge_id;
    private View view_switch_sender;
    private View view_switch_use_order_good_name;
    private View view_tv_payMonth;
    private View view_tv_payNow;

    @UiThread
    public EditGoodsInfoActivity_ViewBinding(EditGoodsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditGoodsInfoActivity_ViewBinding(final EditGoodsInfoActivity target, View source) {
        this.target = target;

        target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'invoiceLayout'", InvoiceLayout.class);
        target.goodsValuationTitle = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'goodsValuationTitle'", View.class);
        target.tv_goodsValuationHint = Utils.findRequiredViewAsType(source, R.id.tv_goodsValuationHint, "field 'tv_goodsValuationHint'", TextView.class);
        target.tv_goodsValuation = Utils.findRequiredViewAsType(source, R.id.tv_goodsValuation, "field 'tv_goodsValuation'", TextView.class);
        target.check_batch = Utils.findRequiredViewAsType(source, R.id.check_batch, "field 'check_batch'", CheckBox.class);
        target.checklayout = Utils.findRequiredViewAsType(source, R.id.checklayout, "field 'checklayout'", View.class);
        target.tv_check_batch_hint = Utils.findRequiredViewAsType(source, R.id.tv_check_batch_hint, "field 'tv_check_batch_hint'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.brivitro.config.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etGoodName = Utils.findRequiredViewAsType(source, R.id.etGoodName, "field 'etGoodName'", EditText.class);
        target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tvOrderPayType, "field 'tvOrderPayType'", TextView.class);
        target.clWechat = Utils.findRequiredViewAsType(source, R.id.clWechat, "field 'clWechat'", ConstraintLayout.class);
        target.tvStartHint = Utils.findRequiredViewAsType(source, R.id.tvStartHint, "field 'tvStartHint'", TextView.class);
        target.linPrintSenderPage = Utils.findRequiredViewAsType(source, R.id.linPrintSenderPage, "field 'linPrintSenderPage'", LinearLayout.class);
        target.linearLayoutStartHint = Utils.findRequiredViewAsType(source, R.id.linearLayoutStartHint, "field 'linearLayoutStartHint'", LinearLayout.class);
        target.weixinFreightEdit = Utils.findRequiredViewAsType(source, R.id.weixin_etFreight, "field 'weixinFreightEdit'", NumberPanelLayout.class);
        target.weixinFreightTipTV = Utils.findRequiredViewAsType(source, R.id.weixin_etFreight_subtips_id, "field 'weixinFreightTipTV'", TextView.class);
        target.tvChargeTips = Utils.findRequiredViewAsType(source, R.id.tv_charge_tips, "field 'tvChargeTips'", TextView.class);
        target.tvChargeTipsLabel = Utils.findRequiredViewAsType(source, R.id.online_charge_tips_id, "field 'tvChargeTipsLabel'", TextView.class);
        target.weixinWeightEdit = Utils.findRequiredViewAsType(source, R.id.weixin_etWeight, "field 'weixinWeightEdit'", NumberPanelLayout.class);
        target.goodsImg_layout = Utils.findRequiredViewAsType(source, R.id.goodsImg_layout, "field 'goodsImg_layout'", View.class);
        target.goodsValuation_line = Utils.findRequiredViewAsType(source, R.id.goodsValuation_line, "field 'goodsValuation_line'", View.class);
        View view_btnConfirm = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view_btnConfirm, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        this.view_btnConfirm = view_btnConfirm;
        view_btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_btn_calc_volume_for_weichat = Utils.findRequiredView(source, R.id.btn_calc_volume_for_weichat, "method 'onViewClicked'");
        this.view_btn_calc_volume_for_weichat = view_btn_calc_volume_for_weichat;
        view_btn_calc_volume_for_weichat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_goodsValuationImgMaskView = Utils.findRequiredView(source, R.id.goodsValuationImgMaskView, "field 'goodsValuationImgMaskView' and method 'onViewClicked'");
        target.goodsValuationImgMaskView = Utils.castView(view_goodsValuationImgMaskView, R.id.goodsValuationImgMaskView, "field 'goodsValuationImgMaskView'", View.class);
        this.view_goodsValuationImgMaskView = view_goodsValuationImgMaskView;
        view_goodsValuationImgMaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_goodsValuationMaskView = Utils.findRequiredView(source, R.id.goodsValuationMaskView, "field 'goodsValuationMaskView' and method 'onViewClicked'");
        target.goodsValuationMaskView = Utils.castView(view_goodsValuationMaskView, R.id.goodsValuationMaskView, "field 'goodsValuationMaskView'", View.class);
        this.view_goodsValuationMaskView = view_goodsValuationMaskView;
        view_goodsValuationMaskView.setOnClickListener(new DebouncingOnClickListener() {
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
        View view_iv_goodsImg = Utils.findRequiredView(source, R.id.iv_goodsImg, "field 'iv_goodsImg' and method 'onViewClicked'");
        target.iv_goodsImg = Utils.castView(view_iv_goodsImg, R.id.iv_goodsImg, "field 'iv_goodsImg'", ImageView.class);
        this.view_iv_goodsImg = view_iv_goodsImg;
        view_iv_goodsImg.setOnClickListener(new DebouncingOnClickListener() {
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
        target.switch_sender = Utils.castView(view_switch_sender, R.id.switch_sender, "field 'switch_sender'", ZTOSwitchView.class);
        this.view_switch_sender = view_switch_sender;
        view_switch_sender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_switch_use_order_good_name = Utils.findRequiredView(source, R.id.switch_use_order_good_name, "field 'switchUseOrderGoodName' and method 'onViewClicked'");
        target.switchUseOrderGoodName = Utils.castView(view_switch_use_order_good_name, R.id.switch_use_order_good_name, "field 'switchUseOrderGoodName'", ZTOSwitchView.class);
        this.view_switch_use_order_good_name = view_switch_use_order_good_name;
        view_switch_use_order_good_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_payMonth = Utils.findRequiredView(source, R.id.tv_payMonth, "field 'tv_payMonth' and method 'onViewClicked'");
        target.tv_payMonth = Utils.castView(view_tv_payMonth, R.id.tv_payMonth, "field 'tv_payMonth'", CheckedTextView.class);
        this.view_tv_payMonth = view_tv_payMonth;
        view_tv_payMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tv_payNow = Utils.findRequiredView(source, R.id.tv_payNow, "field 'tv_payNow' and method 'onViewClicked'");
        target.tv_payNow = Utils.castView(view_tv_payNow, R.id.tv_payNow, "field 'tv_payNow'", CheckedTextView.class);
        this.view_tv_payNow = view_tv_payNow;
        view_tv_payNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditGoodsInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.invoiceLayout = null;
        target.switchOnlineCharge = null;
        target.goodsValuation_layout = null;
        target.goodsValuationTitle = null;
        target.iv_goodsValuation_Help = null;
        target.tv_goodsValuationHint = null;
        target.tv_goodsValuation = null;
        target.check_batch = null;
        target.checklayout = null;
        target.tv_check_batch_hint = null;
        target.recyclerView = null;
        target.etGoodName = null;
        target.tvOrderPayType = null;
        target.tv_payNow = null;
        target.tv_payMonth = null;
        target.clWechat = null;
        target.switchUseOrderGoodName = null;
        target.switch_sender = null;
        target.tvStartHint = null;
        target.linPrintSenderPage = null;
        target.linearLayoutStartHint = null;
        target.weixinFreightEdit = null;
        target.weixinFreightTipTV = null;
        target.tvChargeTips = null;
        target.tvChargeTipsLabel = null;
        target.weixinWeightEdit = null;
        target.btnConfirm = null;
        target.goodsImg_layout = null;
        target.iv_goodsImg = null;
        target.goodsValuation_line = null;
        target.goodsValuationMaskView = null;
        target.goodsValuationImgMaskView = null;
        view_btnConfirm.setOnClickListener(null);
        view_btnConfirm = null;
        view_btn_calc_volume_for_weichat.setOnClickListener(null);
        view_btn_calc_volume_for_weichat = null;
        view_goodsValuationImgMaskView.setOnClickListener(null);
        view_goodsValuationImgMaskView = null;
        view_goodsValuationMaskView.setOnClickListener(null);
        view_goodsValuationMaskView = null;
        view_goodsValuation_layout.setOnClickListener(null);
        view_goodsValuation_layout = null;
        view_iv_goodsImg.setOnClickListener(null);
        view_iv_goodsImg = null;
        view_iv_goodsValuation_Help.setOnClickListener(null);
        view_iv_goodsValuation_Help = null;
        view_switch_online_charge_id.setOnClickListener(null);
        view_switch_online_charge_id = null;
        view_switch_sender.setOnClickListener(null);
        view_switch_sender = null;
        view_switch_use_order_good_name.setOnClickListener(null);
        view_switch_use_order_good_name = null;
        view_tv_payMonth.setOnClickListener(null);
        view_tv_payMonth = null;
        view_tv_payNow.setOnClickListener(null);
        view_tv_payNow = null;
    }
}
