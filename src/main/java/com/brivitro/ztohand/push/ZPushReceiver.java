/*
 * Reacts to push notifications in two separate paths. When a notification arrives, its extras JSON
 * is parsed into a JPushMessageResponse, and the type picks a fixed sound, a text-to-speech
 * broadcast or a raw file named by the payload. Static per-category timestamps throttle repeats.
 * When the user opens a notification, the same JSON is parsed again and its type routes to a web
 * page, an activity or an ARouter path, mostly through openPageByType. That method packs the
 * content and a TYPE_ constant into a Bundle, which dispatchByType turns into a screen, or which
 * is attached under BUNDLE_DATA to the launcher intent when the checked package is not alive.
 */
package com.brivitro.ztohand.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.NetworkObserver;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.MediaPlayerUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.TextToSpeechUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.framework.push.BasePushReceiver;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.voip.R;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.response.JPushMessageResponse;
import com.brivitro.ztohand.api.entity.response.OrderDetailResponse;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.asset.wallet.bill.BillActivity;
import com.brivitro.ztohand.delivery.task.DeliveryTaskActivity;
import com.brivitro.ztohand.delivery.task.agentdetail.AgentSignDetailActivity;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.main.find.web.LiuYanWebActivity;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.pickup.collection.history.NewPickupHistoryActivity;
import com.brivitro.ztohand.pickup.collection.history.NewPickupHistoryPartTwoActivity;
import com.brivitro.ztohand.pickup.order.detail.NewOrderDetailSecondaryActivity;
import com.brivitro.ztohand.setting.currency.VoiceSettings;
import com.brivitro.ztohand.smssend.record.SMSReplyActivity;
import com.brivitro.ztohand.utils.HandlerUtil;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import java.util.Date;

/**
 * @describe:这个类用于处理推送
 */

public class ZPushReceiver extends BasePushReceiver {

    /**
     * 聚合码收款
     */
    private final static String AGGREGATED_CODE_TYPE = "AGGREGATED_CODE";

    /**
     * 二小时单上午
     */
    private final static String TWO_HOUR_ORDER_AM_TYPE = "TWO_HOUR_ORDER_AM";
    /**
     * 二小时单下午
     */
    private final static String TWO_HOUR_ORDER_PM_TYPE = "TWO_HOUR_ORDER_PM";

    /**
     * 春节协议客户
     */
    private final static String SPRING_FESTIVAL_PROMISE_TYPE = "SPRING_FESTIVAL_PROMISE";

    /**
     * 高频客户订单
     */
    private final static String HIGH_FREQUENCY_CUSTOMER_TYPE = "HIGH_FREQUENCY_CUSTOMER";

    /**
     * 跳转到待派任务
     */
    private final static String PAGE_DISPATCH_TASK_LIST_TYPE = "PAGE_DISPATCH_TASK_LIST";

    public static final String TAG = "====ZPushReceiver====";

    /**
     * 主线程Handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 打开相关页面的bundle
     */
    public static final String BUNDLE_DATA = "bundle_data";

    /**
     * 打开相关页面的type
     */
    public static final String NOTIFICATION_TYPE = "notificationType";

    /**
     * 打开运单详情页面
     */
    public static final int TYPE_ORDER_DETAIL = 0x01;

    /**
     * 打开sms回复页面
     */
    public static final int TYPE_SMS_REPLY = 0x02;

    /**
     * 打开电子面单页面
     */
    public static final int TYPE_ELECTRONIC_BILL = 0x03;

    /**
     * 打开短信回执页面
     */
    public static final int TYPE_SMS_RECEIPT = 0x04;

    /**
     * 展示voice余额
     */
    public static final int TYPE_VOICE_BALANCE = 0x05;

    /**
     * 打开留言web
     */
    public static final int TYPE_LIUYAN_WEB = 0x06;

    /**
     * 打开待派任务
     */
    public static final int TYPE_DELIVERY_TASK = 0x07;

    /**
     * 钱包账单  扫码和钱包入账
     */
    public static final int TYPE_WALLET_BILL = 0x08;

    /**
     * 收款记录
     */
    public static final int TYPE_COLLECTION_RECORD = 0x09;

    /**
     * 打开运单详情页面二级
     */
    public static final int TYPE_ORDER_DETAIL_SECONDARY = 0x0A;
    /**
     * 回单抵用券详情页面
     */
    public static final int TYPE_AGENT_SIGN_DETAIL = 0x0B;

    /**
     * 打开待派任务列表
     */
    public static final int TYPE_DELIVERY_TASK_LIST = 0x0C;

    /**
     * 昨日取件
     */
    public static final int TYPE_PICKUP_HISTORY_YESTERDAY = 0x0D;

    /**
     * 今日取件
     */
    public static final int TYPE_PICKUP_HISTORY_TODAY = 0x0E;

    /**
     * 打开运单详情页面三级
     */
    public static final int TYPE_ORDER_DETAIL_TERTIARY = 0x0F;

