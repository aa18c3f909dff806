/*
 * Turns pushed JSON messages about pickup orders into observer callbacks carrying an order id. The
 * type is read from "message_type", with "messageType" as a fallback. Types 18 (paid), 17
 * (canceled) and 19 (waybill number submitted) each parse their own shape; any other type is
 * ignored. No callback is made when the observer is null.
 */
package com.milavan.sdk.taking.takedetail;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.common.model.taking.CanceledTask;
import com.milavan.sdk.common.model.taking.PaiedTask;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.user.push.IACCSListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 取件单信息监听器
 */
@NBSInstrumented
public class OrderStatusListener implements IACCSListener {
    private static final String TAG = OrderStatusListener.class.getName();

    OrderStatusObserver orderStatusObserver;

    public OrderStatusListener(OrderStatusObserver orderStatusObserver) {
        this.orderStatusObserver = orderStatusObserver;
    }

    @Override
    public void onData(String message, String topic) throws Exception {
        Log.d(TAG, "揽件页 -----> push:" + message);
        JSONObject object = NBSJSONObjectInstrumentation.init(message);

        int messageType = object.optInt("message_type", -1);
        // -1 marks a missing or non-numeric "message_type", so only then is the camel-case key
        // tried.
        if (messageType < 0) {
            messageType = object.optInt("messageType", -1);
        }
        switch (messageType) {
            case 18: { // 已支付
                // The parsed object is turned back into text and bound by fastjson to PaiedTask;
                // the order id sits inside its task info and is passed on as a string.
                PaiedTask task = JSON.parseObject(!(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object), PaiedTask.class);
                Log.d(TAG, "揽件页 -----> 支付:" + task);
                PaiedTask.TaskInfoBean taskInfoBean = task.getTaskInfo();
                if (orderStatusObserver != null) {
                    orderStatusObserver.onPaied(String.valueOf(taskInfoBean.getOrderId()));
                }
            } break;
            case 17: { // 已取消
                CanceledTask task = JSON.parseObject(!(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object), CanceledTask.class);
                Log.d(TAG, "揽件页 -----> 取消:" + task);
                if (orderStatusObserver != null) {
                    orderStatusObserver.onCanceled(String.valueOf(task.getOrderId()));
                }
            } break;
            case 19: { // 已回传运单
                // Unlike the optInt reads above, org.json getString throws a JSONException when
                // "order_id" is absent.
                String orderId = object.getString("order_id");
                Log.d(TAG, "揽件页 -----> 回传运单:" + orderId);
                if (orderStatusObserver != null) {
                    orderStatusObserver.onNumberSubmited(orderId);
                }
            } break;
        }


    }

    /**
     * Receives one callback per recognised push, always with the order id as a string.
     */
    public interface OrderStatusObserver {
        void onCanceled(String orderId);

        void onPaied(String orderId);

        void onNumberSubmited(String orderId);
    }
}
