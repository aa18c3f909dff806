/*
 * Binds one pickup-task row per SenderBean into the item_pickup_task layout, showing sender
 * details, tags, call status and action buttons, and, for senders with several orders, a nested
 * list of OrderInfoBean rows. convert hands each item to convertSender. convertSender calls the
 * helpers for call status, the recycle-order tip and the nested flags, builds the expand/collapse
 * label and fills the value-added tag strip. The position field picks one of two button layouts
 * and should be set before rows bind. Clicks on sender-level views go through BaseQuickAdapter
 * child-click handling, while clicks in nested rows go to the ItemActionListener.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.DensityUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.ui.BaseTemplateAdapter;
import com.brivitro.ztohand.utils.SpanBuilder;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @说明: 揽件任务adapter
 */
public class PendingPickupAdapter  extends BaseQuickAdapter {

    /**
     * Tag for the verbose distance log written while a row binds.
     */
    private static final String TAG = "PendingPickupAdapter";

    /**
     * Chooses the button set in convertSender: -1 shows the pending actions and the distance
     * badge, and any other value shows the printed-list actions. An int field starts at 0, so the
     * second set applies until setPosition(-1) is called.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }


    //最外层监听
    interface ItemActionListener{
        /**
         *
         * @param senderBean InnerItemBean
         * @param orderInfo OrderInfoBean
         * @param position 订单位置
         * @param action 操作类型
         */
        void onItemAction(SenderBean senderBean, OrderInfoBean orderInfo, int position, int action);

