/*
 * Shows one pickup order's details: pay state, income and price lines, the reward with its
 * validity note, pickup timing, carrier and mail number, order id, address, and a list of
 * punishment history rows. onActivityCreated binds every view in initView, then parseArguments
 * reads the "order" parcelable and the "params_punish" JSON and passes them to initData and
 * updatePunishHistory. updateData lets the host run the same two steps again with fresh data.
 * initView has to run first, because both later steps write straight into the view fields it
 * fills. Punishment rows are tracked in mPunishRows, so each refresh replaces the earlier rows
 * instead of stacking more.
 */
package com.milavan.sdk.taking.orderdetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.common.base.BaseFragment;
import com.milavan.sdk.common.model.Order;
import com.milavan.sdk.common.model.OrderDetail;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.taking.R;
import com.milavan.sdk.taking.widget.OrderAddressItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment {
    private Order mOrderInfo;
    private TextView mRealIncome; //收入
    private TextView mSendPrice;
    private TextView mReward;
    private TextView mRewardDesc;
    private TextView mRewardForWriteHelp;
    private TextView mRewardForWriteHelpDesc;
    private TextView mAddedPrice;
    private TextView mTakePackageTime;
    private TextView mApplyOrderTime;
    private TextView mTotalCostTimeHour;
    private TextView mTotalCostTimeMinute;
    private TextView mCpAndMailNo;
    private TextView mOrderId;
    private OrderAddressItemView mOrderAddressItemView;
    private TextView mPayStatusTitle;
    private View mUnpayHint;
    private View mPayedInfoView;
    TextView mPrint;
    private LinearLayout mPunishLayout;
    private OrderDetail.PunishListWrapper mPunishWrapper;
    /**
     * Holds only the rows this fragment added to mPunishLayout, so updatePunishHistory can remove
     * exactly those and leave the layout's fixed children in place.
     */
    private final List<View> mPunishRows = new ArrayList<>();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Toggles mPrint between VISIBLE and GONE on every click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPrint.setVisibility(mPrint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cn_order_detail_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound before the arguments are read, because initData dereferences these
        // fields; getView() is non-null here since onCreateView already returned the inflated
        // layout.
        initView();
        parseArguments();
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        // Any exception while reading the arguments or filling the views finishes the host
        // activity, if there still is one.
        try {
            if (arguments.containsKey("order")) {
                mOrderInfo = arguments.getParcelable("order");
                // When this yields null, the punishment history is left untouched.
                mPunishWrapper = JSON.parseObject(arguments.getString("params_punish"), OrderDetail.PunishListWrapper.class);

                initData(mOrderInfo);
                if (mPunishWrapper != null) {
                    updatePunishHistory(mPunishWrapper.punishList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != getActivity()) {
                getActivity().finish();
            }
        }
    }

    private void initView() {
        mRealIncome = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_income_price);
        mSendPrice = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_send_price);
        mReward = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_reward);
        mRewardDesc = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_reward_desc);
        mRewardForWriteHelpDesc = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_reward_write_help_desc);
        mRewardForWriteHelp = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_reward_write_help);
        mAddedPrice = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_added_price);
        mTakePackageTime = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_take_package_time);
        mApplyOrderTime = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_apply_order_time);
        mTotalCostTimeHour = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_cost_time_hour);
        mTotalCostTimeMinute = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_cost_time_minute);
        mCpAndMailNo = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_cp_and_mailno);
        mOrderId = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_id);
        mOrderAddressItemView = (OrderAddressItemView) getView().findViewById(R.id.cn_order_detail_fragment_address_info_view);
        mPayStatusTitle = (TextView) getView().findViewById(R.id.cn_order_detail_fragment_unpayed_title);
        mUnpayHint = getView().findViewById(R.id.cn_order_detail_fragment_unpayed_hint);
        mPayedInfoView = getView().findViewById(R.id.cn_order_detail_fragment_payed_info);
        mPrint = (TextView) getView().findViewById(R.id.print_tv);
        mPunishLayout = (LinearLayout) getView().findViewById(R.id.cn_view_punish_history_layout);
        getView().findViewById(R.id.cn_rule_punish).setOnClickListener(onPunishRuleClick());
    }

    private void initData(Order orderInfo) {
        if (null != orderInfo) {
            // True means unpaid (pay state 0): the unpaid hint and the paid info block are always
            // set to opposite visibilities.
            boolean payState = orderInfo.getPayState() == 0;
            mUnpayHint.setVisibility(payState ? View.VISIBLE : View.GONE);
            mPayedInfoView.setVisibility(payState ? View.GONE : View.VISIBLE);
            // Cleared first, so a refreshed order whose pay state is not 1 does not keep an income
            // value shown from an earlier call.
            mRealIncome.setText("");
            if (payState) {
                mPayStatusTitle.setText("用户尚未支付");
            } else {
                // Each price line appears only for a positive amount, formatted to two decimals,
                // e.g. 12.5 becomes "12.50元"; zero or negative hides the whole row.
                if (orderInfo.getRealPrice() > 0) {
                    getView().findViewById(R.id.cn_order_detail_fragment_send_price_layout).setVisibility(View.VISIBLE);
                    mSendPrice.setText(String.format("%.2f元", orderInfo.getRealPrice()));
                } else {
                    getView().findViewById(R.id.cn_order_detail_fragment_send_price_layout).setVisibility(View.GONE);
                }
                if (orderInfo.getAddedPrice() > 0) {
                    getView().findViewById(R.id.cn_order_detail_fragment_added_price_layout).setVisibility(View.VISIBLE);
                    mAddedPrice.setText(String.format("%.2f元", orderInfo.getAddedPrice()));
                } else {
                    getView().findViewById(R.id.cn_order_detail_fragment_added_price_layout).setVisibility(View.GONE);
                }
                // getShowReward returns a Boolean, so null is checked before unboxing; null counts
                // as false.
                if (null != orderInfo.getShowReward() && orderInfo.getShowReward()) {
                    if (!TextUtils.isEmpty(orderInfo.getRewardDesc())) {
                        String rewardDesc = String.valueOf(orderInfo.getRewardDesc());
                        String statusDesc = orderInfo.getValidateStatusDesc();
                        // A non-empty status description from the order wins. Only without one are
                        // the codes "0", "1" and "2" mapped to fixed suffixes; any other code adds
                        // no suffix.
                        if (!StringUtil.isEmpty(statusDesc)) {
                            rewardDesc += "(" + statusDesc + ")";
                        } else if ("0".equals(orderInfo.getValidateStatusCode())) {
                            rewardDesc += "(无效订单)";
                        } else if ("1".equals(orderInfo.getValidateStatusCode())) {
                            rewardDesc += "(判定中)";
                        } else if ("2".equals(orderInfo.getValidateStatusCode())) {
                            rewardDesc += "(有效订单)";
                        }
                        mRewardDesc.setText(rewardDesc);
                    }
                    // Code "0" forces a zero reward whatever getReward returns; otherwise a
                    // positive reward is shown to two decimals and zero or less gets the no-reward
                    // text.
                    if ("0".equals(orderInfo.getValidateStatusCode())) {
                        mReward.setText("0裹米");
                    }else if(orderInfo.getReward() > 0){
                        mReward.setText(String.format("%.2f裹米", orderInfo.getReward()));
                    }else{
                        mReward.setText("此单无奖励");
                    }
                } else{
                    getView().findViewById(R.id.cn_order_detail_fragment_reward_price_layout).setVisibility(View.GONE);
                }
                // Pay state 1 puts the income figure in mRealIncome and turns the title into the
                // currency unit beside it; pay state 2 shows the cash text; any other paid state
                // leaves the title as it was.
                if (orderInfo.getPayState() == 1) {
                    mRealIncome.setText(String.format("%.2f", orderInfo.getRealIncome()));
                    mPayStatusTitle.setText("元");
                } else if (orderInfo.getPayState() == 2) {
                    mPayStatusTitle.setText("用户已现金支付");
                }
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (null != orderInfo.getTakePackageTime()) {
                mTakePackageTime.setText(format.format(orderInfo.getTakePackageTime()));
            }
            if (null != orderInfo.getApplyOrderTime()) {
                mApplyOrderTime.setText(format.format(orderInfo.getApplyOrderTime()));
            }
            // Elapsed time runs from applying for the order to taking the package. For example,
            // 5400 s gives 90 minutes, so hours 1 and minutes 30; a whole number of hours such as
            // 7200 s shows 2 hours and 1 minute, because a zero minute part is raised to 1.
            if (null != orderInfo.getApplyOrderTime() && null != orderInfo.getTakePackageTime()) {
                long seconds = (orderInfo.getTakePackageTime().getTime() - orderInfo.getApplyOrderTime()
                        .getTime()) / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                minutes %= 60;
                if (minutes == 0) {
                    minutes = 1;
                }
                // The hour label is only made visible here; it is never hidden in this method.
                if (hours > 0) {
                    mTotalCostTimeHour.setText(String.valueOf(hours));
                    getView().findViewById(R.id.cn_order_detail_fragment_cost_time_hour_desc).setVisibility
                            (View.VISIBLE);
                }
                if (minutes > 0) {
                    mTotalCostTimeMinute.setText(String.valueOf(minutes));
                }
            }
            StringBuilder builder = new StringBuilder();
            builder.append(orderInfo.getPackageCpName());
            // The mail number follows the carrier name after a full-width colon only when it is
            // non-empty; otherwise the carrier name stands alone.
            if (!TextUtils.isEmpty(orderInfo.getPackageMailNo())) {
                builder.append("：")
                        .append(orderInfo.getPackageMailNo());
            }
            mCpAndMailNo.setText(builder.toString());
            mOrderId.setText(String.format("订单编号：%s", orderInfo.getOrderId()));

            mOrderAddressItemView.showUserInfo(true);
            mOrderAddressItemView.showSource(true);
            mOrderAddressItemView.setValue(orderInfo, true, true);
        }
    }

    /**
     * Removes the rows from the previous call first. A null list hides the whole section, while an
     * empty list shows it with no rows.
     */
    private void updatePunishHistory(List<OrderDetail.PunishListWrapper.PunishHistory> punishLog) {
        for (View row : mPunishRows) {
            mPunishLayout.removeView(row);
        }
        mPunishRows.clear();
        if (null != punishLog) {
            mPunishLayout.setVisibility(View.VISIBLE);
            for (OrderDetail.PunishListWrapper.PunishHistory punishHistory : punishLog) {
                PunishHistoryViewHolder viewHolder = new PunishHistoryViewHolder(getContext());
                viewHolder.bindData(punishHistory);
                // Each row goes in just before the layout's last child, so rows keep list order
                // and that final child stays at the end; with N children already present the first
                // row lands at index N-1, the next at N, and so on.
                int punishRuleIndex = mPunishLayout.getChildCount() - 1;
                mPunishLayout.addView(viewHolder.getView(), punishRuleIndex);
                mPunishRows.add(viewHolder.getView());
            }
        } else {
            mPunishLayout.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener onPunishRuleClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * Refreshes the order fields; a null wrapper leaves the current punishment rows as they are.
     */
    public void updateData(Order order, OrderDetail.PunishListWrapper wrapper) {
        initData(order);
        if (wrapper != null) {
            updatePunishHistory(wrapper.punishList);
        }
    }
}
