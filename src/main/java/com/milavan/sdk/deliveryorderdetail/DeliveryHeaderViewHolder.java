/*
 * Fills the header of the delivery detail list from one DeliveryOrder. setOrderData works out the
 * status text and a displayed time. For status 0, or when the order label is empty, it uses the
 * order's modified time; otherwise it parses the JSON order label into an OrderLabel and takes the
 * pickup time, else the arrive time, plus the posted-to place. It then shows either the service
 * requirements panel or the customer's message, with the station address taken from the same
 * label. A separate helper lists the call records for a number as inflated rows.
 */
package com.milavan.sdk.deliveryorderdetail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.util.CommonUtils;
import com.milavan.sdk.common.util.DateTimeUtil;
import com.milavan.sdk.common.util.PhoneCallUtils;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.OrderLabel;
import com.milavan.sdk.taking.widget.ServiceOrderLinearLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DeliveryHeaderViewHolder extends BaseViewHolder {

    private TextView mTvOrderStatus;
    private TextView mTvOrderTime;
    private TextView mTvOrderPalace;
    private LinearLayout mRecordList;

    /**
     * 展示客户下单时给快递员的服务要求
     */
    private ServiceOrderLinearLayout serviceLl;
    /**
     * Container that is shown or hidden as one block around serviceLl, depending on whether the
     * order has a service detail.
     */
    private LinearLayout serviceParentLl;

    private LinearLayout userMessageLinearLayout;
    private TextView userMessageTextView;
    private TextView stationAddress;
    private ImageView messageIcon;

    public DeliveryHeaderViewHolder(ViewGroup parent) {
        super(parent.getContext(), parent, R.layout.cn_list_header_delivery_detail);
        findViews();
    }

    private void findViews() {
        mTvOrderStatus = (TextView) findViewById(R.id.mTvOrderStatus);
        mTvOrderTime = (TextView) findViewById(R.id.mTvOrderTime);
        mTvOrderPalace = (TextView) findViewById(R.id.mTvOrderPalace);
        mRecordList = (LinearLayout) findViewById(R.id.record_list);
        serviceLl = (ServiceOrderLinearLayout) findViewById(R.id.service_ll);
        serviceParentLl = (LinearLayout) findViewById(R.id.service_parent_ll);
        userMessageLinearLayout = (LinearLayout) findViewById(R.id.user_message_view);
        userMessageTextView = (TextView) findViewById(R.id.user_message);
        stationAddress = (TextView) findViewById(R.id.station_address);
        messageIcon = (ImageView) findViewById(R.id.message_icon);
    }

    public void setOrderData(DeliveryOrder order) {
        // Status 0 selects the first status text and drops the drawables around the status view;
        // every other status value gets the second text.
        boolean hasArrive = (order.getStatus() == 0);
        String orderStatus = hasArrive ? "未派送" : "已派送";
        mTvOrderStatus.setText(orderStatus);
        if (order.getStatus() == 0) {
            mTvOrderStatus.setCompoundDrawables(null, null, null, null);//drawableTop 已到件 时去除掉
        }
        // 下单时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd  HH:mm", Locale.CHINA);
        // Example: status 2 with an empty label shows the modified time; status 2 with a label
        // holding pickupTime 0 and a positive arriveTime shows that arrive time.
        if (order.getStatus() == 0 || TextUtils.isEmpty(order.getOrderLabel())) {
            if (order.getGmtModifiedTime() > 0) {
                mTvOrderTime.setText(formatter.format(order.getGmtModifiedTime()));
            } else {
                mTvOrderTime.setText("");
            }
        } else {
            OrderLabel orderLabel = null;
            try {
                // A parse exception leaves orderLabel null, which the next check handles by
                // clearing both place and time.
                orderLabel = JSON.parseObject(order.getOrderLabel(), OrderLabel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (orderLabel == null) {
                mTvOrderPalace.setText("");
                mTvOrderTime.setText("");
            } else {
                //pickupTime 和 arriveTime 可能都不为0 需要先判断有没有揽货时间
                if (orderLabel.getPickupTime() > 0) {
                    mTvOrderTime.setText(formatter.format(orderLabel.getPickupTime()));
                } else if (orderLabel.getArriveTime() > 0) {
                    mTvOrderTime.setText(formatter.format(orderLabel.getArriveTime()));
                } else {
                    mTvOrderTime.setText("");
                }
                if (TextUtils.isEmpty(orderLabel.getType())) {
                    mTvOrderPalace.setText("");
                } else {
                    // The label's type is inserted into the cn_posted_to format string; an empty
                    // type clears the place text.
                    mTvOrderPalace.setText(mTvOrderPalace.getContext().getString(R.string.cn_posted_to, orderLabel.getType()));
                }
            }
        }
        // For status 0 this runs after the branch above, so the time view always ends empty for
        // that status.
        if (hasArrive) {
            mTvOrderTime.setText("");
        }


        // 显示客户下单时给快递员留言
        String message = order.getUserWord();
        // A blank user word falls back to the first receiver label, and only when that list exists
        // and is non-empty.
        if (StringUtil.isBlank(message) && order.receiverLabelList != null && order.receiverLabelList.labels != null
                && !order.receiverLabelList.labels.isEmpty()) {
            //只显示第一条
            message = order.receiverLabelList.labels.get(0);
        }

        // Hidden first so the message row shows only in the no-service-detail branch when a
        // message is present.
        userMessageLinearLayout.setVisibility(View.GONE);

        //展示客户下单时给快递员的服务要求
        if (order.getServiceDetail() != null) {
            serviceLl.setData(order.getServiceDetail(), order.getStatus());
            serviceLl.relayoutTags();
            serviceParentLl.setVisibility(View.VISIBLE);
        } else {
            serviceParentLl.setVisibility(View.GONE);
            if (StringUtil.isNotBlank(message)) {
                userMessageLinearLayout.setVisibility(View.VISIBLE);
                userMessageTextView.setText(message);
                if (StringUtil.isNotBlank(order.getOrderLabel())) {
                    // A failed parse is swallowed and leaves the station address text as it was.
                    try {
                        OrderLabel orderAddress = JSON.parseObject(order.getOrderLabel(), OrderLabel.class);
                        stationAddress.setText(orderAddress.getStationAddress());
                    } catch (Exception e) {
                    }
                }

                // Non-zero statuses tint the message grey and switch to the grey icon; status 0
                // keeps the layout's own colour and icon.
                if (order.getStatus() != 0) {
                    userMessageTextView.setTextColor(getContext().getResources().getColor(R.color.delivery_text_grey));
                    messageIcon.setImageResource(R.drawable.cn_to_delivery_order_message_grey);
                }
            }
        }
    }

    private void getRecordList(String no) {
        // Call records for the number are fetched through PhoneCallUtils; none at all hides the
        // whole list.
        List<PhoneCallUtils.RecordEntity> entities = PhoneCallUtils.getRecordList(getContext(), no);
        if (CommonUtils.isEmpty(entities)) {
            mRecordList.setVisibility(View.GONE);
        } else {
            mRecordList.setVisibility(View.VISIBLE);
            for (PhoneCallUtils.RecordEntity entity : entities) {
                View child = getLayoutInflate().inflate(R.layout.cn_item_phone_record, null);
                TextView tvTime = (TextView) child.findViewById(R.id.tv_time);
                TextView tvDuration = (TextView) child.findViewById(R.id.tv_duration);
                // Each row shows the start date, the start time and the end time, where the end is
                // date plus duration, so duration is in the same milliseconds as date.
                tvTime.setText(DateTimeUtil.longToString(entity.date, "yyyy.MM.dd") + " " + DateTimeUtil.longToString(entity.date, "HH:mm") + "—" + DateTimeUtil.longToString(entity.date + entity.duration, "HH:mm"));
                // A duration of 0 shows the not-connected text instead of minutes.
                if (entity.duration == 0) {
                    tvDuration.setText("未接通");
                } else {
                    // Integer division truncates, so 125000 ms shows 2 minutes and a non-zero call
                    // under 60000 ms shows 0 minutes.
                    tvDuration.setText("通话" + entity.duration / 60 / 1000 + "分钟");
                }
                // Rows are appended to whatever children the list already holds.
                mRecordList.addView(child);
            }
        }
    }

}