        /** Opens one order of a sender: the sender's row and the order's place among its orders. */
        void openSenderOrder(SenderBean senderBean, OrderInfoBean orderInfo, int position, int subPosition);
    }

    /**
     * Receives actions from rows of the nested order list; when it is null at bind time, nested
     * rows get no click handlers at all.
     */
    ItemActionListener listener;

    public PendingPickupAdapter() {
        super(R.layout.item_pickup_task);
    }
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItemActionListener(ItemActionListener listener) {
        setListener(listener);
    }

    /** Which list the rows belong to: pending (-1) or printed (1). */
    private int printStatus = -1;

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be SenderBean; any other type fails the cast with ClassCastException.
        convertSender(helper, (SenderBean) item);
    }

    /**
     * 绑定发件人信息
     *
     * @param holder 视图
     * @param itemBean senderBean
     */
    protected void convertSender(final BaseViewHolder holder, final SenderBean itemBean) {
        // In this BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes it
        // GONE, so the nested order list shows only when the sender has more than one order and is
        // expanded.
        holder.setGone(R.id.noScrollListView, itemBean.getCount() > 1 && itemBean.isOpened());
        // The expand/collapse switch appears only for senders with several orders; its label and
        // arrow follow isOpened.
        holder.setGone(R.id.conSwitch, itemBean.getCount() > 1);
        holder.setText(R.id.tvSwitch, buildOrderCountText(itemBean));
        holder.setImageResource(R.id.imgSwitch, itemBean.isOpened() ? R.mipmap.tip_up : R.mipmap.tip_down);
        // setVisible leaves the view INVISIBLE when false, so it keeps its layout space, unlike
        // setGone.
        holder.setVisible(R.id.tvHaveBillCode, itemBean.isNullFlag());
        holder.setGone(R.id.tvHQFlag, !TextUtils.isEmpty(itemBean.getPartnerIdSumUpTitle()));
        holder.setText(R.id.tvHQFlag, itemBean.getPartnerIdSumUpTitle());
        //增加粉丝
        final boolean isWechatOrder = !TextUtils.isEmpty(itemBean.getParentid()) && ("Wechat".equals(itemBean.getParentid()) || "wechat_bduser".equals(itemBean.getParentid()));
        holder.setVisible(R.id.imgFans, isWechatOrder);
        holder.setText(R.id.tvSenderName, itemBean.getSendName());
        holder.setText(R.id.tvSenderPhone, itemBean.getSendMobile());
        holder.setText(R.id.tvSenderAddress, itemBean.getSendAddress());
        // getMinDate is read as epoch milliseconds.
        holder.setText(R.id.tvTime, DateUtil.formatDateWithToday(new Date(itemBean.getMinDate())));
        //是否显示装箱码
        holder.setGone(R.id.tvToBoxCode, itemBean.isShowBoxCode());

        //标记
        holder.setGone(R.id.tvSuperzoneFlag, itemBean.getCount() == 1 && itemBean.isExceedArea());
        holder.setText(R.id.tvSuperzoneFlag, itemBean.getExceedAreaStr());
        holder.setGone(R.id.tvSpringPromissFlag, itemBean.getCount() == 1 && !TextUtils.isEmpty(itemBean.getPromiseTransport()));
        holder.setText(R.id.tvSpringPromissFlag, itemBean.getPromiseTransport());
        // 高频客户
        holder.setText(R.id.vip_customer_tag, itemBean.getHighFrequencyConsumerTag());
        // 是否展示高频标签
        holder.setGone(R.id.vip_customer_tag, itemBean.needShowHighFrequencyTag());
        holder.setGone(R.id.customer_cport_tag, itemBean.getCount() == 1 && !TextUtils.isEmpty(itemBean.getCustomCPortFlag()));
        holder.setText(R.id.customer_cport_tag, itemBean.getCustomCPortFlag());
        // This check runs after the VIP tag's own visibility was set, so a visible customer-port
        // tag overrides it and hides the VIP tag; moving it before the VIP visibility call would
        // undo that.
        if (holder.getView(R.id.customer_cport_tag).getVisibility() == View.VISIBLE) {// 如果总对总存在，就不显示高频标签
            holder.setGone(R.id.vip_customer_tag, false);
        }


        // 需电联/已接通
        bindAiRingStatus(holder, itemBean);

        //回收单
        bindRecOrderTip(holder, itemBean);



        //待打印单状操作
        holder.setGone(R.id.llOperationp, itemBean.isHasCanPrintOrder());
        // The operation bar shows when isNullFlag or isHasCanPrintOrder is true.
        holder.setGone(R.id.linOperation, itemBean.isNullFlag() || itemBean.isHasCanPrintOrder());
        if (position == -1) {
            holder.setGone(R.id.tvFirstSaveAndPrint, !itemBean.isNullFlag());
            holder.setGone(R.id.tvPrint, true);
            // With isNullFlag true the print button reads "揽件" and the pickup-and-print button
            // appears; otherwise it reads "快速打印" and the save-and-print button appears instead.
            holder.setText(R.id.tvPrint, itemBean.isNullFlag() ? "揽件" : "快速打印");
            holder.setGone(R.id.tvPickupAndPrint, itemBean.isNullFlag());
            holder.setGone(R.id.tvSJYJPickup, false);
            //计算距离
            if (SwitchConfig.getInstance().getSwitch("unprocessed_operation_sort_by_distance_switch")) {
                Log.v(TAG, "distance " + itemBean.getDistance() + " " + itemBean.getDistanceUnit());
                // The layout must declare imgSenderIcon as a TextView, or this cast throws
                // ClassCastException.
                TextView textView = (TextView) holder.getView(R.id.imgSenderIcon);
                String unitStr = "km";
                // Example: distance "3.2" with unit "km" puts "3.2" on the first line and the unit
                // below it; an empty distance shows "---" over the default "km".
                if (!StringUtil.isEmpty(itemBean.getDistance())) {
                    textView.setText(itemBean.getDistance() + "\n");
                    unitStr = itemBean.getDistanceUnit();
                } else {
                    textView.setText("---\n");
                }
                SpanBuilder spanBuilder = new SpanBuilder();
                // The unit is appended as a span with the white_all colour and a size from
                // DensityUtil.toPx of 8, so it is styled apart from the number.
                spanBuilder.appendRange(unitStr
                        , ContextCompat.getColor(holder.itemView.getContext(), R.color.white_all)
                        , DensityUtil.toPx(holder.itemView.getContext(), 8));
                textView.append(spanBuilder.build());
                holder.setBackgroundRes(R.id.imgSenderIcon, R.mipmap.pickup_task_distance2);
            }
        } else {
            holder.setGone(R.id.tvPickupAndPrint, true);
            holder.setGone(R.id.tvSJYJPickup, true);
            holder.setGone(R.id.tvFirstSaveAndPrint, false);
            holder.setGone(R.id.tvPrint, false);
            // Printed mode shows pickup-and-print and the SJYJ pickup button, hides the other two,
            // and uses a fixed icon background without any distance.
            holder.setBackgroundRes(R.id.imgSenderIcon, R.mipmap.ji);
        }
        // Value-added tags show on the sender row only for single-order senders; otherwise the
        // strip is emptied so a recycled row does not keep another sender's tags.
        if (itemBean.getCount() == 1 && itemBean.isHasAddValues()) {
            holder.setGone(R.id.llAddValues, true);
            addValueAddedViews((LinearLayout) holder.getView(R.id.llAddValues), itemBean.getValueAddedDTOList());
        } else {
            ((LinearLayout) holder.getView(R.id.llAddValues)).removeAllViews();
            holder.setGone(R.id.llAddValues, false);
        }

        //点击事件
        holder.addOnClickListener(R.id.imgFans);
        holder.addOnClickListener(R.id.ivCall);
        holder.addOnClickListener(R.id.tvSenderPhone);
        holder.addOnClickListener(R.id.conSwitch);
        holder.addOnClickListener(R.id.tvFirstSaveAndPrint);
        holder.addOnClickListener(R.id.tvPickupAndPrint);
        holder.addOnClickListener(R.id.tvSJYJPickup);
        holder.addOnClickListener(R.id.tvPrint);
        holder.addOnClickListener(R.id.tvToBoxCode);
        holder.addOnClickListener(R.id.conSender);
        holder.addOnClickListener(R.id.linOperation);
        holder.setGone(R.id.noScrollListView, itemBean.getCount() > 1 && itemBean.isOpened());
        // A new inner adapter is built over the sender's order list on every bind; with a single
        // order no adapter is set.
        if (itemBean.getCount() > 1) {
            holder.setAdapter(R.id.noScrollListView, new BaseTemplateAdapter<OrderInfoBean>(holder.itemView.getContext(), R.layout.item_pickup_task_inner, itemBean.getOrderInfoBeanList()) {
                @Override
                public void convertItem(ItemViewHolder holder1, final OrderInfoBean item, int position) {
                    //取揽件
                    if (listener != null) {
                        // Nested positions start at 0 but are reported from 1, so the third order
                        // is passed as 3.
                        int point = position + 1;
                        holder1.setOnClickListener(view -> {
                            // Action codes sent to the listener are 1 for tvReason, 4 for quick
                            // print and 5 for the pickup button.
                            listener.onItemAction(itemBean, item, point, 1);
                        }, R.id.tvReason);
                        //快捷打印
                        holder1.setOnClickListener(view -> {
                            listener.onItemAction(itemBean, item, point, 4);
                        }, R.id.imgPrint);
                        //揽件
                        holder1.setOnClickListener(view -> {
                            listener.onItemAction(itemBean, item, point, 5);
                        }, R.id.realItemGoPickupTask);
                    }
                    bindExceedAreaFlag(holder1, item);
                    bindSpringPromissFlag(holder1, item);
                    // Carrier, YF and last flags are always hidden in nested rows.
                    holder1.setViewVisibility(View.GONE, R.id.tvCarrierFlag);
                    holder1.setViewVisibility(View.GONE, R.id.tvYFFlag);
                    holder1.setViewVisibility(View.GONE, R.id.tvLastFlag);
                    // The top connector hides on the first row and the bottom connector on the row
                    // whose index equals count minus 1, which relies on getCount matching the list
                    // size.
                    boolean isLastRow = holder1.getPosition() == itemBean.getCount() - 1;
                    holder1.setVisible(holder1.getPosition() != 0, R.id.viewTop);
                    holder1.setVisible(!isLastRow, R.id.viewBottom);
                    holder1.setText(R.id.grabWeightText, "包裹总件数:" + (item.getPackageNum() ));
                    //计算距离
                    if(SwitchConfig.getInstance().getSwitch("unprocessed_operation_sort_by_distance_switch")){
                        TextView textView = (TextView) holder1.getView(R.id.tvRealItemDistance);
                        String unitStr = "km";
                        if (!StringUtil.isEmpty(item.getDistance())) {
                            textView.setText(item.getDistance() + "\n");
                            unitStr = item.getDistanceUnit();
                        } else {
                            textView.setText("---\n");
                        }
                        SpanBuilder spanBuilder = new SpanBuilder();
                        spanBuilder.appendRange(unitStr
                                , ContextCompat.getColor(holder.itemView.getContext(), R.color.white_all)
                                , DensityUtil.toPx(holder.itemView.getContext(), 8));
                        textView.append(spanBuilder.build());
                        textView.setBackgroundResource(R.mipmap.pickup_task_distance2);
                        holder1.setVisible(true, R.id.tvRealItemDistance);
                        holder1.getView(R.id.tvRealItemDistance).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 绑定回收单的文案
     * @param helper
     * @param senderBean
     */
    private void bindRecOrderTip(BaseViewHolder helper, SenderBean senderBean) {
        // A partner sum-up value of "9" is the only case that shows the recycle-order tip.
        if("9".equals(senderBean.getPartnerIdSumUpValue())){
            // The text is replaced only when a description exists; otherwise the view keeps its
            // previous text.
            if(senderBean.getRecOrderOperDetail() != null && !StringUtil.isEmpty(senderBean.getRecOrderOperDetail().getDesciption())){
                helper.setText(R.id.tuxi_tv_id, senderBean.getRecOrderOperDetail().getDesciption());
            }
            helper.setGone(R.id.tuxi_tv_id, true);
        }else{
            helper.setGone(R.id.tuxi_tv_id, false);
        }
    }

    /**
     * 绑定电联/已接通文案
     * @param helper
     * @param senderBean
     */
    private void bindAiRingStatus(BaseViewHolder helper, SenderBean senderBean) {
        // The label shows whenever a status string is present and is hidden when it is null or
        // empty.
        helper.setGone(R.id.tvAiRingStatus, !TextUtils.isEmpty(senderBean.getAiRingStatus()));
        String aiRingStatus = senderBean.getAiRingStatus();
        // Example: status "已接通" with book time "明天上午" shows "已接通，明天上午"; any other status is shown
        // as it is.
        if("已接通".equals(senderBean.getAiRingStatus()) && !TextUtils.isEmpty(senderBean.getAiRingBookTimeStr())){
            aiRingStatus = "已接通，" + senderBean.getAiRingBookTimeStr();
        }
        helper.setText(R.id.tvAiRingStatus, aiRingStatus);
        // "需电联" is drawn red and every other status orange.
        int color = "需电联".equals(senderBean.getAiRingStatus())?Color.parseColor("#FF1E1E"):Color.parseColor("#FF7E00"); // 字体颜色
        helper.setTextColor(R.id.tvAiRingStatus, color);
    }

    @NotNull
    private String buildOrderCountText(SenderBean senderBean){
        // Expanded senders show "收起"; collapsed ones show the order count with an optional summary
        // of what the orders contain.
        String text = "";
        if(senderBean.isOpened()){
            text = "收起";
        }else{
            // The count comes from the order list size when the list is non-empty, and from
            // getCount otherwise.
            int counts = CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList()) ? senderBean.getCount() : senderBean.getOrderInfoBeanList().size();
            StringBuffer stringBuffer = new StringBuffer();
            // The bracket opens only for value-added, exceed-area or promise-transport orders, but
            // its contents can also list the no-dots, exceed-area-flag and customer-port markers,
            // each followed by "、".
            if(senderBean.isHasAddValues() || senderBean.isExceedArea() ||
                    !TextUtils.isEmpty(senderBean.getPromiseTransport())){
                stringBuffer.append("(内含");
                if(senderBean.isHasAddValues()){
                    stringBuffer.append("增值、");
                }
                if(!TextUtils.isEmpty(senderBean.getNoDotsFlag())){
                    stringBuffer.append("无点、");
                }
                if(!TextUtils.isEmpty(senderBean.getExceedAreaFlag())){
                    stringBuffer.append("超区、");
                }
                if(!TextUtils.isEmpty(senderBean.getCustomCPortFlag())){
                    stringBuffer.append("总对总、");
                }
                if(!TextUtils.isEmpty(senderBean.getPromiseTransport())){
                    stringBuffer.append(senderBean.getPromiseTransport());
                }
                // Removes the trailing separator left when promise transport is empty. Example: 3
                // orders with value-added and promise "次日达" give "等3个订单(内含增值、次日达)".
                if(stringBuffer.toString().endsWith("、")){
                    stringBuffer.deleteCharAt(stringBuffer.length()-1);
                }
                stringBuffer.append(")");
            }
            text = "等" + counts + "个订单" + stringBuffer.toString();
        }
        return text;
    }

    /**
     * 超区标记绑定
     *
     * @param item
     */
    private void bindExceedAreaFlag(BaseTemplateAdapter.ItemViewHolder holder, OrderInfoBean item) {
        // The inner layout holds two copies of the tag; isHaveVASExcludeStore chooses which one
        // shows, and both get the same text.
        if (item.isExceedArea()) {
            holder.setVisibility(R.id.tvSuperzoneFlag1, !item.isHaveVASExcludeStore() ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.tvSuperzoneFlag2, item.isHaveVASExcludeStore() ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tvSuperzoneFlag1, item.getExceedAreaStr());
            holder.setText(R.id.tvSuperzoneFlag2, item.getExceedAreaStr());
        } else {
            holder.setVisibility(R.id.tvSuperzoneFlag1, View.GONE);
            holder.setVisibility(R.id.tvSuperzoneFlag2, View.GONE);
        }
    }

    /**
     * 承诺时效标记绑定
     *
     * @param item
     */
    private void bindSpringPromissFlag(BaseTemplateAdapter.ItemViewHolder holder, OrderInfoBean item) {
        // Same two-slot choice as the exceed-area tag, driven by isHasSpringPromiss and showing
        // the promise-transport text.
        if (item.isHasSpringPromiss()) {
            holder.setVisibility(R.id.tvSpringPromissFlag1, !item.isHaveVASExcludeStore() ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.tvSpringPromissFlag2, item.isHaveVASExcludeStore() ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tvSpringPromissFlag1, item.getPromiseTransport());
            holder.setText(R.id.tvSpringPromissFlag2, item.getPromiseTransport());
        } else {
            holder.setVisibility(R.id.tvSpringPromissFlag1, View.GONE);
            holder.setVisibility(R.id.tvSpringPromissFlag2, View.GONE);
        }
    }

    private void addValueAddedViews(ViewGroup container, List<ValueAddedInfo> valueAddedList) {
        // Cleared first so that repeated binds do not stack tags.
        container.removeAllViews();
        if (CollectionUtil.isEmpty(valueAddedList)) {
            return;
        }
        for (ValueAddedInfo item : valueAddedList) {
            // Null entries and type 23 are skipped, and types with no name are dropped because
            // createValueAddedTag returns null for them.
            if (item == null || item.getType() == 23 ) {
                continue;
            }
            TextView valueAddedTag = createValueAddedTag(item.getType(), container.getContext());
            if (valueAddedTag != null) {
                container.addView(valueAddedTag);
            }
        }
    }

    private TextView createValueAddedTag(int type, Context context) {
        // The name comes from ValueAddedUtil, except type 99, which uses a string resource; an
        // empty name yields null and no tag is added.
        String vasName = ValueAddedUtil.getVasName(type);
        if (type == 99){
            vasName = context.getString(R.string.vas_activities_name);
        }
        if (StringUtil.isEmpty(vasName)) {
            return null;
        }
        // 初始化每个增值标签
        TextView valueAddedTag = new TextView(context);
        valueAddedTag.setText(vasName);
        // setTextSize(float) is in sp, while the padding and margin below are raw pixels.
        valueAddedTag.setTextSize(11.0F);
        valueAddedTag.setTextColor(Color.WHITE);

        // 根据增值项绘制增值标签样式
        valueAddedTag.setPadding(9, 0, 9, 0);
        // Types 6 and 22 share one background, 1 and 2 share another, and every other type gets
        // the default.
        switch (type) {
            case 6:
            case 22:
                valueAddedTag.setBackgroundResource(R.drawable.bg_2_b89c62);
                break;
            case 1:
            case 2:
                valueAddedTag.setBackgroundResource(R.drawable.bg_2_8a5bd8);
                break;
            default: // 默认样式
                valueAddedTag.setBackgroundResource(R.drawable.bg_2_74bf3c);
                break;
        }
        // Wrap-content size with a 5 px right margin spaces the tags apart inside the strip.
        LinearLayout.LayoutParams vaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vaParams.setMargins(0, 0, 5, 0);
        valueAddedTag.setLayoutParams(vaParams);
        return valueAddedTag;
    }
}
