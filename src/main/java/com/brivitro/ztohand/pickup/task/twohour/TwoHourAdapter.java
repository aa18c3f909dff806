/*
 * Shows pickup orders as list rows: bindOrder fills each row with the sender's address, name and
 * phone, a status label, a countdown, a member-level icon and a wrapping row of tags. The tag row
 * is cleared on every bind and then filled in a fixed order: value-added tags first, then order
 * labels, then the pay-type, high-frequency, exceed-area and activity tags. addTag and
 * createVasView build each tag as a plain TextView. Value-added tags use a solid orange background
 * with white text, and all other tags use a hollow orange background with orange text.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.BuildTypeUtils;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.ztohand.common.member.MemberLevelHelper;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderLabel;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.ui.widget.FlowLayout;

import java.util.List;

/**
 * Each row is inflated from item_two_hour_list. The click targets registered in bindOrder are
 * handled by whoever sets the item-child click listener.
 */
public class TwoHourAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean item) {
        // bindOrder is protected, so a subclass can replace the row binding without touching
        // convert.
        bindOrder(helper, item);
    }

    public TwoHourAdapter() {
        // With no list given, the adapter starts empty, and data is supplied later through the
        // base adapter's own methods.
        this(null);
    }

    public TwoHourAdapter(@Nullable List<OrderInfoBean> data) {
        super(R.layout.item_two_hour_list, data);
    }


    protected void bindOrder(BaseViewHolder helper, OrderInfoBean orderInfoBean) {
        long currentTime = System.currentTimeMillis();
        // This is the time left until the pickup window ends, in milliseconds. For example, an end
        // time of 10:00 read at 09:30 gives 1,800,000. The value is passed to the countdown only
        // for rows that still show it.
        long distance = orderInfoBean.getEndTime() - currentTime;
        // The address is the province, city, county and street joined with no separator. The
        // verification flag decides both the status label and whether the countdown is removed, so
        // a verified order shows no countdown.
        helper.setText(R.id.tv_sender_address, orderInfoBean.getSendProv()
                + orderInfoBean.getSendCity()
                + orderInfoBean.getSendCounty()
                + orderInfoBean.getSendAddress())
                .setText(R.id.tv_sender_name, orderInfoBean.getSendName())
                .setText(R.id.tv_sender_phone_number, orderInfoBean.getSendMobile())
                .setGone(R.id.tvOrderCountdown, !orderInfoBean.isHasCheckedVericode())
                .setText(R.id.tvOrderStatus, orderInfoBean.isHasCheckedVericode() ? "待打印" : "待上门");

        ImageView ivMemberLevel = helper.getView(R.id.ivMemberLevel);
        ivMemberLevel.setVisibility(orderInfoBean.getMemberLevel() != null ? View.VISIBLE : View.GONE);
        if (orderInfoBean.getMemberLevel() != null) {
            helper.addOnClickListener(R.id.ivMemberLevel);
            int resId = MemberLevelHelper.getMemberLevelIcon(orderInfoBean.getMemberLevel().getValue());
            ivMemberLevel.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
            ivMemberLevel.setImageResource(resId);
        }
        final FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Rows are recycled, so the tags from a previously bound order must be removed and the row
        // hidden first. Otherwise tags would pile up and stay visible for orders that have none.
        // Each tag helper makes the row visible again when it adds content.
        flowLayout.removeAllViews();
        flowLayout.setVisibility(View.GONE);
        if (!CollectionUtil.isEmpty(orderInfoBean.getValueAddedDTOList())) {
            addValueAddedTags(flowLayout, orderInfoBean.getValueAddedDTOList());
        }

        if (CollectionUtil.isNotEmpty(orderInfoBean.getOrderLabels())) {
            addOrderLabels(flowLayout, orderInfoBean.getOrderLabels());

        }
        // The pay-type tag is shown only for two-hour group orders. Its label comes from
        // getPayTypeText.
        if (orderInfoBean.isTwoHourGroupOrder()) {
            addTag(flowLayout, getPayTypeText(orderInfoBean), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
        }
        if (orderInfoBean.needShowHighFrequencyTag()) {
            addTag(flowLayout, orderInfoBean.getHighFrequencyConsumerTag(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
        }
        if (orderInfoBean.isExceedArea()) {
            addTag(flowLayout, orderInfoBean.getExceedAreaStr(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
        }
        if (CollectionUtil.isNotEmpty(orderInfoBean.getActivityDTOList())) {
            for (ActivityDTOEntity activityDTOEntity : orderInfoBean.getActivityDTOList()) {
                // Null activity entries and entries whose display flag is off add no tag, so an
                // activity list can be non-empty and still add nothing.
                if (activityDTOEntity != null && activityDTOEntity.isDisPlayFlag()) {
                    addTag(flowLayout, activityDTOEntity.getActivityIdName(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
                }
            }
        }

        // The HQ flag is hidden when the partner title is null or empty. Its text is still set
        // either way, so a recycled row never shows an old title.
        helper.setVisible(R.id.tvHQFlag, !TextUtils.isEmpty(orderInfoBean.getPartnerIdSumUpTitle()));
        helper.setText(R.id.tvHQFlag, orderInfoBean.getPartnerIdSumUpTitle());

        TimeTextView timeTextView = helper.getView(R.id.tvOrderCountdown);
        //是否已上门
        if (!orderInfoBean.isHasCheckedVericode()) {
            // The countdown only gets new times while the order is unverified. For a verified
            // order the view is already removed by setGone above.
            timeTextView.updateTimes(orderInfoBean.getStartTime(), orderInfoBean.getEndTime(), distance);
        }
        //联系方式点击跳转拨打电话
        helper.addOnClickListener(R.id.imgCall).addOnClickListener(R.id.tv_sender_phone_number);
    }

    private String getPayTypeText(OrderInfoBean orderInfoBean) {
        // 代付平台ID GPZ1606293610 GPZ1606729452
        String payPartnerId;
        if (BuildTypeUtils.isRelease() || BuildTypeUtils.isStage()) {
            payPartnerId = "GPZ1606729452";
        } else {
            payPartnerId = "GPZ1606293610";
        }
        String payType = "代付";
        // 判断是否为代付平台
        if (TextUtils.equals(orderInfoBean.getPartnerId(), payPartnerId)) {
            payType = "支付宝代付";
        }
        return payType;
    }


    /**
     * 添加任务签;
     */
    private void addTag(ViewGroup flowLayout, String tagName, @ColorRes int textColorRes, int backgroundRes) {
        // The row is made visible before adding, because bindOrder hides it on every bind. The
        // later unconditional setVisibility does the same thing again.
        if (flowLayout.getVisibility() == View.GONE) {
            flowLayout.setVisibility(View.VISIBLE);
        }
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 3dp margin on every side spaces the tags out inside the wrapping layout.
        layoutParams.setMargins(DeviceUtil.dip2px(flowLayout.getContext(), 3), DeviceUtil.dip2px(flowLayout
                .getContext(), 3), DeviceUtil.dip2px(flowLayout.getContext(), 3), DeviceUtil.dip2px(flowLayout
                .getContext(), 3));

        flowLayout.setVisibility(View.VISIBLE);

        TextView tv = new TextView(flowLayout.getContext());
        tv.setText(tagName);
        // setTextSize(float) takes scaled pixels, and setPadding takes raw pixels, so the 9px side
        // padding is not scaled for screen density.
        tv.setTextSize(11);
        tv.setTextColor(ContextCompat.getColor(flowLayout.getContext(), textColorRes));
        tv.setPadding(9, 0, 9, 0);
        tv.setBackgroundResource(backgroundRes);
        tv.setLayoutParams(layoutParams);
        flowLayout.addView(tv);
    }

    /**
     * 添加增值服务签.
     */
    private void addValueAddedTags(ViewGroup flowLayout, List<ValueAddedInfo> valueAddedList) {
        if (!CollectionUtil.isEmpty(valueAddedList)) {
            for (ValueAddedInfo info : valueAddedList) {
                // Null entries and type 23 are skipped. Entries whose type has no name are dropped
                // inside createVasView, which returns null for them.
                if (info != null && info.getType() != 23) {
                    TextView view = createVasView(info.getType(), flowLayout.getContext());
                    if (view != null) {
                        flowLayout.addView(view);
                    }
                }
            }
            // The row is made visible once the list is non-empty, even if every entry was skipped
            // and no view was added.
            if (flowLayout.getVisibility() == View.GONE) {
                flowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addOrderLabels(ViewGroup flowLayout, List<OrderLabel> labelList) {
        if (!CollectionUtil.isEmpty(labelList)) {
            if (flowLayout != null) {
                for (OrderLabel orderLabel : labelList) {
                    // Labels with an empty or null name are skipped, so they add no blank tags.
                    if (orderLabel != null && !TextUtils.isEmpty(orderLabel.getOrderLabelName())) {
                        addTag(flowLayout, orderLabel.getOrderLabelName(), com.brivitro.ui.R.color.UI_C_FF7E00, R.drawable.shape_hollow_orange);
                    }
                }
            }
        }
    }

    private TextView createVasView(int vasType, Context context) {
        String vasName = ValueAddedHelper.getVasName(vasType);
        // Type 99 always uses the string resource, whatever name the helper returns for it.
        if (vasType == 99) {
            vasName = context.getString(R.string.vas_activities_name);
        }
        // Returning null tells addValueAddedTags to add nothing for this type.
        if (TextUtils.isEmpty(vasName)) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText(vasName);
        view.setTextSize(11);
        view.setGravity(Gravity.START);
        view.setTextColor(ContextCompat.getColor(context, com.brivitro.ui.R.color.UI_C_FFFFFF));
        view.setPadding(9, 0, 9, 0);
        view.setBackgroundResource(R.drawable.shape_solid_orange);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unlike addTag, the left margin is 0 and only the top, right and bottom get 3dp.
        layoutParams.setMargins(0, DeviceUtil.dip2px(context, 3), DeviceUtil.dip2px(context, 3), DeviceUtil.dip2px(context, 3));
        view.setLayoutParams(layoutParams);
        return view;
    }

}
