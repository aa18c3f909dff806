/*
 * Binds each pickup sender (SenderBean) into an item_pickup_task row through BaseQuickAdapter.
 * When a sender has more than one order, it also nests a CommonAdapter list of OrderInfoBean rows
 * inside that row. convert passes each row to bindSenderView, which sets texts and visibility,
 * rebuilds orange tag chips in a FlowLayout through addTagView, addValueAddedTags and
 * addOrderLabelTags, and registers child-click ids with the base adapter. Tag and inner-row clicks
 * go out through OrderInfoListener and OrderClickListener, which the caller sets. printMode, set
 * by setPrintMode, chooses which action buttons a row shows the next time it is bound.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.common.member.MemberLevelHelper;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderLabel;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.service.observer.ObserverHub;
import com.brivitro.ztohand.ui.widget.FlowLayout;
import com.brivitro.toolbox.util.CollectionUtil;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PickupServicePonitsAdapter extends BaseQuickAdapter<SenderBean, BaseViewHolder> {
    /**
     * Fired only from clicks on the outer tag chips, and always with the sender's first order; a
     * null listener makes those clicks do nothing.
     */
    OrderInfoListener orderInfoListener;// 点击寄件人观察者
    /**
     * Receives every click inside the nested order list; bindSenderView checks it for null at
     * click time, so it may be set after binding.
     */
    OrderClickListener orderClickListener;// 点击单个订单回调
    
    /**
     * Defaults to 0, which takes the else branch of the button layout until setPrintMode is
     * called.
     */
    private int printMode;
    public PickupServicePonitsAdapter() {
        // Every sender row inflates item_pickup_task; per-order rows use item_pickup_task_inner
        // inside it.
        super(R.layout.item_pickup_task);
    }

    public void setOrderClickListener(OrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }
    public void setOrderInfoListener(OrderInfoListener orderInfoListener){
        this.orderInfoListener = orderInfoListener;
    }
    interface OrderClickListener {
        /**
         * childPosition is not a list index: it is -1 for a tag click, R.id.tvPrint for the print
         * button and R.id.viewLine for a tap on the whole inner row, while groupPosition is the
         * outer adapter position read at click time.
         */
        void onChildClick(SenderBean senderBean, OrderInfoBean orderInfoBean, int groupPosition, int childPosition);
    }
    interface OrderInfoListener {
        void onOrderInfoSelected(OrderInfoBean orderInfoBean);
    }
    @Override
    protected void convert(BaseViewHolder helper, SenderBean item) {
        // Called by BaseQuickAdapter for each row it binds, including recycled holders, so every
        // view state below must be set explicitly on each pass.
        bindSenderView(helper, item);
    }
    protected void bindSenderView(final BaseViewHolder holder, SenderBean senderBean) {

        // Computed once and applied again near the end of the method.
        boolean isShowList = senderBean.getCount() > 1 && senderBean.isOpened();
        holder.setGone(R.id.noScrollListView, isShowList);
        boolean isAllOrderPrinted = senderBean.isAllOrdersPrinted();
        // The expand/collapse control only appears when there is more than one order to fold.
        if (senderBean.getCount() > 1) {
            holder.setGone(R.id.conSwitch, true);
        } else {
            holder.setGone(R.id.conSwitch, false);
        }
        holder.setText(R.id.tvSwitch, buildOpenStatusText(senderBean));
        holder.setImageResource(R.id.imgSwitch, senderBean.isOpened() ? R.mipmap.tip_up : R.mipmap.tip_down);
        //运单信息
        TextView tvHaveBillCode = holder.itemView.findViewById(R.id.tvHaveBillCode);

        // INVISIBLE rather than GONE keeps the label's space in the layout when neither state
        // applies; the printed state wins when both flags are set.
        tvHaveBillCode.setVisibility((isAllOrderPrinted || senderBean.isNullFlag()) ? View.VISIBLE : View.INVISIBLE);
        if (isAllOrderPrinted) {
            tvHaveBillCode.setText("已打印");
            tvHaveBillCode.setTextColor(Color.parseColor("#333333"));
            tvHaveBillCode.setTextSize(12.0f);
        } else if (senderBean.isNullFlag()) {
            tvHaveBillCode.setText("已有运单号");
            tvHaveBillCode.setTextColor(Color.parseColor("#999999"));
            tvHaveBillCode.setTextSize(12.0f);
        }

        holder.setGone(R.id.tvHQFlag, !TextUtils.isEmpty(senderBean.getPartnerIdSumUpTitle()));
        holder.setText(R.id.tvHQFlag, senderBean.getPartnerIdSumUpTitle());
        //字段为 Wechat 粉丝的，显示粉丝
        holder.setVisible(R.id.imgFans, !TextUtils.isEmpty(senderBean.getParentid()) && ("Wechat".equals(senderBean.getParentid()) || "wechat_bduser".equals(senderBean.getParentid())));
        holder.setText(R.id.tvSenderName, senderBean.getSendName());
        holder.setText(R.id.tvSenderPhone, senderBean.getSendMobile());
        holder.setText(R.id.tvSenderAddress, senderBean.getSendAddress());
        // getMinDate() is passed to Date(long), so it is read as epoch milliseconds.
        holder.setText(R.id.tvTime, DateUtil.formatDateWithToday(new Date(senderBean.getMinDate())));
        //柜机码
        holder.setGone(R.id.tvToBoxCode, senderBean.isShowBoxCode());
        // TextUtils.equals tolerates a null partner value and then simply hides the view.
        holder.setGone(R.id.tvHiveBox, TextUtils.equals("10", senderBean.getPartnerIdSumUpValue()));
        bindRecOrderDesc(holder, senderBean);
        holder.setGone(R.id.llOperationp, senderBean.isHasCanPrintOrder());
        // The operation bar shows if the sender has a waybill number or any printable order.
        holder.setGone(R.id.linOperation, senderBean.isNullFlag() || senderBean.isHasCanPrintOrder());
        // With printMode -1 or 2, a sender that already has a waybill number shows tvPrint as "揽件"
        // plus tvPickupAndPrint; otherwise it shows tvFirstSaveAndPrint and tvPrint as "快速打印". Any
        // other mode, including the default 0, shows only tvPickupAndPrint and tvSJYJPickup.
        if (printMode == -1 || printMode == 2) {
            holder.setGone(R.id.tvFirstSaveAndPrint, !senderBean.isNullFlag());
            holder.setGone(R.id.tvPrint, true);
            holder.setText(R.id.tvPrint, senderBean.isNullFlag() ? "揽件" : "快速打印");
            holder.setGone(R.id.tvPickupAndPrint, senderBean.isNullFlag());
            holder.setGone(R.id.tvSJYJPickup, false);
        } else {
            holder.setGone(R.id.tvFirstSaveAndPrint, false);
            holder.setGone(R.id.tvPrint, false);
            holder.setGone(R.id.tvPickupAndPrint, true);
            holder.setGone(R.id.tvSJYJPickup, true);
            holder.setBackgroundRes(R.id.imgSenderIcon, R.mipmap.ji);
        }

        ImageView imageView = holder.getView(R.id.ivMemberLevel);
        // First pass shows the icon whenever a level exists; the second pass hides it again when
        // MemberLevelHelper returns no positive resource.
        imageView.setVisibility(senderBean.getMemberLevel() != null ? View.VISIBLE : View.GONE);
        if (senderBean.getMemberLevel() != null) {
            // The click is registered only for senders with a level, so other rows do not report
            // ivMemberLevel clicks.
            holder.addOnClickListener(R.id.ivMemberLevel);
            int res = MemberLevelHelper.getLevelIconRes(senderBean.getMemberLevel().getValue());
            imageView.setVisibility(res > 0 ? View.VISIBLE : View.GONE);
            imageView.setImageResource(res);
        }
        final FlowLayout flowLayout = holder.getView(R.id.flowLayout);
        // Recycled holders still hold chips from the previous sender, so the layout is emptied
        // before any tag is added.
        flowLayout.removeAllViews();
        // 增值服务 标签
        if (senderBean.getCount() == 1 && senderBean.isHasAddValues()) {
            addValueAddedTags(flowLayout, senderBean.getValueAddedDTOList());
        }
        if (senderBean.getCount() == 1 && CollectionUtil.isNotEmpty(senderBean.getOrderLabels())) {
            addOrderLabelTags(flowLayout, senderBean.getOrderLabels());
        }
        //customCPort
        boolean hasCustomCPort = false;
        if (senderBean.getCount() == 1 && !TextUtils.isEmpty(senderBean.getCustomCPortFlag())) {
            addTagView(flowLayout, senderBean.getCustomCPortFlag(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
            hasCustomCPort = true;
        }
        // hasCustomCPort is only set for single-order senders, so for a sender with two or more
        // orders the high-frequency tag can still appear here.
        if (!hasCustomCPort && senderBean.needShowHighFrequencyTag()) {
            addTagView(flowLayout, senderBean.getHighFrequencyConsumerTag(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
        }
        //超过接商范围
        if (senderBean.getCount() == 1 && senderBean.isExceedArea()) {
            addTagView(flowLayout, senderBean.getExceedAreaStr(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
        }
        //活动
        if (senderBean.getCount() == 1 && CollectionUtil.isNotEmpty(senderBean.getActivityDTOList())) {
            for (ActivityDTOEntity dto : senderBean.getActivityDTOList()) {
                if (dto != null && dto.isDisPlayFlag()) {
                    addTagView(flowLayout, dto.getActivityIdName(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
                }

            }
        }
        // The remark text is only replaced when non-empty; otherwise the view is gone, so stale
        // text from a recycled row is not seen.
        holder.setGone(R.id.tvCustomerNotes, !TextUtils.isEmpty(senderBean.getFirstOrderRemark()));
        if (!TextUtils.isEmpty(senderBean.getFirstOrderRemark())) {
            holder.setText(R.id.tvCustomerNotes, holder.itemView.getContext().getString(R.string.remark_label, senderBean.getFirstOrderRemark()));
        }
        // These ids are forwarded by BaseQuickAdapter to its child-click listener with the row
        // position.
        holder.addOnClickListener(R.id.imgFans);
        holder.addOnClickListener(R.id.ivCall);
        holder.addOnClickListener(R.id.tvSenderPhone);
        holder.addOnClickListener(R.id.conSwitch); //切换
        holder.addOnClickListener(R.id.tvFirstSaveAndPrint);
        holder.addOnClickListener(R.id.tvPickupAndPrint);
        holder.addOnClickListener(R.id.tvSJYJPickup);
        holder.addOnClickListener(R.id.tvPrint);
        holder.addOnClickListener(R.id.tvToBoxCode);
        holder.addOnClickListener(R.id.conSender);
        holder.addOnClickListener(R.id.linOperation);

        // This later call decides the final visibility of the inner list: only an opened sender
        // with more than one order shows it.
        holder.setGone(R.id.noScrollListView, isShowList);
        holder.setGone(R.id.tvPickupCountdown, senderBean.getTakingTime() > 0);
        PickupTimeTextView tvCurrentTime = holder.getView(R.id.tvPickupCountdown);
        // The recycled countdown view is removed from the hub before it is given this sender's
        // taking time, so it is not still tied to the previous sender.
        ObserverHub.getInstance().deleteObserver(tvCurrentTime);
        tvCurrentTime.setTakingTime(senderBean.getTakingTime());

        //AI拨打电话状态
        PhoneTimeTextView phoneTimeTextView = holder.getView(R.id.tvAiRingStatus);
        // Same detach-before-rebind step for the AI call status view, which then receives the
        // whole SenderBean.
        ObserverHub.getInstance().deleteObserver(phoneTimeTextView);
        phoneTimeTextView.setSenderBean(senderBean);
         

        // Tag chips forward clicks only when the sender has orders, because the callback reads the
        // first entry of getOrderInfoBeanList().
        if (flowLayout.getChildCount() > 0 && CollectionUtil.isNotEmpty(senderBean.getOrderInfoBeanList())) {
            for (int y = 0; y < flowLayout.getChildCount(); y++) {
                View child = flowLayout.getChildAt(y);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != orderInfoListener) {
                            orderInfoListener.onOrderInfoSelected(senderBean.getOrderInfoBeanList().get(0));
                        }
                    }
                });
            }
        }
        holder.setGone(R.id.flowLayout, flowLayout.getChildCount() > 0);
        // The tag area stays visible for a remark or an AI ring status even when there are no
        // chips.
        holder.setGone(R.id.conTagLabel, flowLayout.getChildCount() > 0 || StringUtil.notEmpty(senderBean.getFirstOrderRemark()) || StringUtil.notEmpty(senderBean.getAiRingStatus()));

        if (senderBean.getCount() > 1) {
            // A new inner adapter is built on every bind of a multi-order sender, over that
            // sender's order list; single-order rows keep the list hidden instead.
            holder.setAdapter(R.id.noScrollListView, new CommonAdapter<OrderInfoBean>(holder.itemView.getContext(), R.layout.item_pickup_task_inner, senderBean.getOrderInfoBeanList()) {
                @Override
                protected void convert(ViewHolder viewHolder, final OrderInfoBean item, final int position) {
                    viewHolder.getView(R.id.viewLineDivider).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    if (position != 0) {
                        viewHolder.getView(R.id.viewLineDivider).setVisibility(View.VISIBLE);
                    }
                    // Only the last order row shows viewLine; e.g. with 3 orders, position 2 shows
                    // it and positions 0 and 1 hide it.
                    if (senderBean.getOrderInfoBeanList().size() - 1 == position) {
                        viewHolder.getView(R.id.viewLine).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.getView(R.id.viewLine).setVisibility(View.GONE);
                    }
                    // Orders without a bill code show "未生成" in place of the code.
                    viewHolder.setText(R.id.tvOrderCode, TextUtils.isEmpty(item.getBillCode()) ? "未生成" : item.getBillCode());
                    viewHolder.setVisible(R.id.tvPrint, item.isShowPrint());
                    FlowLayout inFlowLayout = viewHolder.getView(R.id.flowLayout);
                    // The inner list also recycles its row views, so old chips are cleared before
                    // this order's tags are added.
                    inFlowLayout.removeAllViews();

                    if (CollectionUtil.isNotEmpty(item.getValueAddedDTOList())) {
                        addValueAddedTags(inFlowLayout, item.getValueAddedDTOList());
                    }
                    if (CollectionUtil.isNotEmpty(item.getOrderLabels())) {
                        addOrderLabelTags(inFlowLayout, item.getOrderLabels());
                    }
                    //customCPort
                    if (!TextUtils.isEmpty(item.getCustomCPortFlag())) {
                        addTagView(inFlowLayout, item.getCustomCPortFlag(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
                    }
                     
                    //超过接商范围
                    if (item.isExceedArea()) {
                        addTagView(inFlowLayout, item.getExceedAreaStr(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
                    }
                    //活动
                    if (CollectionUtil.isNotEmpty(item.getActivityDTOList())) {
                        for (ActivityDTOEntity dto : item.getActivityDTOList()) {
                            if (dto != null && dto.isDisPlayFlag()) {
                                addTagView(inFlowLayout, dto.getActivityIdName(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
                            }

                        }
                    }

                    // Every chip of this order reports a tag click, with -1 as childPosition.
                    for (int y = 0; y < inFlowLayout.getChildCount(); y++) {
                        inFlowLayout.getChildAt(y).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != orderClickListener) {
                                    // holder.getAdapterPosition() is read when the click happens,
                                    // so it reflects the outer row's current position.
                                    orderClickListener.onChildClick(senderBean, item, holder.getAdapterPosition(), -1);
                                }
                            }
                        });
                    }
                    viewHolder.setVisible(R.id.flowLayout, inFlowLayout.getChildCount() > 0);
                    // The listener is replaced on each convert, so a reused row reports the order
                    // it is now showing.
                    viewHolder.getView(R.id.tvPrint).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != orderClickListener) {
                                orderClickListener.onChildClick(senderBean, item, holder.getAdapterPosition(), R.id.tvPrint);
                            }

                        }
                    });
                    viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != orderClickListener) {
                                orderClickListener.onChildClick(senderBean, item, holder.getAdapterPosition(), R.id.viewLine);
                            }
                        }
                    });

                }
            });
        }
    }
    /**
     * Shows tuxi_tv_id only for partner value "9"; its text is set only when an operation detail
     * with a non-empty description exists.
     */
    private void bindRecOrderDesc(final BaseViewHolder holder, SenderBean item) {
        // 合作方类型为 9 时显示接单操作说明
        if ("9".equals(item.getPartnerIdSumUpValue())) {
            if (null != item.getRecOrderOperDetail() && !StringUtil.isEmpty(item.getRecOrderOperDetail().getDesciption())) {
                holder.setText(R.id.tuxi_tv_id, item.getRecOrderOperDetail().getDesciption());
            }
            holder.setGone(R.id.tuxi_tv_id, true);
        } else {
            holder.setGone(R.id.tuxi_tv_id, false);
        }
    }

    @NotNull
    private String buildOpenStatusText(SenderBean senderBean) {
        // Opened senders get "收起". A closed sender gets "等N个订单", and a bracketed list of its
        // traits is appended when any of the gate conditions hold.
        String result = "";
        if (senderBean.isOpened()) {
            result = "收起";
        } else {
            // Uses the size of the order list, falling back to getCount() when the list is empty.
            int orderCount = CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList()) ? senderBean.getCount() : senderBean.getOrderInfoBeanList().size();
            StringBuffer buffer = new StringBuffer();

            if (senderBean.isHasAddValues() || senderBean.isExceedArea() || !TextUtils.isEmpty(senderBean.getCustomCPortFlag()) || senderBean.isHasOrdersPrinted()) {
                buffer.append("(内含");
                if (senderBean.isHasAddValues()) {
                    buffer.append("增值、");
                }
                if (!TextUtils.isEmpty(senderBean.getNoDotsFlag())) {
                    buffer.append("无点、");
                }
                if (!TextUtils.isEmpty(senderBean.getExceedAreaFlag())) {
                    buffer.append("超区、");
                }
                if (!TextUtils.isEmpty(senderBean.getCustomCPortFlag())) {
                    buffer.append("总对总、");
                }
                if (senderBean.isHasOrdersPrinted()) {
                    buffer.append("门店已打");
                }

                // Drops the trailing separator left by the last trait. For example, 3 orders with
                // only value-added services build "(内含增值、", trimmed to "(内含增值)", giving
                // "等3个订单(内含增值)".
                if (buffer.toString().endsWith("、")) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                buffer.append(")");
            }
            result = "等" + orderCount + "个订单" + buffer.toString();
        }
        return result;
    }

    /**
     * Appends one TextView chip with 11 sp text, 9 px horizontal padding and 3 dp margins on every
     * side. It also forces the container visible, so callers recompute the container's visibility
     * after all chips are added.
     */
    final void addTagView(final ViewGroup flowLayout, final String tagLabel, @ColorRes final int textColorRes, int backgroundRes) {
        if (flowLayout.getVisibility() == View.GONE) {
            flowLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DeviceUtil.dip2px(flowLayout.getContext(), 3), DeviceUtil.dip2px(flowLayout.getContext(), 3),
                DeviceUtil.dip2px(flowLayout.getContext(), 3), DeviceUtil.dip2px(flowLayout.getContext(), 3));
        flowLayout.setVisibility(View.VISIBLE);
        TextView textView = new TextView(flowLayout.getContext());
        textView.setText(tagLabel);
        textView.setTextSize(11);
        textView.setTextColor(ContextCompat.getColor(flowLayout.getContext(), textColorRes));
        textView.setPadding(9, 0, 9, 0);
        textView.setBackgroundResource(backgroundRes);
        textView.setLayoutParams(params);
        flowLayout.addView(textView);

    }


    /**
     * Skips null entries and type 23, and adds a chip only when createVasTag returns a view.
     */
    private void addValueAddedTags(ViewGroup flowLayout, List<ValueAddedInfo> valueAddedDTOList) {

        if (CollectionUtil.isEmpty(valueAddedDTOList)) {
            return;
        }
        for (ValueAddedInfo item : valueAddedDTOList) {
            if (item != null && item.getType() != 23) {
                TextView tv = createVasTag(item.getType(), flowLayout.getContext());
                if (tv != null) {
                    flowLayout.addView(tv);
                }
            }
        }
        if (flowLayout.getVisibility() == View.GONE) {
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Label chips use the shape_border_ff7e00 background instead of the hollow orange one, and
     * entries with an empty name are skipped.
     */
    private void addOrderLabelTags(ViewGroup flowLayout, List<OrderLabel> labels) {
        if (CollectionUtil.isEmpty(labels) || null == flowLayout) {
            return;
        }
        for (OrderLabel item : labels) {
            if (!TextUtils.isEmpty(item.getOrderLabelName())) {
                addTagView(flowLayout, item.getOrderLabelName(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_border_ff7e00);
            }

        }
    }

    /**
     * Returns null when no name is found for the type; type 99 always takes its name from
     * R.string.vas_activities_name. The chip uses UI_C_FFFFFF text on shape_solid_orange with the
     * same size, padding and margins as addTagView.
     */
    private TextView createVasTag(int type, Context context) {
        String name = ValueAddedHelper.getVasName(type);
        //99的特殊处理
        if (type == 99) {
            name = context.getString(R.string.vas_activities_name);
        }
        if (StringUtil.isEmpty(name)) {
            return null;
        }
        TextView tv = new TextView(context);
        tv.setText(name);
        tv.setTextSize(11);
        tv.setTextColor(ContextCompat.getColor(context, com.brivitro.ui.R.color.UI_C_FFFFFF));
        tv.setPadding(9, 0, 9, 0);
        tv.setBackgroundResource(R.drawable.shape_solid_orange);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DeviceUtil.dip2px(context, 3), DeviceUtil.dip2px(context, 3),
                DeviceUtil.dip2px(context, 3), DeviceUtil.dip2px(context, 3));
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Does not refresh rows already on screen; the new mode applies from each row's next bind.
     */
    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }
}