    /**
     * 打开待派任务页面
     */
    public static final int TYPE_DELIVERY_TASK_ALT = 0x10;

    /**
     * 打开待派任务二级页面
     */
    public static final int TYPE_DELIVERY_TASK_SECONDARY = 0x11;

    /**
     * 回单返还
     */
    public final static String AGENT_SIGN_RETURN_TYPE = "AGENT_SIGN_RETURN";

    /**
     * 智能外呼
     */
    public final static String INTELLIGENT_CALL_TYPE = "INTELLIGENT_CALL";

    /**
     * 2小时接单消息
     */
    public static final String TWO_HOUR_ORDER_TYPE = "100";
    /**
     * 微信支付
     */
    private final static String PAYMENT_WECHAT_TYPE = "PAYMENT_WECHAT";

    /**
     * ZZT支付
     */
    private final static String PAYMENT_ZZT_TYPE = "PAYMENT_ZZT";

    /**
     * 钱包结算
     */
    private final static String ZTO_WALLET_SETTLEMENT_TYPE = "ZTO_WALLET_SETTLEMENT";

    /**
     * Throttle timestamp shared by the ORDER_REC sounds and the AGENT_NO_LEAVE_COUNT broadcast. A
     * broadcast of either within ten seconds therefore silences the other. The value is static, so
     * it lives for the whole process rather than per receiver object; the initial 0 lets the first
     * event always pass.
     */
    private static long lastOrderSoundTime = 0;

    /**
     * One timestamp shared by ORDER_TICKET, Work_Clothes_Clock_In and CREATE_PRO_CUSTOMER. A sound
     * from any of them blocks all three for the next two seconds.
     */
    private static long lastTicketSoundTime = 0;

    /**
     * Throttle timestamp used only by the TWO_HOUR_ORDER_TYPE sound.
     */
    private static long lastTwoHourSoundTime = 0;

    /**
     * Throttle timestamp used only by the AGENT_SIGN_RETURN_TYPE sound.
     */
    private static long lastAgentReturnSoundTime = 0;

    /**
     * Advanced by the wallet settlement branch, which plays no sound itself.
     */
    private static long lastWalletSoundTime = 0;

    /**
     * Package-private timestamp shared by every reminder sound: intelligent call, the AM and PM
     * two-hour reminders, the spring festival reminder and, through playReminderSound, the
     * high-frequency customer and dispatch list sounds.
     */
    static long lastReminderSoundTime = 0;


    /**
     * @param context
     * @param message 接受到推送下来的通知
     */
    @Override
    public void onNotificationArrived(Context context, PushNotificationMessage message) {
        // Arrival only drives sound; nothing is opened until the user taps the notification.
        LogUtil.log(TAG, "接受到推送下来的通知\n" + message.toString());
        // The extras string carries the JSON whose type and sound fields choose what to play.
        playNotificationSound(message.notificationExtras);
    }

    /**
     * @param context
     * @param message 用户点击打开了通知
     */
    @Override
    public void onNotificationOpened(Context context, PushNotificationMessage message) {
        LogUtil.log(TAG, "用户点击打开了通知\n" + message.toString());
        // Taps are routed by the same extras JSON that playNotificationSound reads on arrival.
        handleNotificationOpened(context, message);
    }


    /**
     * @param context
     * @param message 接受到推送下来的透传消息
     */
    @Override
    public void onMessageReceived(Context context, PushNotificationMessage message) {
        // Pass-through messages are only logged; they trigger neither sound nor navigation.
        LogUtil.log(TAG, "接受到推送下来的透传消息\n" + message.toString());
    }

