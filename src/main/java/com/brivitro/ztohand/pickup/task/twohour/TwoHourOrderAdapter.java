/*
 * Binds each two-hour order to an item_two_hour_list row: sender address and contact, a status
 * label, a countdown, value-added tags and several flag views. convert casts the item to
 * OrderInfoBean and hands it to bindOrder, which builds tags through showValueAddedTags and
 * createVasTag. Rows are recycled, so each bind sets every view again and empties the tag
 * container before adding tags.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

public class TwoHourOrderAdapter extends BaseQuickAdapter {

    public TwoHourOrderAdapter() {
        this(null);
    }

    public TwoHourOrderAdapter(@Nullable List data) {
        super(R.layout.item_two_hour_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (OrderInfoBean) item);
    }

    protected void bindOrder(BaseViewHolder helper, OrderInfoBean bean) {
        long currentTime = System.currentTimeMillis();
        // Milliseconds left until the order's end time, negative once it has passed. This value
        // goes to the countdown view together with the start and end times.
        long countdownTimeDiff = bean.getEndTime() - currentTime;

        // The address is province, city, county and street joined with no separator. Once the
        // verification code is checked, the countdown is hidden (setGone takes a visible flag) and
        // the status switches to its other label.
        helper.setText(R.id.tv_sender_address, bean.getSendProv()
                + bean.getSendCity() + bean.getSendCounty() + bean.getSendAddress())
                .setText(R.id.tv_sender_name, bean.getSendName())
                .setText(R.id.tv_sender_phone_number, bean.getSendMobile())
                .setGone(R.id.tvOrderCountdown, !bean.isHasCheckedVericode())
                .setText(R.id.tvOrderStatus, bean.isHasCheckedVericode() ? "待打印" : "待上门");

        // A recycled row still holds the tag views of its previous order, so the container is
        // either rebuilt or emptied here.
        LinearLayout vasLayout = (LinearLayout) helper.getView(R.id.lin_vas_name);
        if (!CollectionUtil.isEmpty(bean.getValueAddedDTOList())) {
            showValueAddedTags(vasLayout, bean.getValueAddedDTOList());
        } else {
            vasLayout.removeAllViews();
        }
        helper.setVisible(R.id.tvHQFlag, !TextUtils.isEmpty(bean.getPartnerIdSumUpTitle()));
        helper.setText(R.id.tvHQFlag, bean.getPartnerIdSumUpTitle());
        // Visibility follows the child count after the rebuild. A list holding only null or
        // type-23 entries therefore still hides the container.
        helper.setGone(R.id.lin_vas_name, vasLayout.getChildCount() != 0);
        helper.setGone(R.id.tvSuperzoneFlag, bean.isExceedArea());
        helper.setText(R.id.tvSuperzoneFlag, bean.getExceedAreaStr());


        helper.setGone(R.id.vip_customer_tag, bean.needShowHighFrequencyTag());
        helper.setText(R.id.vip_customer_tag, bean.getHighFrequencyConsumerTag());
        helper.setGone(R.id.group_order_tag_id, bean.isTwoHourGroupOrder());

        // The countdown is updated only while it is shown; a hidden countdown keeps its last
        // values.
        TimeTextView tvCountDown = (TimeTextView) helper.getView(R.id.tvOrderCountdown);
        if (!bean.isHasCheckedVericode()) {
            tvCountDown.updateTimes(bean.getStartTime(), bean.getEndTime(), countdownTimeDiff);
        }

        // Registers the call icon and the phone number for child clicks, which the list fragment
        // turns into a call to the sender.
        helper.addOnClickListener(R.id.imgCall)
                .addOnClickListener(R.id.tv_sender_phone_number);
    }

    private void showValueAddedTags(ViewGroup rootView, List<ValueAddedInfo> vasInfos) {
        rootView.removeAllViews();
        if (!CollectionUtil.isEmpty(vasInfos)) {
            for (ValueAddedInfo info : vasInfos) {
                // Null entries and entries of type 23 produce no tag.
                if (info != null && info.getType() != 23) {
                    int vasType = info.getType();
                    TextView tv = createVasTag(vasType, rootView.getContext());
                    rootView.addView(tv);
                }
            }
        }
    }

    private TextView createVasTag(int vasType, Context context) {
        TextView tvVas = new TextView(context);
        tvVas.setText(ValueAddedUtil.getVasName(vasType));
        tvVas.setTextSize(11);
        tvVas.setGravity(Gravity.START);
        tvVas.setTextColor(Color.WHITE);
        tvVas.setPadding(9, 0, 9, 0);
        // Type 99 replaces the name from ValueAddedUtil with a string resource and shares its
        // background with types 5, 10 and 18.
        if (vasType == 99) {
            tvVas.setText(R.string.vas_activities_name);
        }

        // Types 1 and 2, the group 5, 10, 18 and 99, and type 6 each get their own drawable. Any
        // other type is left with no background.
        switch (vasType) {
            case 1:
            case 2:
                tvVas.setBackgroundResource(R.drawable.bg_2_8a5bd8);
                break;
            case 5:
            case 10:
            case 18:
            case 99:
                tvVas.setBackgroundResource(R.drawable.bg_2_74bf3c);
                break;
            case 6:
                tvVas.setBackgroundResource(R.drawable.bg_2_b89c62);
                break;
            default:
                break;
        }

        // Padding and margins are raw pixels: 9 px inside on each side, and 5 px right and 8 px
        // below each tag.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 5, 8);
        params.gravity = Gravity.START;
        tvVas.setLayoutParams(params);
        return tvVas;
    }
}
