package com.brivitro.ztohand.main.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.ui.view.CustomTextView;
import com.brivitro.ztohand.ui.widget.customview.NoScrollListView;

/**
 * ButterKnife binding of MineFragment: the views it binds and its click handlers.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View viewMine_Header_LinearLayout;
    private View viewMine_HintLayout_LinearLayout;
    private View viewMine_Assets_LinearLayout;
    private View viewMine_Assets_Purse_LinearLayout;
    private View viewMine_Assets_Advance_LinearLayout;
    private View viewMine_Header_BusinessCard_TextView;
    private View viewMine_SalesmanBill_LinearLayout;
    private View viewMine_SalesmanBill_ElectronOrder_LinearLayout;
    private View viewMine_SalesmanBill_CollectAndPay_LinearLayout;
    private View viewMine_SalesmanBill_DeliveryCost_LinearLayout;
    private View viewMine_SalesmanBill_TransfeFee_LinearLayout;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.tvMoibleNumber = Utils.findRequiredViewAsType(source, R.id.Mine_Header_MoibleNumber_TextView, "field 'tvMoibleNumber'", TextView.class);
        target.tvPurseAmount = Utils.findRequiredViewAsType(source, R.id.Mine_Assets_PurseAmount_TextView, "field 'tvPurseAmount'", CustomTextView.class);
        target.tvAdvanceAmount = Utils.findRequiredViewAsType(source, R.id.Mine_Assets_AdvanceAmount_TextView, "field 'tvAdvanceAmount'", CustomTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.Mine_Header_Name_TextView, "field 'tvName'", TextView.class);
        target.tvEmpCode = Utils.findRequiredViewAsType(source, R.id.Mine_Header_EmpCode_TextView, "field 'tvEmpCode'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.Mine_ListView, "field 'listView'", NoScrollListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.brivitro.sso.R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvRealPersonStatus = Utils.findRequiredViewAsType(source, R.id.Mine_Header_RealPersonStatus_TextView, "field 'tvRealPersonStatus'", TextView.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.Mine_HintLayout_LinearLayout, "field 'hintLayout'", LinearLayout.class);
        target.hintText = Utils.findRequiredViewAsType(source, com.brivitro.sso.R.id.hintText, "field 'hintText'", TextView.class);
        target.rankLayoutView = Utils.findRequiredViewAsType(source, R.id.rank_layout_id, "field 'rankLayoutView'", View.class);
        target.rankImgView = Utils.findRequiredViewAsType(source, R.id.img_flag_id, "field 'rankImgView'", ImageView.class);
        target.rankTextView = Utils.findRequiredViewAsType(source, R.id.rank_text_id, "field 'rankTextView'", TextView.class);
        target.parentMineView = Utils.findRequiredViewAsType(source, R.id.parent_mine_id, "field 'parentMineView'", View.class);
        View viewMine_Header_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_Header_LinearLayout, "method 'onClick'");
        viewMine_Header_LinearLayout = viewMine_Header_LinearLayoutFound;
        viewMine_Header_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_HintLayout_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_HintLayout_LinearLayout, "method 'onClick'");
        viewMine_HintLayout_LinearLayout = viewMine_HintLayout_LinearLayoutFound;
        viewMine_HintLayout_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_Assets_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_Assets_LinearLayout, "method 'onClick'");
        viewMine_Assets_LinearLayout = viewMine_Assets_LinearLayoutFound;
        viewMine_Assets_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_Assets_Purse_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_Assets_Purse_LinearLayout, "method 'onClick'");
        viewMine_Assets_Purse_LinearLayout = viewMine_Assets_Purse_LinearLayoutFound;
        viewMine_Assets_Purse_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_Assets_Advance_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_Assets_Advance_LinearLayout, "method 'onClick'");
        viewMine_Assets_Advance_LinearLayout = viewMine_Assets_Advance_LinearLayoutFound;
        viewMine_Assets_Advance_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_Header_BusinessCard_TextViewFound = Utils.findRequiredView(source, R.id.Mine_Header_BusinessCard_TextView, "method 'onClick'");
        viewMine_Header_BusinessCard_TextView = viewMine_Header_BusinessCard_TextViewFound;
        viewMine_Header_BusinessCard_TextViewFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_SalesmanBill_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_SalesmanBill_LinearLayout, "method 'onClick'");
        viewMine_SalesmanBill_LinearLayout = viewMine_SalesmanBill_LinearLayoutFound;
        viewMine_SalesmanBill_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_SalesmanBill_ElectronOrder_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_SalesmanBill_ElectronOrder_LinearLayout, "method 'onClick'");
        viewMine_SalesmanBill_ElectronOrder_LinearLayout = viewMine_SalesmanBill_ElectronOrder_LinearLayoutFound;
        viewMine_SalesmanBill_ElectronOrder_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_SalesmanBill_CollectAndPay_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_SalesmanBill_CollectAndPay_LinearLayout, "method 'onClick'");
        viewMine_SalesmanBill_CollectAndPay_LinearLayout = viewMine_SalesmanBill_CollectAndPay_LinearLayoutFound;
        viewMine_SalesmanBill_CollectAndPay_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_SalesmanBill_DeliveryCost_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_SalesmanBill_DeliveryCost_LinearLayout, "method 'onClick'");
        viewMine_SalesmanBill_DeliveryCost_LinearLayout = viewMine_SalesmanBill_DeliveryCost_LinearLayoutFound;
        viewMine_SalesmanBill_DeliveryCost_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewMine_SalesmanBill_TransfeFee_LinearLayoutFound = Utils.findRequiredView(source, R.id.Mine_SalesmanBill_TransfeFee_LinearLayout, "method 'onClick'");
        viewMine_SalesmanBill_TransfeFee_LinearLayout = viewMine_SalesmanBill_TransfeFee_LinearLayoutFound;
        viewMine_SalesmanBill_TransfeFee_LinearLayoutFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMoibleNumber = null;
        target.tvPurseAmount = null;
        target.tvAdvanceAmount = null;
        target.tvName = null;
        target.tvEmpCode = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.tvRealPersonStatus = null;
        target.hintLayout = null;
        target.hintText = null;
        target.rankLayoutView = null;
        target.rankImgView = null;
        target.rankTextView = null;
        target.parentMineView = null;
        viewMine_Header_LinearLayout.setOnClickListener(null);
        viewMine_Header_LinearLayout = null;
        viewMine_HintLayout_LinearLayout.setOnClickListener(null);
        viewMine_HintLayout_LinearLayout = null;
        viewMine_Assets_LinearLayout.setOnClickListener(null);
        viewMine_Assets_LinearLayout = null;
        viewMine_Assets_Purse_LinearLayout.setOnClickListener(null);
        viewMine_Assets_Purse_LinearLayout = null;
        viewMine_Assets_Advance_LinearLayout.setOnClickListener(null);
        viewMine_Assets_Advance_LinearLayout = null;
        viewMine_Header_BusinessCard_TextView.setOnClickListener(null);
        viewMine_Header_BusinessCard_TextView = null;
        viewMine_SalesmanBill_LinearLayout.setOnClickListener(null);
        viewMine_SalesmanBill_LinearLayout = null;
        viewMine_SalesmanBill_ElectronOrder_LinearLayout.setOnClickListener(null);
        viewMine_SalesmanBill_ElectronOrder_LinearLayout = null;
        viewMine_SalesmanBill_CollectAndPay_LinearLayout.setOnClickListener(null);
        viewMine_SalesmanBill_CollectAndPay_LinearLayout = null;
        viewMine_SalesmanBill_DeliveryCost_LinearLayout.setOnClickListener(null);
        viewMine_SalesmanBill_DeliveryCost_LinearLayout = null;
        viewMine_SalesmanBill_TransfeFee_LinearLayout.setOnClickListener(null);
        viewMine_SalesmanBill_TransfeFee_LinearLayout = null;
    }
}
