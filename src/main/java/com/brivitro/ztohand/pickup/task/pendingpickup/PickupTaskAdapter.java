/*
 * Binds each pending pickup sender to one row of the pickup task list and routes taps on that row
 * back to the hosting screen. For every sender, bindSender fills the header, the operation buttons
 * (their set depends on the mode from setMode), the tag strip, the remark, the countdown and
 * call-status views, and, for senders with more than one order, an inner list of orders. Row-level
 * taps are registered with the base adapter's child-click mechanism. Taps on tags and inner orders
 * go to the two listener fields. Rows are recycled, so every bind resets the views it touches
 * instead of relying on their previous state.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.utils.CollectionUtil;
import com.brivitro.toolbox.utils.DensityUtils;
import com.brivitro.ztohand.common.member.MemberLevelHelper;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderLabel;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.service.observer.ObserverHub;
import com.brivitro.ztohand.ui.widget.FlowLayout;
import com.brivitro.ztohand.utils.ColorTextBuilder;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter over SenderBean rows using the item_pickup_task layout; each row can expand into a
 * nested list of that sender's orders.
 */
public class PickupTaskAdapter extends BaseQuickAdapter<SenderBean, BaseViewHolder> {

    /**
     * Receives tag taps and inner-order actions; left null, those taps do nothing because every
     * call is guarded.
     */
    OnSenderActionListener senderActionListener;
    /**
     * Receives taps on an inner order row or its arrow icon; null means those taps are ignored.
     */
    OnOrderItemListener orderItemListener;
    /**
     * Chooses the button set in bindSender: -1 selects the pickup/print variant with optional
     * distance display, any other value the default set.
     */
    private int mode = 0;

    public PickupTaskAdapter() {

        super(R.layout.item_pickup_task);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SenderBean senderBean) {
        bindSender(baseViewHolder, senderBean);
    }

    /**
     * Replaces the listener used by click handlers created from now on and by those already bound,
     * since they read the field when clicked.
     */
    public void setSenderActionListener(OnSenderActionListener senderActionListener) {

        this.senderActionListener = senderActionListener;
    }

    /**
     * Like the sender listener, this is read when the tap happens, so it can be set before or
     * after rows are bound.
     */
    public void setOrderItemListener(OnOrderItemListener itemListener) {

        this.orderItemListener = itemListener;
    }

