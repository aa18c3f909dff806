/*
 * Receives raw push payloads as JSON strings, reads a numeric message type, and turns each message
 * into system notifications, sounds, spoken text, broadcasts, dialogs or logout. onData first
 * mirrors every payload to the topmost H5 page. It then routes by SDK type: delivery-message
 * handling goes to notifyOrderMessage, and everything else goes to processData, which dispatches
 * on the type. Several processData branches finish by triggering an unfinished-order-count
 * workflow. The context, notification helper and media player are set once in the constructor, and
 * the text-to-speech manager is created lazily and reused.
 */
package com.milavan.sdk.user.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5Page;
import com.milavan.android.log.CNLog;
import com.milavan.one.hybrid.common.utils.TTSManager;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.media.CourierMediaPlayer;
import com.milavan.sdk.common.model.DialogModel;
import com.milavan.sdk.common.model.KickedMsg;
import com.milavan.sdk.common.model.SDKType;
import com.milavan.sdk.common.model.taking.CanceledTask;
import com.milavan.sdk.common.model.taking.OrderGroup;
import com.milavan.sdk.common.model.taking.OrderTask;
import com.milavan.sdk.common.model.taking.PaiedTask;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.router.Routers;
import com.milavan.sdk.user.R;
import com.milavan.sdk.user.api.QueryUnfinishOrderCountOutDO;
import com.milavan.sdk.user.api.QueryUnfinishOrderCountParam;
import com.milavan.wireless.locus.SimpleLocation;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import workflow.IObserver;
import workflow.WorkflowConfig;
import workflow.WorkflowException;

public class ACCSListener implements IACCSListener {

    private static final String TAG = "ACCSListener";
    /**
     * Used for notifications, broadcasts, string resources and the media player, so it must stay
     * valid for the listener's whole lifetime.
     */
    Context context;
    NotificationHelper notificationHelper;

    public ACCSListener(Context context) {
        notificationHelper = new NotificationHelper();
        this.context = context;
        this.mediaPlayer = new CourierMediaPlayer(context);
    }

    private CourierMediaPlayer mediaPlayer;

