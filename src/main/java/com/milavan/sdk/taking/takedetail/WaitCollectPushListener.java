/*
 * Reacts to push messages while one order's pickup page is open. onData reads the message type,
 * parses the message into a model for that type, and acts only when the message's order id matches
 * the id given at construction. A PaiedTask message shows a toast and asks the activity to reload
 * the order. A CanceledTask message unregisters this listener, opens the taking order detail and
 * finishes the activity. Type 11000 updates the courier-can-cancel flag shown in the header, but
 * only once setOrderData has supplied the current Order.
 */
package com.milavan.sdk.taking.takedetail;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.common.model.Order;
import com.milavan.sdk.common.model.taking.CanceledTask;
import com.milavan.sdk.common.model.taking.PaiedTask;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.router.Routers;
import com.milavan.sdk.user.push.ACCSPushManager;
import com.milavan.sdk.user.push.IACCSListener;

import org.json.JSONObject;

public class WaitCollectPushListener implements IACCSListener {

    private Order mOrderData;
    private HandlePushActivity mContext;

    private static final String TAG = WaitCollectPushListener.class.getName();

    private String mOrderId;

    public WaitCollectPushListener(HandlePushActivity context, String orderId) {
        mContext = context;
        mOrderId = orderId;
    }

    @Override
    public void onData(String message, String extra) throws Exception {
        // 监听accs消息
        Log.d(TAG, "揽件页 -----> push:" + message);
        JSONObject jsonObject = new JSONObject(message);
        // -1 marks a missing key; a negative or absent "message_type" falls back to "messageType",
        // and if both are absent no case matches and the message is ignored.
        int messageType = jsonObject.optInt("message_type", -1);
        if (messageType < 0) {
            messageType = jsonObject.optInt("messageType", -1);
        }
        switch (messageType) {
            case 18:
                //支付
                PaiedTask paiedTask = JSON.parseObject(jsonObject.toString(), PaiedTask.class);
                Log.d(TAG, "揽件页 -----> 支付:" + paiedTask);
                PaiedTask.TaskInfoBean taskInfo = paiedTask.getTaskInfo();
                // The pushed id goes through String.valueOf and is compared ignoring case, so a
                // numeric id 123 matches an mOrderId of "123".
                if (mOrderId.equalsIgnoreCase(String.valueOf(taskInfo.getOrderId()))) {
                    Toast.makeText(mContext, "用户已支付", Toast.LENGTH_SHORT).show();
                    //更新订单信息,然后刷新当前显示的信息
                    mContext.requestRemoteOrderData(mOrderId);
                }
                break;
            case 17://取消
                CanceledTask canceledTask = JSON.parseObject(jsonObject.toString(),
                        CanceledTask.class);
                Log.d(TAG, "揽件页 -----> 取消:" + canceledTask);
                if (mOrderId.equalsIgnoreCase(String.valueOf(canceledTask.getOrderId()))) {
                    // The listener is removed from ACCSPushManager before the detail page is
                    // opened and this activity finishes.
                    ACCSPushManager.unregisterListener(this);
                    Toast.makeText(mContext,"订单已取消",Toast.LENGTH_SHORT).show();
                    Routers.startTakingOrderDetail(mContext, mOrderId, "taking_order_list");
                    mContext.finish();
                }
                break;
            case 11000:
                //小件员可取消状态修改
                if(mOrderData != null){
                    Log.w(TAG, "order can canceld" + jsonObject.toString());
                    //获取小件员可取消状态
                    String orderId = jsonObject.optString("orderId");
                    Log.d(TAG, "揽件页 -----> 小件员可取消:" + orderId);
                    boolean canCancel = jsonObject.optBoolean("canCancel");

                    //如果得到订单id和当前订单对比
                    if (mOrderData.getOrderId().equals(orderId)) {
                        mOrderData.setCourierCanCancel(canCancel);
                        mContext.updateHeaderInfo(mOrderData);
                    }
                }
                break;
        }
    }

    public void setOrderData(Order orderData){
        mOrderData = orderData;
    }

}
