/*
 * Handles delivery-map push messages. Each payload is parsed as JSON, and a message of type 30 is
 * turned into a DeliveryOrder and given to the activity's presenter to add a map marker. Other
 * types, or a payload with no messageType, are ignored.
 */
package com.milavan.sdk.deliverymap;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.user.push.IACCSListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 订单推push监听
 */

@NBSInstrumented
class OrderPushListener implements IACCSListener{

    DeliveryMapActivity activity;


    OrderPushListener(DeliveryMapActivity activity){

        this.activity = activity;
    }

    @Override
    public void onData(String data,String dataId) throws Exception {

        Log.i("DeliveryMapActivity", "派件地图 push: " + data);

        // A payload that is not a JSON object throws here, and the exception leaves onData through
        // its throws clause. The same happens if messageType is not an integer.
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);

        if (jsonObject.has("messageType")) {
            switch (jsonObject.getInt("messageType")) {
                case 30:
                    // Conversion and marker failures for a type-30 message are caught and printed,
                    // so one bad order does not escape the listener.
                    try {
                        DeliveryOrder deliveryOrder = JSON.parseObject(NBSJSONObjectInstrumentation.toString(jsonObject), DeliveryOrder.class);
                        activity.mapPresenter.insertMarker(deliveryOrder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }


    }
}