    @Override
    public void onData(String s, String s1) throws Exception {
        if (s == null) {
            CNLog.e(TAG, "ACCS -----------> 收到空消息list");
            return;
        }

        JSONObject object = new JSONObject(s);
        // Accepts either key spelling; for example, {"messageType":11} yields -1 from the first
        // lookup and 11 from the fallback, and a payload with neither key stays at -1 and ends in
        // processData's default branch.
        int messageType = object.optInt("message_type", -1);
        if (messageType < 0) {
            messageType = object.optInt("messageType", -1);
        }

        // Forwarded before any native handling, so the web page sees every non-null payload
        // wrapped as {success:true, data:<parsed payload>} under the onACCSData event, whatever
        // its type.
        H5Page h5Page = CourierSDK.instance().getH5Service().getTopH5Page();
        if (h5Page != null) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("success", true);
            json.put("data", JSON.parseObject(s));
            h5Page.getBridge().sendToWeb("onACCSData", json, null);
        }
        // These two checks are independent, so a type-30 message can be handled here and again by
        // processData, where it falls into the default branch.
        if (CourierSDK.instance().getSdkType() != SDKType.OnlyTaking &&
                messageType == 30) {
            notifyOrderMessage(object);
        }
        if (CourierSDK.instance().getSdkType() != SDKType.OnlyDispatch) {
            processData(messageType, object, s);
        }
    }

    private void refreshDeliveryOrder() {
        Intent intent = new Intent();
        intent.setAction("order_refresh");
        context.sendBroadcast(intent);
    }

    private void notifyOrderMessage(JSONObject object) {
        try {
            // Fastjson maps the whole payload onto DeliveryOrder; any parsing or navigation
            // failure is caught below and only logged, so one bad message cannot break onData.
            DeliveryOrder order = JSON.parseObject(object.toString(), DeliveryOrder.class);
            if (order != null) {
                String text = "你有新的派件留言:" + order.getUserWord();
                // The order id and mail number go both into the route's query string and into the
                // intent extras, together with the parcelable order, so the detail screen can read
                // either form.
                Phoenix.navigation(context, "delivery_order_detail")
                        .appendQueryParameter("order_id", order.getOrderId())
                        .appendQueryParameter("mail_number", order.getMailNo())
                        .thenExtra()
                        .putParcelable("DeliveryOrder", order)
                        .putString("order_id", order.getOrderId())
                        .putString("mail_number", order.getMailNo())
                        .ifIntentNonNullSendTo(new Function1<Intent, Unit>() {
                            @Override
                            public Unit invoke(Intent intent) {
                                // The notification uses id 30 and the mail number as its title,
                                // and it is shown only when the navigation produced a non-null
                                // intent.
                                notificationHelper.showNotification(context, 30, order.getMailNo(), text, intent);
                                return null;
                            }
                        });
                // The refresh broadcast is sent whenever the order parsed, even if no notification
                // intent was built.
                refreshDeliveryOrder();
            }

        } catch (Exception e) {
            CNLog.printStackTrace(3800, e);
        }
    }


    @SuppressWarnings("ConstantConditions")
    private void processData(int messageType, JSONObject object, String s) {
        // Speech runs before the type dispatch, so any message whose task_info asks for dynamic
        // reading is spoken regardless of its type.
        playVoiceGeneral(messageType, object, s);


        boolean shouldQuery = false;
        // This statistics payload is built on every call but is consumed only by the two custom
        // events in cases 11 and 12; location keys are added only when a latest location exists.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cp_name", CourierSDK.instance().accountService().userInfo().getCompany());
        params.put("user_id", CourierSDK.instance().accountService().userInfo().getUserId());
        SimpleLocation location = CourierSDK.instance().getLatestLocation();
        if (location != null) {
            params.put("longitude", location.getLongitude() + "");
            params.put("latitude", location.getLatitude() + "");
        }
        switch (messageType) {
            case 6:
                String allowanceDesc = object.optString("description");
                CNLog.i(TAG, "ORDER_ALLOWANCE: " + allowanceDesc);
                notificationHelper.showNotification(context, 6, "您有新的收入消息", allowanceDesc, "my_wallet");
                break;
            case 11:
                CNStatisticHelper.customEvent("30009", params);
                CNLog.d(TAG, "新 公司派单(group): " + object);
                notificationHelper.showNotification(context, 11, "您有新订单", "您有新的[公司派单],点击查看您的订单", "taking_order_uncompleted_list");
                mediaPlayer.playOnCompanyOrder();
                shouldQuery = true;
                break;
            case 12:
                CNStatisticHelper.customEvent("30010", params);
                CNLog.d(TAG, "新 (group): " + object);
                notificationHelper.showNotification(context, 12, "您有新订单", "您有新的[追单],点击查看您的订单", "taking_order_uncompleted_list");
                mediaPlayer.playOnAppendOrder();
                shouldQuery = true;
                break;
            case 10:
                // shouldQuery is still set after this block when the group or its first task is
                // missing, so the count refresh happens even without a notification.
                OrderGroup group = JSON.parseObject(object.toString(), OrderGroup.class);
                CNLog.i(TAG, "订单 推送(group): " + group);
                if (group != null) {
                    OrderTask task = group.getFirstTask();
                    if (task != null) {
                        String senderUserName = task.senderUserName;
                        String modelType = task.packageType;
                        if ("其他".equalsIgnoreCase(modelType)) {
                            modelType = "其他";
                        }
                        // For example, sender "Li" and package type "文件" give "Li需要寄文件，请快速响应".
                        String msg = String.format("%s需要寄%s，请快速响应", senderUserName, modelType);
                        notificationHelper.showNotification(context, 10, "您有新订单", msg, "taking_home");
                        mediaPlayer.playOnNewOrder();
                    }
                }

                shouldQuery = true;
                break;
            case 20:
            case 21:
            case 31:
            case 32:
                // These types share processTaskMsg; 33 and 34 add their own reassignment sound
                // afterwards.
                processTaskMsg(object);
                break;
            case 33:
                processTaskMsg(object);
                mediaPlayer.playTaskReassignFailed();
                break;
            case 34:
                processTaskMsg(object);
                mediaPlayer.playTaskReassignSucceeded();
                break;
            case 17:
                CanceledTask canceledTask = JSON.parseObject(object.toString(), CanceledTask.class);
                CNLog.d(TAG, "任务 取消(group): " + canceledTask.toString());
                // Only cancellations belonging to the current courier notify and play a sound, but
                // the count refresh runs in either case.
                if (canceledTask.isMine()) {
                    String senderUserName = canceledTask.getCancelUserName();
                    long _id = canceledTask.getOrderId();
                    String msg = String.format("%s取消了寄件订单", senderUserName);
                    Intent intent = Routers.buildTakingOrderDetailIntent(context, String.valueOf(_id));
                    notificationHelper.showNotification(context, 17, "您的订单被取消", msg, intent);
                    mediaPlayer.playOnCancelOrder();
                }
                shouldQuery = true;
                break;
            case 18:
                CNLog.d(TAG, "订单 支付(group): " + object);

                PaiedTask paiedTask = JSON.parseObject(object.toString(), PaiedTask.class);
                PaiedTask.TaskInfoBean taskInfoBean = paiedTask.getTaskInfo();
                String senderUserName = taskInfoBean.getSenderUserName();
                String realPrice = taskInfoBean.getRealPrice();
                String orderId = taskInfoBean.getOrderId() + "";
                String msg = String.format("%s支付了寄件订单，支付金额为%s元", senderUserName, realPrice);
                // Statuses below 40 open the sender-detail route by URL, while others build a
                // taking-order detail intent; for order 123 with status 30 the URL is
                // "taking_sender_detail?order_id=123".
                if (taskInfoBean.getOrderStatus() < 40) {
                    String url = "taking_sender_detail" + "?order_id=" + orderId;
                    notificationHelper.showNotification(context, 18, "您有一个新的已支付订单", msg, url);
                } else {
                    Intent intent = Routers.buildTakingOrderDetailIntent(context, String.valueOf(orderId));
                    notificationHelper.showNotification(context, 18, "您有一个新的已支付订单", msg, intent);
                }
                shouldQuery = true;
                break;
            case 3002:
                CNLog.d(TAG, "自提柜直投欠款 支付: " + object);

                String errMsg = object.optString("appointment_err_msg");
                notificationHelper.showNotification(context, 18, "自提柜投件", errMsg, "");
                shouldQuery = true;
                break;
            case 99:
                CNLog.i(TAG, "OTHER_NOTIFICATION: " + object);
                // Each of description, title and url falls back to an empty string when absent or
                // empty, so the helper never receives null for them.
                String description = object.has("description") ? object.optString("description") : null;
                if (TextUtils.isEmpty(description)) {
                    description = "";
                }
                String title = object.has("title") ? object.optString("title") : null;
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                String url = object.has("url") ? object.optString("url") : null;
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                notificationHelper.showNotification(context, 99, title, description, url);
                break;
            case 10000:// 登出消息
                ACCSPushManager.logoutAndSendToApp(s);
                break;
            case 2000:// 抢登踢人消息
                Log.d(TAG, "被踢消息 ----------->: " + object);
                KickedMsg kickedMsg = JSON.parseObject(object.toString(), KickedMsg.class);
                // The kick is honoured only when the message's cnUserId matches the logged-in user
                // ignoring case; otherwise the method returns early, skipping the dialog and
                // logout.
                String userId = CourierSDK.instance().accountService().userInfo().getUserId();

                if (userId == null || !userId.equalsIgnoreCase(kickedMsg.cnUserId)) {
                    return;
                }

                DialogModel dialogModel = new DialogModel();
                dialogModel.isBeKicked = true;
                dialogModel.userDefaultButton = false;
                dialogModel.msg = kickedMsg.message;
                dialogModel.extraMsg = object.toString();
                dialogModel.PositiveButtonText = context.getString(R.string.sdk_dialog_sure);
                // The dialog is requested before logout so that its message and the raw payload in
                // extraMsg are captured while the session is still active.
                Routers.showDialogIfInitialised(context, dialogModel);
                CourierSDK.instance().logout();
                break;
            default:
                CNLog.w(TAG, "Other MSG!!! " + s);
                break;
        }

        // Only cases 11, 12, 10, 17, 18 and 3002 reach this query; case 2000 can return before it
        // and leaves shouldQuery false anyway.
        if (shouldQuery) {
            queryUnfinishedOrderCount();
        }
    }


    private void queryUnfinishedOrderCount() {
        // Starts a one-step workflow with QueryUnfinishOrderCountParam(1, 1); both observer
        // callbacks are empty, so the result and any error are not handled here.
        WorkflowConfig.create()
                .next(new QueryUnfinishOrderCountParam(1, 1).startAction())
                .subscribe(new IObserver<QueryUnfinishOrderCountOutDO>() {
                    @Override
                    public void onError(WorkflowException e) {
                    }

                    @Override
                    public void onCompleted(QueryUnfinishOrderCountOutDO queryUnfinishOrderCountOutDO) {
                    }
                })
                .start();
    }


    private void processTaskMsg(JSONObject object) {
        // The target route is built by appending to the base list route with "&", so orderId "88"
        // yields "taking_order_list&orderId=88", and an empty orderId leaves just the base route.
        CommonPushModel commonPushModel = JSON.parseObject(object.toString(), CommonPushModel.class);

        StringBuilder orderStatus = new StringBuilder("taking_order_list");
        if (!TextUtils.isEmpty(commonPushModel.orderId)) {
            orderStatus.append("&").append("orderId=").append(commonPushModel.orderId);
        }

        String title = commonPushModel.title;
        if (TextUtils.isEmpty(title)) {
            // A missing or empty title falls back to the default notification title resource;
            // every task message is posted with id 99, the same id as case 99.
            title = context.getString(R.string.cn_default_notification_title);
        }
        notificationHelper.showNotification(context, 99, title, commonPushModel.messageDetail, orderStatus.toString());
    }


    /**
     * Created on the first message that needs speech and kept for later messages.
     */
    private TTSManager ttsManager;

    private void playVoiceGeneral(int messageType, JSONObject jsonObject, String data) {
        try {
            if (jsonObject == null) return;
            // getJSONObject throws when task_info is absent, and that JSONException is caught
            // below, so payloads without task_info are silently not spoken.
            JSONObject task_info = jsonObject.getJSONObject("task_info");
            if (task_info == null) return;
            boolean dynamic_read = task_info.optBoolean("dynamic_read", false);
            String message = task_info.optString("message", "");
            // Speech needs both dynamic_read true and a non-empty message; either missing means
            // nothing is read.
            if (!dynamic_read || TextUtils.isEmpty(message)) return;
            if (ttsManager == null) {
                ttsManager = new TTSManager(context);
            }
            ttsManager.readText(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
