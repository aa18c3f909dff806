package com.brivitro.ztohand.delivery.task.detail;

import android.content.Context;
import android.content.Intent;

import com.brivitro.ztohand.api.entity.response.OrderDetailResponse;
import com.brivitro.ztohand.pickup.order.detail.NewOrderDetailSecondaryActivity;

/**
 * 推送打开的订单详情（JPush 的通知）：与 Lego 推送打开的 {@link NewOrderDetailSecondaryActivity} 是同一个页面
 */
public class DeliveryTaskDetailActivity extends NewOrderDetailSecondaryActivity {

    public static void start(Context context, OrderDetailResponse response) {
        Intent intent = new Intent(context, DeliveryTaskDetailActivity.class);
        intent.putExtra(EXTRA_DATA, response);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
