package com.milavan.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.DeliveryOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages to a delivery order's receiver: whether the order can take one, and the message itself.
 */
public class SendMessageUtils {

    /**
     * True when no message can go to the order's receiver (no phone, or the server does not allow
     * it); the reason is shown (the server's prompt when it gave one).
     */
    public static boolean checkOrderFailed(Context context, DeliveryOrder order) {
        if (order == null) {
            return true;
        }
        if (!order.hasPhoneNumber()) {
            Toast.makeText(context, R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!order.canSendSMS()) {
            String reason = TextUtils.isEmpty(order.getPrompt()) ? context.getString(R.string.cn_sms_send_fail) : order.getPrompt();
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** Hands the message to the order's receiver to the app's order contact. */
    public static void sendMessage(Activity activity, DeliveryOrder order) {
        Map<String, String> info = new HashMap<String, String>();
        info.put(order.getOrderId(), order.getReceiverPhone());
        if (CourierSDK.instance().getOrderContactContract() != null) {
            CourierSDK.instance().getOrderContactContract().sendMessgaeOrCallPhone("sendMessage", info);
        }
    }
}
