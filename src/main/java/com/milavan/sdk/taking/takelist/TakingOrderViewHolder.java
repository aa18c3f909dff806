/*
 * Binds one OrderGroup to a list row: the sender address, distance, time label, tag image, reward,
 * grab button text, and up to a few destination rows inflated for the group's tasks. setValue
 * first hides the optional views and clears the destination rows, so a reused holder shows none of
 * the previous group's content. The adapter reaches the grab button through getPickOrderView to
 * attach the click handler.
 */
package com.milavan.sdk.taking.takelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.model.taking.OrderGroup;
import com.milavan.sdk.common.model.taking.OrderTask;
import com.milavan.sdk.common.util.DistanceUtil;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.util.Times;
import com.milavan.sdk.common.widget.CopyableTextView;
import com.milavan.sdk.taking.R;

import java.util.List;

public class TakingOrderViewHolder extends BaseViewHolder {
    private static final String TAG = "TakingOrderViewHolder";

    private View bookingTag;
    private LinearLayout orderTakingLayout;
    private TextView orderTakingView;
    private TextView orderTimeType;

    private TextView orderAwardText;
    private CopyableTextView orderSenderAddress;
    private TextView orderDistanceText;

    private LinearLayout orderDestinationLayout;
    private CopyableTextView orderNumText;

    /**
     * Number of destination rows shown when a group has too many tasks to list them all; see the
     * size check in setValue.
     */
    private static final int MAX_SIZE = 3;

    private void findViews(){
        orderTakingLayout = (LinearLayout) findViewById(R.id.orderTakingLayout);
        orderTimeType = (TextView) findViewById(R.id.orderTimeType);
        orderTakingView = (TextView) findViewById(R.id.orderTakingButton);

        orderAwardText = (TextView) findViewById(R.id.orderAwardText);
        orderSenderAddress = (CopyableTextView) findViewById(R.id.orderSenderAddress);
        orderDistanceText = (TextView) findViewById(R.id.orderDistanceText);

        orderDestinationLayout  = (LinearLayout) findViewById(R.id.orderDestinationLayout);
        orderNumText  = (CopyableTextView) findViewById(R.id.orderNumText);
        bookingTag  = findViewById(R.id.tag_booking);
    }

    public TakingOrderViewHolder(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);
        findViews();
    }

    public void setTaskGroup(OrderGroup item) {
        setValue(item);
    }

    public void setValue(OrderGroup item) {
        // Every optional view is reset before the null checks, so a null group or a group with no
        // first task leaves the row blank instead of showing stale data.
        orderNumText.setVisibility(View.GONE);
        orderTimeType.setVisibility(View.GONE);
        orderAwardText.setVisibility(View.GONE);
        orderDistanceText.setVisibility(View.GONE);
        // Destination rows are added on each bind, so they are cleared here to keep them from
        // piling up when the holder is reused.
        orderDestinationLayout.removeAllViews();
        if (item == null) {
            Log.e(TAG, "OrderGroup is NULL ---------------------> !!!!");
            return;
        }
        OrderTask task = item.getFirstTask();
        if (task == null) {
            return;
        }
        orderSenderAddress.setText(task.senderAddress == null ? "" : task.senderAddress);

        // The distance view appears only when the task reports a usable position; it stays hidden
        // from the reset above otherwise.
        if (task.isPositionOk()) {
            orderDistanceText.setVisibility(View.VISIBLE);
            orderDistanceText.setText(DistanceUtil.getDisntaceDescByLatestLocation(
                    task.senderLatitude, task.senderLongitude));
        }
        // Reservation tasks show their pickup window from carryoutStartTime and carryoutEndTime;
        // other tasks show the server's timeTypeDesc. The time label is visible in both cases.
        if (task.isReservationBookingType()) {
            orderTimeType.setVisibility(View.VISIBLE);
            orderTimeType.setText(Times.describedAndIfTodayShowBeforeHour(
                    task.carryoutStartTime, task.carryoutEndTime));
        } else {
            orderTimeType.setVisibility(View.VISIBLE);
            orderTimeType.setText(task.timeTypeDesc);
        }
        if(task.shouldShowTagImage()){
            bookingTag.setVisibility(View.VISIBLE);
        }else {
            bookingTag.setVisibility(View.GONE);
        }

        double reward = item.getReward();
        if (reward > 0.0) {
            try{
                // Whole rewards print without decimals and others with one decimal place: 5.0
                // shows "5" and 3.14 shows "3.1". A reward of 0 or less leaves the reward view
                // hidden.
                String rewardDesc = reward == Math.floor(reward)
                        && !Double.isInfinite(reward) ? String.valueOf((int)reward )
                        : String.format("%.1f",reward);
                orderAwardText.setVisibility(View.VISIBLE);
                orderAwardText.setText(String.format("奖%s裹米", rewardDesc));
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }

        List<OrderTask> taskList = item.getTaskList().getTaskDto();
        int size = taskList.size();

        // The button shows the task count only for groups of more than one task, for example
        // "抢3单".
        if (size > 1) {
            orderTakingView.setText("抢" + size + "单");
        } else {
            orderTakingView.setText("抢");
        }

        // Up to MAX_SIZE + 1 tasks are all listed. With 5 or more, the total is shown and only the
        // first 3 get rows, so a group of 4 lists 4 rows and a group of 5 lists 3 rows plus "共5单".
        if (size > MAX_SIZE + 1) {
            orderNumText.setVisibility(View.VISIBLE);
            orderNumText.setText("共" + size + "单");
            size = MAX_SIZE;
        }

        for (int loop = 0; loop < size; ++loop) {
            OrderTask mTask = taskList.get(loop);
            View view = getLayoutInflate().inflate(R.layout.cn_item_taking_destination, orderDestinationLayout, false);
            TextView destination = (TextView) view.findViewById(R.id.orderReceiverAddress);
            TextView packageType = (TextView) view.findViewById(R.id.packageType);
            TextView shopName = (TextView) view.findViewById(R.id.orderSource);
            // The receiver province is cut to 5 characters by appendDot; the package type and
            // order source below use 4.
            String addressName = StringUtil.appendDot(mTask.receiverProvince, 5);
            if (addressName!=null) destination.setText(addressName);

            if (mTask.packageType != null) {
                packageType.setVisibility(View.VISIBLE);
                packageType.setText(StringUtil.appendDot(mTask.packageType, 4));
            } else {
                packageType.setVisibility(View.GONE);
            }
            if (mTask.orderSourceDesc != null) {
                shopName.setVisibility(View.VISIBLE);
                shopName.setText(StringUtil.appendDot(mTask.orderSourceDesc, 4));
            } else {
                shopName.setVisibility(View.GONE);
            }

            // Every row after the first gets 20 px of top padding to separate it from the row
            // above.
            if(loop >0){
                view.setPadding(0, 20,0, 0);
            }

            orderDestinationLayout.addView(view);
        }
    }

    public View getPickOrderView(){
        return orderTakingLayout;
    }
}