    /**
     * Called from convert for every bind, including rebinds of recycled views, so each branch must
     * set both the shown and the hidden state of its views.
     */
    protected void bindSender(BaseViewHolder viewHolder, SenderBean senderBean) {

        // BaseViewHolder.setGone(id, flag) makes the view VISIBLE when flag is true and GONE
        // otherwise, so the inner list only shows for an opened sender with more than one order.
        viewHolder.setGone(R.id.noScrollListView, senderBean.getCount() > 1 && senderBean.isOpened());

        // The expand/collapse bar only exists for multi-order senders; its text and arrow icon
        // follow the opened state.
        viewHolder.setGone(R.id.conSwitch, senderBean.getCount() > 1);
        viewHolder.setText(R.id.tvSwitch, buildCountTitle(senderBean));
        viewHolder.setImageResource(R.id.imgSwitch, (senderBean.isOpened() ? R.mipmap.tip_up : R.mipmap.tip_down));
        // setVisible uses INVISIBLE rather than GONE, so this label keeps its space in the layout
        // when hidden.
        viewHolder.setVisible(R.id.tvHaveBillCode, senderBean.isNullFlag());
        // The headquarters label is shown only when there is a title to put in it.
        viewHolder.setGone(R.id.tvHQFlag, !TextUtils.isEmpty(senderBean.getPartnerIdSumUpTitle()));
        viewHolder.setText(R.id.tvHQFlag, senderBean.getPartnerIdSumUpTitle());
        // Exact, case-sensitive match: only the parent ids "Wechat" and "wechat_bduser" show the
        // fans icon.
        viewHolder.setVisible(R.id.imgFans, !TextUtils.isEmpty(senderBean.getParentid()) && ("Wechat".equals(senderBean.getParentid()) || "wechat_bduser".equals(senderBean.getParentid())));
        viewHolder.setText(R.id.tvSenderName, senderBean.getSendName());
        viewHolder.setText(R.id.tvSenderPhone, senderBean.getSendMobile());
        viewHolder.setText(R.id.tvSenderAddress, senderBean.getSendAddress());
        // The earliest order time is passed to Date as epoch milliseconds before DateUtil formats
        // it relative to today.
        viewHolder.setText(R.id.tvTime, DateUtil.formatDateWithToday(new Date(senderBean.getMinDate())));
        viewHolder.setGone(R.id.tvToBoxCode, senderBean.isShowBoxCode());
        // The hive-box label appears only when the partner value is exactly the string "10".
        viewHolder.setGone(R.id.tvHiveBox, TextUtils.equals("10", senderBean.getPartnerIdSumUpValue()));
        bindTuxi(viewHolder, senderBean);
        viewHolder.setGone(R.id.llOperationp, senderBean.isHasCanPrintOrder());
        // Operation area is shown for senders flagged as null-flag or as having a printable order.
        viewHolder.setGone(R.id.linOperation, senderBean.isNullFlag() || senderBean.isHasCanPrintOrder());
        // Both branches set the same four buttons so a recycled row never keeps buttons from the
        // other mode.
        if (mode == -1) {
            viewHolder.setGone(R.id.tvFirstSaveAndPrint, !senderBean.isNullFlag());
            viewHolder.setGone(R.id.tvPrint, true);
            // Example: a null-flag sender in mode -1 shows tvPickupAndPrint and tvPrint labelled
            // "揽件", with tvFirstSaveAndPrint hidden; otherwise tvPrint reads "快速打印" and
            // tvFirstSaveAndPrint shows.
            viewHolder.setText(R.id.tvPrint, senderBean.isNullFlag() ? "揽件" : "快速打印");
            viewHolder.setGone(R.id.tvPickupAndPrint, senderBean.isNullFlag());
            viewHolder.setGone(R.id.tvSJYJPickup, false);
            // Remote config switch; when on, the sender icon becomes a distance badge instead of
            // an image.
            if (ConfigUtil.getSwitchState("unprocessed_operation_sort_by_distance_switch")) {
                Log.v(TAG, "distance " + senderBean.getDistance() + " " + senderBean.getDistanceUnit());
                // The imgSenderIcon id is cast to TextView here, so the layout must declare it as
                // a TextView or the cast throws.
                TextView tv = (TextView) viewHolder.getView(R.id.imgSenderIcon);
                // Default unit for the empty case, giving the badge "---" over "km".
                String unit = "km";
                // Example: distance "1.2" with unit "km" yields "1.2" on the first line and "km"
                // below it.
                if (!StringUtil.isEmpty(senderBean.getDistance())) {
                    tv.setText(senderBean.getDistance() + "\n");
                    unit = senderBean.getDistanceUnit();
                } else {
                    tv.setText("---\n");
                }
                // The unit is appended as a separate span so it gets white text at 8dp without
                // changing the distance's style.
                ColorTextBuilder builder = new ColorTextBuilder();
                builder.append(unit, ContextCompat.getColor(viewHolder.itemView.getContext(), com.brivitro.ui.R.color.UI_C_FFFFFF), DensityUtils.dipToPx(viewHolder.itemView.getContext(), 8.0F));
                tv.append(builder.build());
                viewHolder.setBackgroundRes(R.id.imgSenderIcon, R.mipmap.pickup_task_distance2);
            }
        } else {
            // Default mode shows the pickup buttons and hides the print buttons, the reverse of
            // the null-flag case above.
            viewHolder.setGone(R.id.tvPickupAndPrint, true);
            viewHolder.setGone(R.id.tvSJYJPickup, true);
            viewHolder.setGone(R.id.tvFirstSaveAndPrint, false);
            viewHolder.setGone(R.id.tvPrint, false);
            viewHolder.setBackgroundRes(R.id.imgSenderIcon, R.mipmap.ji);
        }
        // Visibility is decided twice: first by whether a level exists, then by whether
        // MemberLevelHelper has an icon for it.
        ImageView ivMemberLevel = viewHolder.getView(R.id.ivMemberLevel);
        ivMemberLevel.setVisibility(senderBean.getMemberLevel() != null ? View.VISIBLE : View.GONE);
        if (senderBean.getMemberLevel() != null) {
            viewHolder.addOnClickListener(R.id.ivMemberLevel);
            // An identifier of 0 or less means no icon; setImageResource(0) then clears any image
            // left from a recycled row.
            int identifier = MemberLevelHelper.iconRes(senderBean.getMemberLevel().getValue());
            ivMemberLevel.setVisibility(identifier > 0 ? View.VISIBLE : View.GONE);
            ivMemberLevel.setImageResource(identifier);
        }

        // bottom tags
        FlowLayout flowLayout = viewHolder.getView(R.id.flowLayout);
        // Tags are rebuilt from scratch each bind; without this, a recycled row would accumulate
        // tags from earlier senders.
        flowLayout.removeAllViews();

        // Tag order is fixed: value-added, order labels, C-port or high-frequency, exceed-area,
        // then activities, all but the high-frequency tag only for single-order senders.
        if (senderBean.getCount() == 1 && senderBean.isHasAddValues()) {
            addValueAdded(flowLayout, senderBean.getValueAddedDTOList());
        }

        if (senderBean.getCount() == 1 && CollectionUtil.isNotEmpty(senderBean.getOrderLabels())) {
            addOrderLabels(flowLayout, senderBean.getOrderLabels());
        }

        // the high-frequency tag is only shown when no custom C-port tag was added
        boolean hasShangXiang = false;
        // The C-port tag uses the same hollow orange style as the other text tags.
        if (senderBean.getCount() == 1 && !TextUtils.isEmpty(senderBean.getCustomCPortFlag())) {
            addTag(flowLayout, senderBean.getCustomCPortFlag(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
            hasShangXiang = true;
        } else {
            hasShangXiang = false;
        }

        // This tag has no single-order check, so multi-order senders can still show it when no
        // C-port tag was added.
        if (!hasShangXiang && senderBean.needShowHighFrequencyTag()) {
            addTag(flowLayout, senderBean.getHighFrequencyConsumerTag(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
        }

        if (senderBean.getCount() == 1 && senderBean.isExceedArea()) {
            addTag(flowLayout, senderBean.getExceedAreaStr(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
        }

        if (senderBean.getCount() == 1 && CollectionUtil.isNotEmpty(senderBean.getActivityDTOList())) {
            for (ActivityDTOEntity entity : senderBean.getActivityDTOList()) {
                // Null entries and activities with display off are skipped; each remaining one
                // adds its name as a tag.
                if (entity != null && entity.isDisPlayFlag()) {
                    addTag(flowLayout, entity.getActivityIdName(),com.brivitro.ui.R.color.UI_C_FF7E00,R.drawable.shape_hollow_orange);
                }
            }
        }

        // 备注
        viewHolder.setGone(R.id.tvCustomerNotes, !TextUtils.isEmpty(senderBean.getFirstOrderRemark()));
        // The remark is wrapped in the remark_label format string; when absent the view is hidden
        // and keeps its old text.
        if (!TextUtils.isEmpty(senderBean.getFirstOrderRemark())) {
            viewHolder.setText(R.id.tvCustomerNotes, viewHolder.itemView.getContext().getString(R.string.remark_label, senderBean.getFirstOrderRemark()));
        }


        // These ids go to the base adapter's child-click listener, which the host uses to tell
        // which part of the row was tapped.
        viewHolder.addOnClickListener(R.id.imgFans);
        viewHolder.addOnClickListener(R.id.ivCall);
        viewHolder.addOnClickListener(R.id.tvSenderPhone);
        viewHolder.addOnClickListener(R.id.conSwitch);
        viewHolder.addOnClickListener(R.id.tvFirstSaveAndPrint);
        viewHolder.addOnClickListener(R.id.tvPickupAndPrint);
        viewHolder.addOnClickListener(R.id.tvSJYJPickup);
        viewHolder.addOnClickListener(R.id.tvPrint);
        viewHolder.addOnClickListener(R.id.tvToBoxCode);
        viewHolder.addOnClickListener(R.id.conSender);
        viewHolder.addOnClickListener(R.id.linOperation);
        viewHolder.setGone(R.id.noScrollListView, senderBean.getCount() > 1 && senderBean.isOpened());


        // 取件倒计时
        viewHolder.setGone(R.id.tvPickupCountdown, senderBean.getTakingTime() > 0);
        // The recycled countdown view is removed from ObserverHub before it receives this sender's
        // taking time, so it stops reacting for the sender it showed before.
        PickupTimeTextView pickupTimeTextView = (PickupTimeTextView) viewHolder.getView(R.id.tvPickupCountdown);
        ObserverHub.get().deleteObserver(pickupTimeTextView);
        pickupTimeTextView.setTakingTime(senderBean.getTakingTime());

        //AI外呼信息展示
        PhoneTimeTextView phoneTimeTextView = (PhoneTimeTextView) viewHolder.getView(R.id.tvAiRingStatus);
        // Same detach-then-rebind step for the AI call status view.
        ObserverHub.get().deleteObserver(phoneTimeTextView);
        phoneTimeTextView.setSenderBean(senderBean);

        // Every tag, value-added ones included, reports a tap as a FLOWLAYOUT action with position
        // -1 and no order.
        if (flowLayout.getChildCount() > 0 || CollectionUtil.isNotEmpty(senderBean.getOrderInfoBeanList())) {
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                flowLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (senderActionListener != null) {
                            senderActionListener.onSenderAction(senderBean, null, Constants.FLOWLAYOUT, -1);
                        }
                    }
                });
            }
        }
        // Tag strip is hidden when no tag was added.
        viewHolder.setGone(R.id.flowLayout, flowLayout.getChildCount() > 0);
        // The tag container stays visible if any of tags, remark or AI call status has content.
        viewHolder.setGone(R.id.conTagLabel, (flowLayout.getChildCount() > 0 || StringUtil.notEmpty(senderBean.getFirstOrderRemark())) || StringUtil.notEmpty(senderBean.getAiRingStatus()));
        // 列表
        if (senderBean.getCount() > 1) {
            // A new inner adapter is created per bind over the sender's order list; positions
            // passed to listeners are indexes into that list.
            viewHolder.setAdapter(R.id.noScrollListView, new CommonAdapter<OrderInfoBean>(viewHolder.itemView.getContext(), R.layout.item_pickup_task_inner, senderBean.getOrderInfoBeanList()) {
                @Override
                protected void convert(ViewHolder holder, OrderInfoBean orderInfoBean, int position) {

                    ((TextView) holder.getView(R.id.tvOrderNo)).setText(orderInfoBean.getConsignmentCode());
                    TextView tvState = (TextView) holder.getView(R.id.tvProcessStatus);
                    tvState.setText(orderInfoBean.getStateName());
                    // Colour falls back to this default when the state type matches none of the
                    // cases.
                    int textColor = R.color.UI_C_34334E;
                    switch (orderInfoBean.getStateType()) {
                        case Constants.UNPROCESSED: {
                            textColor = R.color.UI_C_54C2E9;
                            break;
                        }
                        case Constants.PROCESSED_E: {
                            textColor = R.color.UI_C_34334E;
                            break;
                        }
                        case Constants.PROCESSED_E_: {
                            textColor = R.color.UI_C_34334E;
                            break;
                        }
                    }
                    tvState.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), textColor));
                    // Clearing the sender's null flag before notifying means the host sees the
                    // updated flag in the bean it receives.
                    holder.setOnClickListener(R.id.linOperation, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            senderBean.setNullFlag(false);
                            if (senderActionListener != null) {
                                senderActionListener.onSenderAction(senderBean, orderInfoBean, Constants.STATE_OPERATION, position);
                            }
                        }
                    });
                    // The pickup button hides itself at once and its background changes before the
                    // host is told, so a second tap on the same view is unlikely before rebinding.
                    holder.setOnClickListener(R.id.tvPickupTask, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            holder.setVisible(R.id.tvPickupTask, false);
                            view.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.UI_C_ECEEF6));
                            if (senderActionListener != null) {
                                senderActionListener.onSenderAction(senderBean, orderInfoBean, Constants.STATE_PICKUP_TASK, position);
                            }
                        }
                    });

                    // The whole order row and the arrow icon report the same order-item click.
                    holder.setOnClickListener(R.id.linOrderItem, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (orderItemListener != null) {
                                orderItemListener.onOrderItemClick(orderInfoBean);
                            }
                        }
                    });

                    //箭头图标也监听点击事件
                    holder.setOnClickListener(R.id.imgHistoryTrajectory, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (orderItemListener != null) {
                                orderItemListener.onOrderItemClick(orderInfoBean);
                            }
                        }
                    });

                    // Visibility of each inner pickup button depends on the sender's summed state,
                    // not the order's own state, so all orders of one sender match.
                    if (Constants.UNPROCESSED.contains(senderBean.getSumUpState()) || Constants.PROCESSED_E_.contains(senderBean.getSumUpState())) {
                        holder.setVisible(R.id.tvPickupTask, false);
                    } else {
                        holder.setVisible(R.id.tvPickupTask, true);
                    }
                    // Orders without a consignment code get the bg_order status background, no
                    // trajectory arrow and the bill-code label.
                    if (TextUtils.isEmpty(orderInfoBean.getConsignmentCode())) {
                        holder.setBackgroundRes(R.id.tvProcessStatus, R.mipmap.bg_order);
                        holder.setVisible(R.id.imgHistoryTrajectory, false);
                        holder.setVisible(R.id.tvHaveBillCode, true);
                    } else {
                        // Resource 0 clears any background left from a recycled inner row.
                        holder.setBackgroundRes(R.id.tvProcessStatus, 0);
                        holder.setVisible(R.id.imgHistoryTrajectory, true);
                        holder.setVisible(R.id.tvHaveBillCode, false);
                    }
                }
            });
        }


    }

    /**
     * Shows the tuxi label only for partner value "9", filling it from the receive-order detail
     * description when one exists.
     */
    private void bindTuxi(BaseViewHolder viewHolder, SenderBean senderBean) {

        if ("9".equals(senderBean.getPartnerIdSumUpValue())) {
            if (senderBean.getRecOrderOperDetail() != null && !StringUtil.isEmpty(senderBean.getRecOrderOperDetail().getDesciption())) {
                viewHolder.setText(R.id.tuxi_tv_id, senderBean.getRecOrderOperDetail().getDesciption());
            }
            // The label is shown even when no description was set, in which case it keeps whatever
            // text it had.
            viewHolder.setGone(R.id.tuxi_tv_id, true);
        } else {
            viewHolder.setGone(R.id.tuxi_tv_id, false);
        }
    }

    /**
     * Builds the text of the expand/collapse bar.
     */
    @NotNull
    private String buildCountTitle(SenderBean senderBean) {
        final String title;
        // Opened senders show "收起"; the count and contents note appear only when collapsed.
        if (senderBean.isOpened()) {
            title = "收起";
        } else {
            // Prefers the actual size of the order list and falls back to getCount when the list
            // is null or empty.
            int count = CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList()) ? senderBean.getCount() : senderBean.getOrderInfoBeanList().size();
            StringBuffer stringBuffer = new StringBuffer();

            // Whether the bracketed note is added at all depends on isExceedArea, while the exceed
            // entry inside depends on getExceedAreaFlag.
            if (senderBean.isHasAddValues() || senderBean.isExceedArea() || !TextUtils.isEmpty(senderBean.getCustomCPortFlag())) {
                stringBuffer.append("(内含");
                if (senderBean.isHasAddValues()) {
                    stringBuffer.append("增值、");
                }
                if (!TextUtils.isEmpty(senderBean.getNoDotsFlag())) {
                    stringBuffer.append("无点、");
                }
                if (!TextUtils.isEmpty(senderBean.getExceedAreaFlag())) {
                    stringBuffer.append("超区、");
                }
                if (!TextUtils.isEmpty(senderBean.getCustomCPortFlag())) {
                    stringBuffer.append("总对总、");
                }
                // Removes the trailing separator so the note closes cleanly; an empty note yields
                // "(内含)".
                if (stringBuffer.toString().endsWith("、")) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                stringBuffer.append(")");
            }
            // Example: 3 orders with value-added and exceed-area flags give "等3个订单(内含增值、超区)".
            title = "等" + count + "个订单" + stringBuffer.toString();
        }
        return title;
    }

    /**
     * Appends one styled text tag to the group and makes sure the group is visible.
     */
    final void addTag(ViewGroup viewGroup, String text, @ColorRes int textColor, int bgRes) {

        if (viewGroup.getVisibility() == View.GONE) {
            viewGroup.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are converted from 3dp on each side; they need LinearLayout params to take
        // effect.
        layoutParams.setMargins(
                DeviceUtil.dip2px(viewGroup.getContext(), 3),
                DeviceUtil.dip2px(viewGroup.getContext(), 3),
                DeviceUtil.dip2px(viewGroup.getContext(), 3),
                DeviceUtil.dip2px(viewGroup.getContext(), 3));

        viewGroup.setVisibility(View.VISIBLE);

        TextView textView = new TextView(viewGroup.getContext());
        textView.setText(text);
        // setTextSize(float) is in sp, while setPadding takes raw pixels, so the 9 horizontal
        // padding does not scale with density.
        textView.setTextSize(11);
        textView.setTextColor(ContextCompat.getColor(viewGroup.getContext(), textColor));
        textView.setPadding(9, 0, 9, 0);
        textView.setBackgroundResource(bgRes);
        textView.setLayoutParams(layoutParams);
        viewGroup.addView(textView);
    }


    /**
     * Adds a solid-style tag per value-added type; a null or empty list returns without touching
     * visibility.
     */
    private void addValueAdded(ViewGroup flowLayout, List<ValueAddedInfo> vaList) {

        if (CollectionUtil.isEmpty(vaList)) return;

        for (ValueAddedInfo adInfo : vaList) {
            // type 23 gets no tag
            if (adInfo != null && adInfo.getType() != 23) {
                // Types with no known name yield null from createVasView and add nothing.
                TextView textView = createVasView(adInfo.getType(), flowLayout.getContext());
                if (textView != null) {
                    flowLayout.addView(textView);
                }
            }
        }
        // Only forced visible here; bindSender later hides the strip again if it ends up empty.
        if (flowLayout.getVisibility() == View.GONE) {
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addOrderLabels(ViewGroup flowLayout, List<OrderLabel> vaList) {

        // Labels with an empty name are skipped, so an all-empty list adds no tags.
        if (CollectionUtil.isEmpty(vaList) || flowLayout == null) return;

        for (OrderLabel adInfo : vaList) {
            if (!TextUtils.isEmpty(adInfo.getOrderLabelName())) {
                addTag(flowLayout, adInfo.getOrderLabelName(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
            }
        }
    }

    /**
     * Returns a white-on-solid-orange tag for a value-added type, or null when no name can be
     * found.
     */
    private TextView createVasView(int vas, Context context) {

        // Name comes from ValueAddedHelper except for type 99, which is overridden from string
        // resources.
        String name = ValueAddedHelper.nameOf(vas);
        // type 99 takes its name from the resources
        if (vas == 99) {
            name = context.getString(R.string.vas_activities_name);
        }
        // Null tells the caller to skip this type instead of showing an empty tag.
        if (StringUtil.isEmpty(name)) {
            return null;
        }

        TextView textView = new TextView(context);
        textView.setText(name);
        textView.setTextSize(11);
        textView.setTextColor(ContextCompat.getColor(context, com.brivitro.ui.R.color.UI_C_FFFFFF));
        textView.setPadding(9, 0, 9, 0);
        textView.setBackgroundResource(R.drawable.shape_solid_orange);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                DeviceUtil.dip2px(context, 3),
                DeviceUtil.dip2px(context, 3),
                DeviceUtil.dip2px(context, 3),
                DeviceUtil.dip2px(context, 3));
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    /**
     * Applied on the next bind; rows already on screen keep their old buttons until they are bound
     * again.
     */
    public void setMode(int mode) {

        this.mode = mode;
    }

    /**
     * Callback for actions on a sender or one of its orders; orderBean is null and position -1 for
     * tag taps.
     */
    interface OnSenderActionListener {

        void onSenderAction(SenderBean bean, OrderInfoBean orderBean, int state, int position);
    }

    /**
     * Callback for opening a single inner order.
     */
    interface OnOrderItemListener {

        void onOrderItemClick(OrderInfoBean orderInfoBean);
    }

}
