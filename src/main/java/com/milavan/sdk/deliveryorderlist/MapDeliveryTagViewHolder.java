/*
 * Shows the order count for a delivery list header and offers two bulk actions. The "mass message"
 * button hands off to the adapter's SMS sending. The "all delivered" button opens a confirmation
 * dialog, and only confirming it sends the "all_order_finished" broadcast. A count of zero hides
 * the count label entirely.
 */
package com.milavan.sdk.deliveryorderlist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverymap.domain.OrderGroup;

public class MapDeliveryTagViewHolder extends BaseViewHolder {
    private TextView orderCount;
    private TextView massMessage;
    private TextView allDelivered;
    /**
     * Kept as an Activity because the confirmation dialog is built from it.
     */
    private Activity context;

    public MapDeliveryTagViewHolder(View itemView, final MapDeliveryOrderListTabAdapter adapter,
                                    Activity context) {
        super(itemView);
        this.context = context;
        orderCount = (TextView) itemView.findViewById(R.id.order_count_tv);
        massMessage = (TextView) itemView.findViewById(R.id.mass_message);
        allDelivered = (TextView) itemView.findViewById(R.id.all_delivered);
        massMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.sendMassSMS();
            }
        });
        allDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads adapter.orderGroup at click time, so the dialog shows the uncompleted
                // count current when tapped, not when bound.
                confirmAllFinished(adapter.orderGroup);
            }
        });
    }

    /**
     * For zero the label is hidden. Otherwise, for example, 3 becomes "3件", which is formatted
     * into the string resource and styled.
     */
    public void setTagCount(int count) {
        if (count == 0) {
            orderCount.setVisibility(View.GONE);
        } else {
            orderCount.setVisibility(View.VISIBLE);
            orderCount.setText(getFormatString(R.string.cn_order_count_without_phone, count + "件", R.color.map_text_count_color));
        }
    }

    /**
     * Both spans cover the range 0 to text.length() of the formatted string, so for "3件" they
     * cover the first 2 characters. They therefore land on the count only when the resource puts
     * its argument first.
     */
    private SpannableStringBuilder getFormatString(int strId, String text, int colorId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(getContext().getString(strId, text));
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)), 0, text.length(), 0);
        // Size 12 with dip=true means 12dp, so it scales with screen density.
        builder.setSpan(new AbsoluteSizeSpan(12, true), 0, text.valueOf(text).length(), 0);
        return builder;
    }

    /**
     * Touching outside is disabled, so the user must pick a button. Cancel does nothing, and only
     * the positive button sends the broadcast.
     */
    final void confirmAllFinished(OrderGroup orderGroup) {
        new CustomDialog.Builder(context)
                .setNoTitlebar(true)
                .setMessage(String.format(getResources().getString(
                        R.string.map_finish_all_orders_tips), orderGroup.unCompleteCount))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        notifyAllOrderFinished();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setCanceledOnTouchOutside(false)
                .create().show();
    }

    /**
     * The broadcast carries only the action "all_order_finished" and no extras, so receivers must
     * look up the orders themselves.
     */
    final void notifyAllOrderFinished() {
        Intent intent = new Intent("all_order_finished");
        getContext().sendBroadcast(intent);
    }
}