    /**
     * Any parse failure, including errors thrown as Throwable, is swallowed and yields null, so
     * every caller has to handle a null result.
     */
    JPushMessageResponse parseResponse(String noticeJson) {
        JPushMessageResponse response = null;
        try {
            response = JsonUtil.fromJson(noticeJson, JPushMessageResponse.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return response;
    }

    /**
     * 播放声音
     *
     * @param noticeJSON 通知JSON
     */
    private void playNotificationSound(String noticeJSON) {
        JPushMessageResponse response = parseResponse(noticeJSON);
        // A null type must stop here, because switching on a null String throws.
        if (response == null || response.getType() == null) {
            return;
        }
        LogUtil.log(TAG, "====push-response====:" + response.toString());
        // While speech or media playback is running, the whole notification is dropped. No
        // timestamp moves, and for ORDER_REC even the has_new_order flag below is not set.
        if (TextToSpeechUtil.getInstance().isSpeaking() || MediaPlayerUtil.isPlaying()) {
            return;
        }
        switch (response.getType()) {
            case "ORDER_REC":
                // The flag is written before any throttle check, so it is set even when the sound
                // itself is suppressed.
                ShareManager.getInstance().putBoolean("has_new_order", true);
                long orderSoundPlayTime = System.currentTimeMillis();
                // Speech is used only when there is broadcast text and broadcasting is enabled in
                // VoiceSettings; otherwise the fixed new-order sound is the fallback.
                if (!TextUtils.isEmpty(response.getBroadcastContent()) && VoiceSettings.isBroadcastEnabled()) {
                    // Speech uses a ten-second window, against two seconds for the fallback sound.
                    // Example: last sound at 0 ms and a new order at 8000 ms; speech is skipped
                    // because 8000 is not above 10000, but the fallback sound would play because
                    // 8000 is above 2000.
                    if (orderSoundPlayTime - lastOrderSoundTime > 1000 * 10) {
                        TextToSpeechUtil.getInstance().playTextToAudio(MyApp.getInstance(), response.getBroadcastContent());
                        lastOrderSoundTime = orderSoundPlayTime;

                    }
                } else {
                    // The comparison is strict, so an order exactly 2000 ms after the previous
                    // sound stays silent.
                    if (orderSoundPlayTime - lastOrderSoundTime > 1000 * 2) {
                        SoundUtil.play(R.raw.new_order);
                        lastOrderSoundTime = orderSoundPlayTime;
                    }
                }
                break;
            case "ORDER_TICKET":
                long ticketSoundPlayTime = System.currentTimeMillis();
                // The timestamp only advances when the sound actually plays, so suppressed events
                // do not extend the quiet window.
                if (ticketSoundPlayTime - lastTicketSoundTime > 1000 * 2) {
                    SoundUtil.play(R.raw.ticket_task);
                    lastTicketSoundTime = ticketSoundPlayTime;
                }
                break;
            case "Work_Clothes_Clock_In":
                long clockInTimeLong = System.currentTimeMillis();
                // This branch reuses lastTicketSoundTime rather than a timestamp of its own.
                if (clockInTimeLong - lastTicketSoundTime > 1000 * 2) {
                    SoundUtil.play(R.raw.work_clothes_clock_in);
                    lastTicketSoundTime = clockInTimeLong;
                }
                break;
            case "AGENT_NO_LEAVE_COUNT":
                // There is no fallback sound here: without broadcast text, with broadcasting
                // disabled, or within ten seconds of the last order speech, the branch stays
                // silent.
                if (!TextUtils.isEmpty(response.getBroadcastContent()) && VoiceSettings.isBroadcastEnabled() && System.currentTimeMillis() - lastOrderSoundTime > 1000 * 10) {
                    TextToSpeechUtil.getInstance().playTextToAudio(MyApp.getInstance(), response.getBroadcastContent());
                    lastOrderSoundTime = System.currentTimeMillis();
                }
                break;
            case "CREATE_PRO_CUSTOMER":
                // 协议创建成功
                long agreementApplyTime = System.currentTimeMillis();
                // The agreement sound shares the ticket timestamp with the two branches above.
                if (agreementApplyTime - lastTicketSoundTime > 1000 * 2) {
                    SoundUtil.play(R.raw.agreement_apply);
                    lastTicketSoundTime = agreementApplyTime;
                }
                break;
            case ZTO_WALLET_SETTLEMENT_TYPE:
                // 钱包结算
                long walletTime = System.currentTimeMillis();
                // This branch only advances lastWalletSoundTime and plays nothing.
                if (walletTime - lastWalletSoundTime > 1000 * 2) {
                    lastWalletSoundTime = walletTime;
                }
                break;
            case PAYMENT_WECHAT_TYPE:
            case PAYMENT_ZZT_TYPE:
            case AGGREGATED_CODE_TYPE:
                // 微信支付/ZZT支付/聚合码收款
                if (TextUtils.equals(response.getSound(), "paySuccess.wav")) {
                    SoundUtil.play(R.raw.customer_pay_success);
                }
                break;
            case TWO_HOUR_ORDER_TYPE:
                long twoHourOrderTime = System.currentTimeMillis();
                // Two-hour order sounds are throttled on their own two-second timestamp.
                if (twoHourOrderTime - lastTwoHourSoundTime > 1000 * 2) {
                    SoundUtil.play(R.raw.two_hour_order);
                    lastTwoHourSoundTime = twoHourOrderTime;
                }
                break;
            case AGENT_SIGN_RETURN_TYPE:
                long agentReturnTime = System.currentTimeMillis();
                // Agent-return sounds are throttled on their own two-second timestamp.
                if (agentReturnTime - lastAgentReturnSoundTime > 1000 * 2) {
                    SoundUtil.play(R.raw.agent_return);
                    lastAgentReturnSoundTime = agentReturnTime;
                }
                break;
            case INTELLIGENT_CALL_TYPE:     // 智能外呼
                // The sound plays only when the payload names this exact file, and it shares the
                // reminder throttle with the cases below.
                if (TextUtils.equals(response.getSound(), "reject_consign.wav")) {
                    long consignTime = System.currentTimeMillis();
                    if (consignTime - lastReminderSoundTime > 1000 * 2) {
                        SoundUtil.play(R.raw.reject_consign);
                        lastReminderSoundTime = consignTime;
                    }
                }
                break;
            case TWO_HOUR_ORDER_AM_TYPE:    //二小时单上午
                // The morning reminder needs its exact file name and shares lastReminderSoundTime.
                if (TextUtils.equals(response.getSound(), "am_no_pay_sound.wav")) {
                    long consignTime = System.currentTimeMillis();
                    if (consignTime - lastReminderSoundTime > 1000 * 2) {
                        SoundUtil.play(R.raw.am_no_pay_sound);
                        lastReminderSoundTime = consignTime;
                    }
                }
                break;
            case TWO_HOUR_ORDER_PM_TYPE:// 二小时单下午
                // The afternoon reminder follows the same file-name check and shared throttle as
                // the morning one.
                if (TextUtils.equals(response.getSound(), "pm_no_pay_sound.wav")) {
                    long consignTime = System.currentTimeMillis();
                    if (consignTime - lastReminderSoundTime > 1000 * 2) {
                        SoundUtil.play(R.raw.pm_no_pay_sound);
                        lastReminderSoundTime = consignTime;
                    }
                }
                break;
            case SPRING_FESTIVAL_PROMISE_TYPE:
                // The spring festival reminder follows the same pattern: exact file name, shared
                // reminder timestamp.
                if (TextUtils.equals(response.getSound(), "spring_promiss.wav")) {
                    long springTime = System.currentTimeMillis();
                    if (springTime - lastReminderSoundTime > 1000 * 2) {
                        SoundUtil.play(R.raw.spring_promiss);
                        lastReminderSoundTime = springTime;
                    }
                }
                break;
            case HIGH_FREQUENCY_CUSTOMER_TYPE:
                if (TextUtils.equals(response.getSound(), "high_frequency_customer.wav")) {
                    // The playback is delayed by 800 ms, and the throttle is checked when the
                    // delayed task runs rather than when the push arrives.
                    playReminderSoundDelayed(R.raw.high_frequency_customer);
                }
                break;
            case PAGE_DISPATCH_TASK_LIST_TYPE:
                if (TextUtils.equals(response.getSound(), "xinglianjian.wav")) {
                    // The dispatch list sound plays immediately through the shared two-second
                    // reminder throttle.
                    playReminderSound(R.raw.xinglianjian);
                }
                break;
            case "0":       //根据sound的文件名去匹配对应的语音文件进行播放
                // Type 0 maps one special file name to a bundled sound; every other name is
                // resolved as a raw resource by name.
                if (TextUtils.equals(response.getSound(), "AirfreightCollection.wav")) {
                    SoundUtil.play(R.raw.collection_success);
                } else {
                    playAudioFile(response.getSound());
                }
                break;
            default:
                // Unknown types fall back to resolving the sound field as a raw resource name. If
                // that lookup throws or gives no positive id, nothing plays.
                playAudioFile(response.getSound());
                break;
        }

    }


    /**
     * 处理打开页面
     *
     * @param context
     * @param message
     */
    private void handleNotificationOpened(Context context, PushNotificationMessage message) {
        // A null message ends handling without any effect.
        if (message != null) {
            // Face verification takes priority over every notification type. The user gets a toast
            // and the home screen, and the payload is not opened.
            if (RealPersonManager.needFaceVerify()) {
                Toast.makeText(context, "必须通过人脸校验后才能使用", Toast.LENGTH_LONG).show();
                launchApp(context);                 //打开app首页,人脸校验
                return;
            }
            LogUtil.log(TAG, "the app process is dead==" + Util.isAppAlive(context.getPackageName()));
            //1、判断进程是否被杀死
            if (!Util.isAppAlive(context.getPackageName())) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        launchApp(context);
                    }
                });
            } else {
                try {
                    // A null parse result makes the next call throw; the surrounding catch
                    // swallows it, so nothing opens.
                    JPushMessageResponse data_ = parseResponse(message.notificationExtras);
                    LogUtil.log(TAG, "type = " + data_.getType() + "\tcontent = " + data_.getContent());
                    switch (data_.getType()) {
                        case "0":
                        case "9":
                        case "10":
                        case "ORDER_TICKET":
                            // These four types are handled by openWebPage, which also receives the
                            // notification title for the page header.
                            openWebPage(context, data_.getType(), data_, message.notificationTitle);
                            break;
                        case "general_order":
                        case "two_order":
                            // The type string itself tells openPickupTask which task label to
                            // send.
                            openPickupTask(context, data_.getType());
                            break;
                        case "1":
                        case "2":
                        case "CREATE_PRO_CUSTOMER":
                            // Problem-message and customer types go through handleTypedMessage,
                            // which maps them to numeric message types.
                            handleTypedMessage(context, data_.getType(), data_.getContent());
                            break;
                        case "Work_Clothes_Clock_In":
                            // Both branches set pushtoMine. If the checked package is alive,
                            // MainActivity is started directly; otherwise the launcher activity is
                            // brought to front.
                            if (Util.isAppAlive("com.evrovel.zto.sys")) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("pushtoMine", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                String packageName = context.getPackageName();
                                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("pushtoMine", true);
                                context.startActivity(intent);
                            }
                            break;
                        case "AGENT_NO_LEAVE_COUNT":        //未及时出库
                            // When the checked package is not alive, this type opens nothing.
                            if (Util.isAppAlive("com.evrovel.zto.sys")) {
                                WebLauncher.open(context, "未及时出库", WebUrls.AGENT_NO_LEAVE_URL);
                            }
                            break;
                        case "ELEORDER_COUNT":
                            // The notification content becomes the Bundle's data entry, and
                            // TYPE_ELECTRONIC_BILL selects the page in dispatchByType.
                            openPageByType(context,
                                    data_.getContent(), TYPE_ELECTRONIC_BILL);
                            break;
                        case "FEED_BACK":
                            openPageByType(context,
                                    data_.getContent(), TYPE_LIUYAN_WEB);
                            break;
                        case "SMS_REPLY":
                            openPageByType(context,
                                    data_.getContent(), TYPE_SMS_REPLY);
                            break;
                        case "VOICE_COUNT":
                            openPageByType(context, data_.getContent(), TYPE_VOICE_BALANCE);
                            break;

                        case "SMS_COUNT":
                            openPageByType(context,
                                    data_.getContent(), TYPE_SMS_RECEIPT);
                            break;
                        case PAYMENT_WECHAT_TYPE:
                            // WeChat payments, aggregated-code payments and wallet settlements all
                            // lead to the wallet bill; ZZT payments go to the collection record
                            // instead.
                            openPageByType(context, data_.getContent(), TYPE_WALLET_BILL);
                            break;
                        case PAYMENT_ZZT_TYPE:
                            //收款消息
                            openPageByType(context, data_.getContent(), TYPE_COLLECTION_RECORD);
                            break;
                        case AGGREGATED_CODE_TYPE:
                        case ZTO_WALLET_SETTLEMENT_TYPE:
                            openPageByType(context, data_.getContent(), TYPE_WALLET_BILL);
                            break;
                        case "ORDER_REC":
                            // Order notifications with empty content are dropped inside
                            // openPageByType.
                            openPageByType(context, data_.getContent(), TYPE_ORDER_DETAIL);
                            break;
                        case AGENT_SIGN_RETURN_TYPE:
                            openPageByType(context, data_.getContent(), TYPE_AGENT_SIGN_DETAIL);
                            break;
                        case INTELLIGENT_CALL_TYPE:
                            // Intelligent call notifications open the filtered delivery task list.
                            openPageByType(context, data_.getContent(), TYPE_DELIVERY_TASK_LIST);
                            break;
                        case "4":
                            openPageByType(context, data_.getContent(), TYPE_DELIVERY_TASK);
                            break;
                        case HIGH_FREQUENCY_CUSTOMER_TYPE:
                            openPageByType(context, data_.getContent(), TYPE_DELIVERY_TASK_ALT);
                            break;
                        case PAGE_DISPATCH_TASK_LIST_TYPE:
                            openPageByType(context, data_.getContent(), TYPE_DELIVERY_TASK_SECONDARY);
                            break;
                        case TWO_HOUR_ORDER_AM_TYPE:
                            // The morning reminder opens the pickup history for yesterday, the
                            // afternoon one for today.
                            openPageByType(context, data_.getContent(), TYPE_PICKUP_HISTORY_YESTERDAY);
                            break;//揽件昨日页面
                        case TWO_HOUR_ORDER_PM_TYPE:
                            openPageByType(context, data_.getContent(), TYPE_PICKUP_HISTORY_TODAY);
                            break;//揽件今日页面
                        case TWO_HOUR_ORDER_TYPE:
                            // Two-hour order notifications fetch the order detail, and the request
                            // is skipped when the content is empty.
                            openPageByType(context, data_.getContent(), TYPE_ORDER_DETAIL_SECONDARY);
                            break;//运单详情二级
                        case SPRING_FESTIVAL_PROMISE_TYPE:
                            // The spring festival type also fetches the order detail, but
                            // openOrderDetail opens no page for the tertiary type.
                            openPageByType(context, data_.getContent(), TYPE_ORDER_DETAIL_TERTIARY);
                            break;//运单详情三级
                        default:
                            // Unrecognised types show an upgrade prompt: a non-cancelable dialog
                            // on the top activity when the app is in the foreground, otherwise a
                            // toast.
                            if (MyAppLike.isAppOnForeground()) {
                                new AlertDialog.Builder(MyApp.getInstance().getTopActivity())
                                        .setCancelable(false)
                                        .setMessage("抱歉，请先升级到最新版本才能查看此消息，是否立即检测更新？")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                            } else {
                                new ViewHelper((Activity) context).showToast("抱歉，请先升级到最新版本才能查看此消息");
                            }
                            break;
                    }
                } catch (Throwable throwable) {
                    // Any failure during routing is only printed; the tap then has no visible
                    // effect.
                    throwable.printStackTrace();
                }
            }
        }

    }

    /**
     * Opens the pickup task route via ARouter. It passes the current time, a tab label and a
     * marker that the jump came from a push.
     */
    private void openPickupTask(Context context, String data_) {
        Bundle bundle = new Bundle();
        bundle.putLong("date", System.currentTimeMillis());
        // two_order selects the 2小时 label; any other type selects 待处理.
        bundle.putString("data", TextUtils.equals(data_, "two_order") ? "2小时" : "待处理");
        bundle.putString("jump_source", "jump_source_push");
        ARouter.getInstance().build("/pickup/pickuptask")
                .with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    /**
     * Maps the push type to an integer message type. Then it either opens the page at once or
     * hands msg_type and msg_content to the launcher.
     */
    private void handleTypedMessage(Context context, String type, String content) {
        // Type 1 is the fallback for any non-empty type not matched below.
        int msgType = 1;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    msgType = 1;
                    break;
                case "CREATE_PRO_CUSTOMER": //客户相关消息
                    msgType = 7;
                    break;
                case "2":
                    msgType = 2;
                    break;
            }
        } else {
            // An empty or null type opens nothing.
            return;
        }
        // The message type 2 set above has no case in openWebByType, so on this path it opens no
        // page.
        if (Util.isAppAlive("com.evrovel.zto.sys")) {
            openWebByType(context, msgType, content);
        } else {
            // These keys differ from the ones openPageByType uses, so whatever reads this launcher
            // extra has to handle both shapes.
            Bundle bundle = new Bundle();
            bundle.putInt("msg_type", msgType);
            bundle.putString("msg_content", content);
            String packageName = context.getPackageName();
            //根据包名获取当前app的启动页面
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(BUNDLE_DATA, bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 根据类型打开网页
     *
     * @param context
     * @param msgType
     * @param content
     */
    public static void openWebByType(Context context, int msgType, String content) {
        // Without an online user the login route is called and no page opens.
        User user = AccountUtil.getOnlineUser();
        if (user == null) {
            ZBus.callData(null, "zaccount/sync/toLogin", null);
            return;
        }
        String openId = user.getOpenId();
        // Only types 1 and 7 open pages; any other value returns silently.
        switch (msgType) {
            case 1://打开问题件消息页面
                // The user's openId and the content, used as billCode, are appended as query
                // parameters to the problem message URL.
                WebLauncher.open(context, "问题件消息", WebUrls.PROBLEM_MESSAGE_URL
                        + "?openId=" + openId
                        + "&billCode=" + content);
                break;
            case 7://跳转客户详情
                // For type 7 the content is treated as the customer id.
                WebActivity.launch(context, "协议客户信息", WebUrls.PRO_CUSTOMER_URL + "?customerId=" + content);
                break;
        }

    }

    /**
     * Builds the Bundle that dispatchByType reads, under the keys data and NOTIFICATION_TYPE. It
     * then dispatches at once, or defers the Bundle to the launcher activity.
     */
    private void openPageByType(Context context, String data, int notificationType) {
        // Only these three types need content. For example, TYPE_ORDER_DETAIL with empty data
        // returns here, while TYPE_WALLET_BILL with empty data continues.
        if ((notificationType == TYPE_ORDER_DETAIL || notificationType == TYPE_SMS_REPLY || notificationType == TYPE_ORDER_DETAIL_SECONDARY)
                && TextUtils.isEmpty(data)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putInt(NOTIFICATION_TYPE, notificationType);
        // Here the liveness check uses a fixed package name, not context.getPackageName() as in
        // handleNotificationOpened.
        if (Util.isAppAlive("com.evrovel.zto.sys")) {
            dispatchByType(context, bundle);
        } else {
            // The launcher intent is started from a runnable posted to the main-looper handler, so
            // it runs on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The Bundle rides along under BUNDLE_DATA, carrying the same keys that
                    // dispatchByType expects.
                    intent.putExtra(BUNDLE_DATA, bundle);
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Chooses a web page from the raw type string. The content is used as a URL suffix, as a full
     * URL, or not at all.
     */
    private void openWebPage(Context context, String msgType, JPushMessageResponse data_, String messageTitle) {
        Context activity = context;
        switch (msgType) {
            case "0":
                // For type 0 the content is appended directly to the message detail URL, and the
                // title is left empty.
                WebLauncher.open(context, "", WebUrls.MESSAGE_DETAIL_URL + data_.getContent());
                break;
            case "9":
                // For type 9 the content itself is the URL, and the notification title becomes the
                // page title.
                WebLauncher.open(activity, messageTitle, data_.getContent());
                break;
            case "10":
                // With empty content, type 10 only brings up MainActivity, and only when the app
                // is in the background; in the foreground nothing happens.
                if (TextUtils.isEmpty(data_.getContent())) {
                    if (!BaseApp.getInstance().isAppForeground()) {//app在后台时需要启动app
                        User user = AccountUtil.getOnlineUser();
                        // When the app is in the background, a logged-out user is sent to login
                        // instead of MainActivity.
                        if (user == null) {
                            ZBus.callData(null, "zaccount/sync/toLogin", null);
                            return;
                        }
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    WebLauncher.open(activity, messageTitle, data_.getContent());
                }
                break;
            case "ORDER_TICKET":
                // The ticket page ignores the payload and always opens the fixed ticket task URL.
                WebLauncher.open(activity, activity.getString(com.evrovel.zto.sys.R.string.ticket_task), WebUrls.TICKET_TASK_URL);
                break;
            default:
                break;
        }
    }

    //打开app启动页面
    public void launchApp(Context context) {
        // Starts the app's own launcher activity.
        String packageName = context.getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as a
        // receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This method is public and static, so a Bundle built by openPageByType can be replayed
     * through it later. It needs an online user and uses the NOTIFICATION_TYPE int to pick the
     * target.
     */
    public static void dispatchByType(Context mContext, Bundle data) {
        // A Bundle without the key yields 0, which matches no case, so nothing opens.
        int notificationType = data.getInt(NOTIFICATION_TYPE);
        User user = AccountUtil.getOnlineUser();
        // Without a logged-in user, every type is redirected to login and the Bundle is dropped.
        if (user == null) {
            ZBus.callData(null, "zaccount/sync/toLogin", null);
            return;
        }
        switch (notificationType) {
            case TYPE_SMS_REPLY:
                openSmsReply(mContext, data);
                break;
            case TYPE_ORDER_DETAIL:
            case TYPE_ORDER_DETAIL_SECONDARY:
            case TYPE_ORDER_DETAIL_TERTIARY:
                openOrderDetail(mContext, data);
                break;
            case TYPE_ELECTRONIC_BILL:
                openElectronicBill(mContext, data);
                break;
            case TYPE_SMS_RECEIPT:
                openSmsReceipt(mContext, data);
                break;
            case TYPE_VOICE_BALANCE:
                showVoiceBalanceToast(mContext, data);
                break;
            case TYPE_LIUYAN_WEB:
                openLiuYanWeb(mContext, data);
                break;
            case TYPE_DELIVERY_TASK:
                openDeliveryTask(mContext, data);
                break;
            case TYPE_DELIVERY_TASK_ALT:
            case TYPE_DELIVERY_TASK_SECONDARY:
                // The ALT and SECONDARY types both open the default delivery task screen and
                // ignore the data.
                DeliveryTaskActivity.startDefault(mContext);
                break;
            case TYPE_WALLET_BILL:
                openWalletPage(mContext, data);
                break;
            case TYPE_COLLECTION_RECORD:
                // The collection record page ignores the data and always uses channelCode 2.
                WebLauncher.open(mContext, "收款记录", WebUrls.COLLECTION_RECORD_URL + "?channelCode=" + 2);
                break;
            case TYPE_AGENT_SIGN_DETAIL:
                Intent intent = new Intent(mContext, AgentSignDetailActivity.class);
                // The content is passed on as the bill code.
                intent.putExtra("key_billcode", data.getString("data"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case TYPE_DELIVERY_TASK_LIST:
                DeliveryTaskActivity.startFiltered(mContext);
                break;
            case TYPE_PICKUP_HISTORY_YESTERDAY://揽件昨日页面
                Intent y_intent = new Intent();
                // If the history page is already on top, the part-two page opens with unPaid 1;
                // otherwise the history page opens with unPaid 4.
                if (MyApp.getInstance().getTopActivity() instanceof NewPickupHistoryActivity) {//当前页面是NewPickupHistoryActivity
                    y_intent.setClass(mContext, NewPickupHistoryPartTwoActivity.class);
                    y_intent.putExtra("unPaid", 1);
                } else {
                    y_intent.setClass(mContext, NewPickupHistoryActivity.class);
                    y_intent.putExtra("unPaid", 4);
                }
                // Yesterday's date is passed under the history page's date key.
                y_intent.putExtra(NewPickupHistoryActivity.KEY_DATE, DateUtil.getYesterdayDate());
                y_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(y_intent);
                break;

            case TYPE_PICKUP_HISTORY_TODAY://揽件今日页面
                Intent t_Intent = new Intent();
                if (MyApp.getInstance().getTopActivity() instanceof NewPickupHistoryActivity) {//当前页面是NewPickupHistoryActivity
                    t_Intent.setClass(mContext, NewPickupHistoryPartTwoActivity.class);
                    t_Intent.putExtra("unPaid", 1);
                } else {
                    t_Intent.setClass(mContext, NewPickupHistoryActivity.class);
                    t_Intent.putExtra("unPaid", 4);
                }
                // The today branch mirrors the yesterday one but passes the current Date.
                t_Intent.putExtra(NewPickupHistoryActivity.KEY_DATE, new Date());
                t_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(t_Intent);
                break;
            default:
                break;
        }

    }


    /**
     * 跳转钱包对账页面
     *
     * @param mContext
     */
    private static void openWalletPage(Context mContext, Bundle data) {
        // Picks between the native bill page and the wallet web module, based on the
        // purse_h5_switch config and the user's nickname.
        boolean walletSwitch = ConfigUtil.getSwitchState("purse_h5_switch");
        User user = AccountUtil.getOnlineUser();
        // This is true only for an existing user with an empty nickname; a null user gives false.
        boolean isEmpty = user != null && StringUtil.isEmpty(user.getNickName());
        // A user with an empty nickname always gets the native bill page, whatever the switch
        // says.
        if (isEmpty) {
            openBillPage(mContext);
        } else {
            if (walletSwitch) {
                String data_ = data.getString("data");
                if (!StringUtil.isEmpty(data_)) {
                    // With the switch on, the content is the module path and the user's token is
                    // passed along; empty content opens nothing.
                    WebLauncher.openModule(mContext, "wallet", "钱包明细", data_, user.getToken());
                }
            } else {
                openBillPage(mContext);
            }
        }
    }

    /**
     * Opens the native bill activity with no extras.
     */
    private static void openBillPage(Context mContext) {
        Intent walletIntent = new Intent(mContext, BillActivity.class);
        walletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(walletIntent);
    }

    /**
     * 播放声音文件
     *
     * @param fileName
     */
    private void playAudioFile(String fileName) {
        try {
            // The file name is looked up as a raw resource, and any exception from the lookup or
            // playback is printed and swallowed.
            int id = Util.getRawResIdByFileName(fileName);
            LogUtil.log(TAG, "playAudioFile--fileName-->" + fileName + "--ID-->" + id);
            // Only a positive id is played; any other result stays silent.
            if (id > 0) {
                SoundUtil.play(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 间隔2秒以上才播放的提示音
     *
     * @param id
     */
    private void playReminderSound(int id) {
        // Shares lastReminderSoundTime with the inline reminder cases. For example, a reminder at
        // 1000 ms followed by another at 2500 ms skips the second, since 1500 is not above 2000.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastReminderSoundTime > 1000 * 2) {
            SoundUtil.play(id);
            lastReminderSoundTime = currentTimeMillis;
        }
    }

    /**
     * 延迟800毫秒播放提示音
     *
     * @param id
     */
    private void playReminderSoundDelayed(int id) {
        // After the 800 ms delay, playReminderSound still applies the shared two-second throttle
        // when the task runs.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                playReminderSound(id);
            }
        }, 800L);
    }

    //打开运单详情页面
    private static void openOrderDetail(Context context, Bundle data) {
        // Fetches the order detail for the content as the order code, then opens the secondary
        // detail page with the response.
        int notificationType = data.getInt(NOTIFICATION_TYPE);
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderCode(data.getString("data"));
        // Every detail request here uses the fixed type 0.
        request.setType("0");
        PickupApi.getOrderDetail(request, new NetworkObserver<OrderDetailResponse>() {

            @Override
            public void onSuccess(OrderDetailResponse response) {
                // The tertiary type only triggers the request; no page is opened on success.
                if (notificationType != TYPE_ORDER_DETAIL_TERTIARY) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewOrderDetailSecondaryActivity.class);
                    intent.putExtra("data", response);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    //打开sms回复页面
    private static void openSmsReply(Context context, Bundle data) {
        // Opens SMS reply with the content under smsInfoIntent. The early return in openPageByType
        // ensures the content is not empty on that path.
        Intent intent = new Intent();
        intent.setClass(context, SMSReplyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("smsInfoIntent", data.getString("data"));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //打开电子面单页面
    private static void openElectronicBill(Context context, Bundle data) {
        // The data argument is unused; the page title comes from a string resource and the URL is
        // fixed.
        WebLauncher.open(context, context.getString(com.evrovel.zto.sys.R.string.gr_dianzimiandanuye), WebUrls.ELECTRONIC_BILL_URL);
    }

    //打开短信回执页面
    private static void openSmsReceipt(Context context, Bundle data) {
        // The receipt page likewise ignores the data and opens a fixed URL under a resource title.
        WebLauncher.open(context, context.getString(com.evrovel.zto.sys.R.string.gr_duanxinerdu), WebUrls.SMS_RECEIPT_URL);
    }

    //voice余额页面, 暂时还显示toast
    private static void showVoiceBalanceToast(Context context, Bundle data) {
        // Ignores the data and only shows a toast.
        new ViewHelper((Activity) context).showToast("语音余额正在开发中...");
    }

    //留言页面
    private static void openLiuYanWeb(Context context, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(context, LiuYanWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The whole Bundle, including data and the notification type, is forwarded as extras.
        intent.putExtras(data);
        context.startActivity(intent);
    }

    private static void openDeliveryTask(Context context, Bundle data) {
        Intent intent = new Intent();
        // This opens the same default delivery task screen as the ALT and SECONDARY types.
        DeliveryTaskActivity.startDefault(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(data);
        context.startActivity(intent);
    }
}
