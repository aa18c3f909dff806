/*
 * Receives JPush broadcasts and reacts in two ways. When a notification arrives, it plays a
 * throttled sound or a spoken announcement chosen by the message type; when the user taps one, it
 * opens a screen or web page. Both paths first parse the JSON in the bundle's
 * cn.jpush.android.EXTRA string into a JPushMessageResponse. On a tap, the type string becomes an
 * internal pushType, which either opens a page directly or packs the content and a
 * NOTIFICATION_TYPE_* code into a bundle. That bundle goes to dispatchNotification if the target
 * package's process is alive, or else rides that package's launch intent under EXTRA_BUNDLE_KEY.
 * Static last-play timestamps, some shared by several message types, keep sounds two or ten
 * seconds apart.
 */
package com.brivitro.ztohand.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.JsonResponse;
import com.brivitro.base.net.ResponseError;
import com.brivitro.base.net.SimpleCallback;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.MediaPlayerUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.TextToSpeechUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.sso.R;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.response.JPushMessageResponse;
import com.brivitro.ztohand.api.entity.response.OrderDetailResponse;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.asset.wallet.bill.BillActivity;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.task.DeliveryTaskActivity;
import com.brivitro.ztohand.delivery.task.agentdetail.AgentSignDetailActivity;
import com.brivitro.ztohand.delivery.task.detail.DeliveryTaskDetailActivity;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.main.find.web.LiuYanWebActivity;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryActivity;
import com.brivitro.ztohand.setting.currency.CurrencySetting;
import com.brivitro.ztohand.smssend.record.SMSReplyActivity;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.utils.ThreadUtil;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import java.util.Date;

/**
 * The last-play timestamps are static, so the throttling holds across receiver instances for as
 * long as the process lives.
 */
public class PushReceiver extends BroadcastReceiver {
    /**
     * Each private type string here is compared with JPushMessageResponse.getType() in both
     * handleNotification and handleNotificationOpened.
     */
    private static final String AGGREGATED_CODE_TYPE = "AGGREGATED_CODE";
    // 2小时业务 上午
    private static final String TWO_HOUR_ORDER_AM_TYPE = "TWO_HOUR_ORDER_AM";
    // 2小时业务 下午
    private static final String TWO_HOUR_ORDER_PM_TYPE = "TWO_HOUR_ORDER_PM";
    // 春节承诺推送
    private static final String SPRING_FESTIVAL_PROMISE_TYPE = "SPRING_FESTIVAL_PROMISE";
    // 高频用户推送
    private static final String HIGH_FREQUENCY_CUSTOMER_TYPE = "HIGH_FREQUENCY_CUSTOMER";
    // 消息推送：打开APP派件任务列表
    private static final String PAGE_DISPATCH_TASK_LIST_TYPE = "PAGE_DISPATCH_TASK_LIST";
    /**
     * Public key under which forwardToSysApp and forwardNotificationToSysApp put their bundle on
     * the launch intent, so code elsewhere can look it up under the same name.
     */
    public static final String EXTRA_BUNDLE_KEY = "bundle_data";

    // 中通钱包 结算通知
    private static final String WALLET_SETTLEMENT_TYPE = "ZTO_WALLET_SETTLEMENT";

    // 付款到微信 通知
    private static final String PAYMENT_WECHAT_TYPE = "PAYMENT_WECHAT";

    // 付款到中通宝 通知
    private static final String PAYMENT_ZZT_TYPE = "PAYMENT_ZZT";

    public final String TAG = "PushReceiver";

    /**
     * Bundle key for the int code that dispatchNotification switches on;
     * forwardNotificationToSysApp stores the raw message content next to it under "data".
     */
    public final static String NOTIFICATION_TYPE_KEY = "notificationType";
    /**
     * 待收件数量
     */
    public final static int NOTIFICATION_TYPE_1 = 1;
    /**
     * 短信回复列表
     */
    public final static int NOTIFICATION_TYPE_2 = 2;
    /**
     * 电子面单
     */
    public final static int NOTIFICATION_TYPE_3 = 3;
    /**
     * 查看短信数量
     */
    public final static int NOTIFICATION_TYPE_4 = 4;
    /**
     * 查看语音余额
     */
    public final static int NOTIFICATION_TYPE_5 = 5;
    /**
     * 查看留言
     */
    public final static int NOTIFICATION_TYPE_6 = 6;
    /**
     * 今日历史派件单数
     */
    public final static int NOTIFICATION_TYPE_7 = 7;
    /**
     * 查看钱包流水
     */
    public final static int NOTIFICATION_TYPE_8 = 8;
    /**
     * Codes 9 to 12 come from pushTypes 12, 5, 15 and 16. Code 9 opens the payment record page
     * with channelCode=2, 10 shares the order-detail path with 1 and 15, 11 opens
     * AgentSignDetailActivity with the data as key_billcode, and 12 opens the delivery task list.
     */
    public final static int NOTIFICATION_TYPE_9 = 9;
    public final static int NOTIFICATION_TYPE_10 = 10;
    public final static int NOTIFICATION_TYPE_11 = 11;
    public final static int NOTIFICATION_TYPE_12 = 12;
    /**
     * 两小时业务 上午
     */
    public final static int NOTIFICATION_TYPE_13 = 13;
    /**
     * 两小时业务 下午
     */
    public final static int NOTIFICATION_TYPE_14 = 14;

    /**
     * 春节承诺通知
     */
    public final static int NOTIFICATION_TYPE_15 = 15;

    /**
     * Sent for HIGH_FREQUENCY_CUSTOMER taps; dispatchNotification handles it together with 17 and
     * opens today's delivery tasks without reading the data.
     */
    public final static int NOTIFICATION_TYPE_16 = 16;

    /**
     * Sent for PAGE_DISPATCH_TASK_LIST taps; it goes to the same place as 16.
     */
    public final static int NOTIFICATION_TYPE_17 = 17;

    // 拒收通知
    public static final String AGENT_SIGN_RETURN_TYPE = "AGENT_SIGN_RETURN";
    /**
     * On arrival a sound plays only if the payload's sound field is exactly reject_consign.wav; a
     * tap forwards with code 12.
     */
    public static final String INTELLIGENT_CALL_TYPE = "INTELLIGENT_CALL";
    /**
     * A String type value matched against getType() like the other type strings, not an int code.
     * On arrival it plays the two-hour order sound on its own timestamp; a tap forwards with code
     * 10, which is dropped when the content is empty.
     */
    public static final String NOTIFICATION_TYPE_100 = "100";

    // 上次新订单播报时间
    private static long lastNewOrderSoundTime = 0;

    // 上次取件单播报时间
    private static long lastTicketSoundTime = 0;

    // 上次2小时订单播报时间
    private static long lastTwoHourOrderSoundTime = 0;

    // 上次拒收通知播报时间
    private static long lastAgentReturnSoundTime = 0;

    // 上次钱包到帐播报时间
    private static long lastWalletSoundTime = 0;

    // 上次语音播报时间
    static long lastVoiceSoundTime = 0;

    /**
     * Only NOTIFICATION_RECEIVED and NOTIFICATION_OPENED do any work; registration and
     * custom-message actions are only logged. Both handlers get intent.getExtras(), which can be
     * null. handleNotificationOpened checks for that, and parseResponse catches the resulting
     * exception and returns null.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "action:" + intent.getAction());
        Log.d(TAG, "toString:" + intent.toString());

        // The constant is on the left of each equals call, so a null action falls through to the
        // last branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            handleNotification(intent.getExtras());
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            handleNotificationOpened(context, intent.getExtras());
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Runs when a notification is delivered, before any tap, and only produces sound plus the
     * has_new_order flag; it never opens a screen.
     */
    private void handleNotification(Bundle bundle) {
        JPushMessageResponse response = parseResponse(bundle);
        // A missing or unparsable payload, or one with no type, stops here; switching on a null
        // string would throw.
        if (response == null || response.getType() == null) {
            return;
        }
        Log.d(TAG, "response======:" + response.toString());
        // While speech or the media player is already sounding, the message is skipped, not
        // queued. This also skips the ORDER_REC flag below, because the return comes before the
        // switch.
        if (TextToSpeechUtil.getInstance().isSpeaking() || MediaPlayerUtil.isPlaying()) return;

        // Throttle pattern used in most cases: play only if more than the window has passed since
        // that category's last play, then store the current time. For example, with a last play at
        // 100000 ms, a message at 101500 ms gives 1500, which is not over 2000, so it is dropped;
        // one at 102100 ms plays and becomes the new baseline.
        switch (response.getType()) {
            case "ORDER_REC":
                // Set for every ORDER_REC message that gets past the speaking check, whether or
                // not a sound then plays.
                ShareManager.getInstance().putBoolean("has_new_order", true);
                // Speech is used only when the payload has broadcast text and the broadcast
                // setting is on; otherwise the new-order tone plays. Both share
                // lastNewOrderSoundTime with different windows, so an announcement 5000 ms after a
                // tone is dropped (5000 is not over 10000).
                long orderTime = System.currentTimeMillis();
                // 判断内容是否为空  是否为播报状态
                if (!TextUtils.isEmpty(response.getBroadcastContent()) && CurrencySetting.isBroadcastEnabled()) {
                    // 约大于10秒播报一次
                    if (orderTime - lastNewOrderSoundTime > 10000) {
                        TextToSpeechUtil.getInstance().playTextToAudio(MyApp.getInstance(), response.getBroadcastContent());
                        lastNewOrderSoundTime = orderTime;
                    }
                } else {
                    // 如果不是播报状态，播放提示音
                    if (orderTime - lastNewOrderSoundTime > 2000) {
                        SoundUtil.play(R.raw.new_order);
                        lastNewOrderSoundTime = orderTime;
                    }
                }
                break;
            // Uses lastTicketSoundTime, which the clock-in and CREATE_PRO_CUSTOMER cases also
            // update, so any of these three sounds keeps the other two quiet for 2000 ms.
            case "ORDER_TICKET":
                long ticketTime = System.currentTimeMillis();
                if (ticketTime - lastTicketSoundTime > 2000) {
                    SoundUtil.play(com.evrovel.zto.sys.R.raw.ticket_task);
                    lastTicketSoundTime = ticketTime;
                }
                break;
            //上下班打卡通知
            case "Work_Clothes_Clock_In":
                long clockTime = System.currentTimeMillis();
                if (clockTime - lastTicketSoundTime > 2000) {
                    SoundUtil.play(com.evrovel.zto.sys.R.raw.work_clothes_clock_in);
                    lastTicketSoundTime = clockTime;
                }
                break;
            case AGENT_SIGN_RETURN_TYPE:
                long agentReturnTime = System.currentTimeMillis();
                if (agentReturnTime - lastAgentReturnSoundTime > 2000) {
                    SoundUtil.play(com.evrovel.zto.sys.R.raw.agent_return);
                    lastAgentReturnSoundTime = agentReturnTime;
                }
                break;
            // This type only ever speaks, with no fallback tone. It shares lastNewOrderSoundTime
            // with ORDER_REC, so any new-order sound within the last 10000 ms keeps it silent.
            case "AGENT_NO_LEAVE_COUNT":
                // 判断内容是否为空  是否为播报状态
                if (!TextUtils.isEmpty(response.getBroadcastContent()) && CurrencySetting.isBroadcastEnabled()) {
                    // 约大于10秒播报一次
                    if (System.currentTimeMillis() - lastNewOrderSoundTime > 10000) {
                        TextToSpeechUtil.getInstance().playTextToAudio(MyApp.getInstance(), response.getBroadcastContent());
                        lastNewOrderSoundTime = System.currentTimeMillis();
                    }
                }
                break;
            case "CREATE_PRO_CUSTOMER":
                // 协议客户申请成功提示
                long msResponse = System.currentTimeMillis();
                if (msResponse - lastTicketSoundTime > 2000) {
                    SoundUtil.play(R.raw.agreement_apply);
                    lastTicketSoundTime = msResponse;
                }
                break;
            // 钱包到账
            case WALLET_SETTLEMENT_TYPE:
                // Only the timestamp moves here; no sound is played for this type.
                long walletTime = System.currentTimeMillis();
                if (walletTime - lastWalletSoundTime > 2000) {
                    lastWalletSoundTime = walletTime;
                }
                break;
            // The three payment types play the success sound only when the sound field is exactly
            // paySuccess.wav, and without any throttle, so messages arriving close together each
            // play.
            case PAYMENT_WECHAT_TYPE:
            case PAYMENT_ZZT_TYPE:
            case AGGREGATED_CODE_TYPE:
                if (TextUtils.equals(response.getSound(), "paySuccess.wav")) {
                    SoundUtil.play(com.evrovel.zto.sys.R.raw.customer_pay_success);
                }
                break;
            case NOTIFICATION_TYPE_100:
                long twoTime = System.currentTimeMillis();
                if (twoTime - lastTwoHourOrderSoundTime > 2000) {
                    SoundUtil.play(com.evrovel.zto.sys.R.raw.two_hour_order);
                    lastTwoHourOrderSoundTime = twoTime;
                }
                break;
            // This case and the next three each need an exact file name in the sound field, and
            // all of them share lastVoiceSoundTime with playRawSound and playSoundDelayed, so any
            // of these sounds blocks the others for 2000 ms.
            case INTELLIGENT_CALL_TYPE:
                if (TextUtils.equals(response.getSound(), "reject_consign.wav")) {
                    long reject = System.currentTimeMillis();
                    if (reject - lastVoiceSoundTime > 2000) {
                        SoundUtil.play(com.evrovel.zto.sys.R.raw.reject_consign);
                        lastVoiceSoundTime = reject;
                    }
                }
                break;
            case TWO_HOUR_ORDER_AM_TYPE:
                if (TextUtils.equals(response.getSound(), "am_no_pay_sound.wav")) {
                    long reject = System.currentTimeMillis();
                    if (reject - lastVoiceSoundTime > 2000) {
                        SoundUtil.play(com.evrovel.zto.sys.R.raw.am_no_pay_sound);
                        lastVoiceSoundTime = reject;
                    }
                }
                break;
            case TWO_HOUR_ORDER_PM_TYPE:
                if (TextUtils.equals(response.getSound(), "pm_no_pay_sound.wav")) {
                    long pm = System.currentTimeMillis();
                    if (pm - lastVoiceSoundTime > 2000) {
                        SoundUtil.play(com.evrovel.zto.sys.R.raw.pm_no_pay_sound);
                        lastVoiceSoundTime = pm;
                    }
                }
                break;
            case SPRING_FESTIVAL_PROMISE_TYPE:
                if (TextUtils.equals(response.getSound(), "spring_promiss.wav")) {
                    long spring = System.currentTimeMillis();
                    if (spring - lastVoiceSoundTime > 2000) {
                        SoundUtil.play(com.evrovel.zto.sys.R.raw.spring_promiss);
                        lastVoiceSoundTime = spring;
                    }
                }
                break;
            // Goes through playSoundDelayed, so the throttle is checked 800 ms later, not now.
            case HIGH_FREQUENCY_CUSTOMER_TYPE:
                if (TextUtils.equals(response.getSound(), "high_frequency_customer.wav")) {
                    playSoundDelayed(com.evrovel.zto.sys.R.raw.high_frequency_customer);
                }
                break;
            case PAGE_DISPATCH_TASK_LIST_TYPE:
                if (TextUtils.equals(response.getSound(), "xinglianjian.wav")) {
                    playRawSound(com.evrovel.zto.sys.R.raw.xinglianjian);
                }
                break;
            // Type "0" plays the collection sound for that one file name; any other name is looked
            // up the same way as in the default branch.
            case "0":
                if (TextUtils.equals(response.getSound(), "AirfreightCollection.wav")) {
                    SoundUtil.play(com.evrovel.zto.sys.R.raw.collection_success);
                } else {
                    playAudioFileByName(response.getSound());
                }
                break;
            // Any type not listed above plays whatever raw resource matches the payload's sound
            // name, without a throttle.
            default:
                playAudioFileByName(response.getSound());
                break;
        }

    }

    /**
     * Resolves the name to a raw resource id through Util and plays it only if the id is positive.
     * Any exception from the lookup or from playback is printed and swallowed, so it never reaches
     * onReceive.
     */
    private void playAudioFileByName(String fileName) {
        try {
            int resID = Util.getRawResIdByFileName(fileName);
            Log.d(TAG, "playAudioFile--fileName-->" + fileName + "--ID-->" + resID);
            if (resID > 0) {
                SoundUtil.play(resID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Immediate form of the lastVoiceSoundTime throttle with a 2000 ms window; the argument goes
     * straight to SoundUtil.play as a raw resource id.
     */
    private void playRawSound(int soundType) {
        long xinglianjian = System.currentTimeMillis();
        if (xinglianjian - lastVoiceSoundTime > 2000) {
            SoundUtil.play(soundType);
            lastVoiceSoundTime = xinglianjian;
        }
    }

    /**
     * 延时播放声音
     */
    private void playSoundDelayed(int soundType) {
        // Posts the check and the play to run 800 ms later through ThreadUtil. The time is read
        // inside the Runnable, so the 2000 ms window is measured from when it runs, not from when
        // the message arrived.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                if (now - lastVoiceSoundTime > 2000) {
                    SoundUtil.play(soundType);
                    lastVoiceSoundTime = now;
                }
            }
        }, 800L);
    }

    /**
     * Package-private. Reads the JSON string JPush puts under cn.jpush.android.EXTRA and maps it
     * with JsonUtil. Any Throwable, including one from a null bundle or malformed JSON, is printed
     * and turned into a null return, so callers must handle null.
     */
    JPushMessageResponse parseResponse(Bundle bundle) {
        JPushMessageResponse response = null;
        try {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            response = JsonUtil.fromJson(extra, JPushMessageResponse.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 点击通知落到哪个界面
     */
    private void handleNotificationOpened(final Context context, Bundle bundle) {
        // A null extras bundle means the tap is ignored entirely.
        if (bundle != null) {
            //检查人脸信息
            if (RealPersonManager.needFaceVerify()) {
                // While face verification is required, the message type is not looked at: the user
                // sees a toast and only the target package's launch screen opens.
                Toast.makeText(context, "必须通过人脸校验后才能使用", Toast.LENGTH_LONG).show();
                openSysApp(context);
                return;
            }
            try {
                // A null response makes getType() throw below; the outer catch absorbs it, so an
                // unparsable tap does nothing.
                JPushMessageResponse response = parseResponse(bundle);
                Log.d(TAG, "type = " + response.getType() + "\tcontent = " + response.getContent());
                // Routing happens in two steps: the type string becomes a pushType here, and the
                // second switch picks the action. Any unlisted type keeps -1 and reaches the
                // upgrade message. For example, "SMS_REPLY" gives 6, which forwards with code 2.
                int pushType = -1;
                switch (response.getType()) {
                    case "ORDER_TICKET":
                        pushType = 0;
                        break;
                    case "0":
                        pushType = 1;
                        break;
                    case "9":
                        pushType = 2;
                        break;
                    case "10":
                        pushType = 3;
                        break;
                    case "ORDER_REC":
                        pushType = 4;
                        break;
                    case NOTIFICATION_TYPE_100:
                        pushType = 5;
                        break;
                    // 短信回复列表
                    case "SMS_REPLY":
                        pushType = 6;
                        break;
                    // 电子面单
                    case "ELEORDER_COUNT":
                        pushType = 7;
                        break;
                    // 查看短信条数
                    case "SMS_COUNT":
                        pushType = 8;
                        break;
                    // 查看语音余额
                    case "VOICE_COUNT":
                        pushType = 9;
                        break;
                    // 查看留言
                    case "FEED_BACK":
                        pushType = 10;
                        break;
                    case PAYMENT_WECHAT_TYPE:
                        pushType = 11;
                        break;
                    // 付款到中通宝
                    case PAYMENT_ZZT_TYPE:
                        pushType = 12;
                        break;
                    // 聚合码
                    case AGGREGATED_CODE_TYPE:
                        pushType = 13;
                        break;
                    // 钱包到帐
                    case WALLET_SETTLEMENT_TYPE:
                        pushType = 14;
                        break;
                    // 拒收
                    case AGENT_SIGN_RETURN_TYPE:
                        pushType = 15;
                        break;
                    case INTELLIGENT_CALL_TYPE:
                        pushType = 16;
                        break;
                    case TWO_HOUR_ORDER_AM_TYPE:
                        pushType = 17;
                        break;
                    case TWO_HOUR_ORDER_PM_TYPE:
                        pushType = 18;
                        break;
                    case SPRING_FESTIVAL_PROMISE_TYPE:
                        pushType = 19;
                        break;
                    case HIGH_FREQUENCY_CUSTOMER_TYPE:
                        pushType = 20;
                        break;
                    case PAGE_DISPATCH_TASK_LIST_TYPE:
                        pushType = 21;
                        break;
                    case "4":
                        pushType = 22;
                        break;
                    case "1":
                        pushType = 23;
                        break;
                    case "2":
                        pushType = 24;
                        break;
                    case "CREATE_PRO_CUSTOMER":
                        pushType = 25;
                        break;
                    // 上下班打卡通知
                    case "Work_Clothes_Clock_In":
                        pushType = 26;
                        break;
                    case "AGENT_NO_LEAVE_COUNT":
                        pushType = 27;
                        break;
                    default:
                        break;
                }

                switch (pushType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // pushTypes 0 to 3 (ORDER_TICKET, "0", "9", "10") open web pages directly,
                        // with no check on whether the target process is alive.
                        openWebFromResponse(context, response.getType(), response, bundle);
                        break;
                    case 4:
                        // Most of the following cases forward the content with a NOTIFICATION_TYPE
                        // code; codes 1, 2 and 10 are dropped when the content is empty.
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_1);
                        break;
                    case 5:
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_10);
                        break;
                    case 6:
                        // 发给打印台跳转跳转“短信回复列表”
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_2);
                        break;
                    case 7:
                        // 发给打印台跳转跳转“电子面单”
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_3);
                        break;
                    case 8:
                        // 发给打印台跳转跳转“查看短信数量”
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_4);
                        break;
                    case 9:
                        // 发给打印台跳转跳转“查看语音余额”
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_5);
                        break;
                    case 10:
                        // 发给打印台跳转跳转“查看留言”
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_6);
                        break;
                    case 11:
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_8);
                        break;
                    case 12:
                        // 传款到中通宝
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_9);
                        break;
                    // 13 and 14 use the same code as PAYMENT_WECHAT (pushType 11), so all three
                    // end in openWalletDetail.
                    case 13: // 聚合码消息跳转
                    case 14: // 转账至钱包跳转到钱包明细
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_8);
                        break;
                    case 15:
                        // 拒收提醒
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_11);
                        break;
                    case 16:
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_12);
                        break;
                    case 17:
                        // 两小时业务 上午
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_13);
                        break;
                    case 18:
                        // 两小时业务 下午
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_14);
                        break;
                    case 19:
                        // 春节承诺
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_15);
                        break;
                    case 20:
                        // 高频用户推送
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_16);
                        break;
                    case 21:
                        // 发给app打开派件任务
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_17);
                        break;
                    case 22:
                        forwardNotificationToSysApp(context, response.getContent(), NOTIFICATION_TYPE_7);
                        break;
                    // Types "1", "2" and CREATE_PRO_CUSTOMER go through forwardToSysApp, which
                    // turns the type string itself into a page choice.
                    case 23:
                    case 24:
                    case 25:
                        //协议客户申请成功等
                        forwardToSysApp(context, response.getType(), response.getContent());
                        break;

                    // Both branches set pushtoMine: on MainActivity when the target process is
                    // alive, otherwise on the package's launch intent.
                    case 26:
                        //跳转到我的——>上下班界面
                        if (Util.isAppAlive("com.evrovel.zto.sys")) {
                            Intent mainIntent = new Intent(context, MainActivity.class);
                            mainIntent.putExtra("pushtoMine", true);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mainIntent);
                        } else {
                            // getLaunchIntentForPackage returns null when the package has no
                            // launch entry; the exception that would follow is absorbed by the
                            // surrounding catch.
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.evrovel.zto.sys");
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            launchIntent.putExtra("pushtoMine", true);
                            context.startActivity(launchIntent);
                        }
                        break;
                    // Opens the overdue-outbound page only while the target process is alive;
                    // otherwise the tap has no effect.
                    case 27:
                        if (Util.isAppAlive("com.evrovel.zto.sys")) {
                            com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                                    "未及时出库", WebUrls.OVERDUE_OUTBOUND_URL);
                        }
                        break;


                    // Unrecognised types (pushType -1) get an upgrade message: a non-cancelable
                    // dialog on the top activity when the app is in the foreground, or a toast
                    // through ViewHelper when it is not.
                    default:
                        if (MyAppLike.isAppOnForeground()) {
                            new AlertDialog.Builder(MyApp.getInstance().getTopActivity())
                                    .setCancelable(false)
                                    .setMessage("抱歉，请先升级到最新版本才能查看此消息，是否立即检测更新？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        } else {
                            new ViewHelper((Activity) context).showToast("抱歉，请先升级到最新版本才能查看此消息");
                        }
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据消息类型打开网页
     */
    private void openWebFromResponse(Context context, String type, JPushMessageResponse response, Bundle bundle) {
        // Only the four types mapped to pushTypes 0 to 3 reach this method, so the default branch
        // is never taken from handleNotificationOpened. "0" appends the content to
        // CONTENT_BASE_URL; "9" and a non-empty "10" use the content as a full URL titled with the
        // notification's own title; ORDER_TICKET ignores the content.
        switch (type) {
            case "0":
                com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                        "", WebUrls.CONTENT_BASE_URL + response.getContent());
                break;
            case "10":
                // An empty "10" payload only brings the app forward: login if no user is logged
                // in, otherwise MainActivity. Nothing happens when the app is already in the
                // foreground.
                if (TextUtils.isEmpty(response.getContent())) {
                    if (!BaseApp.getInstance().isAppForeground()) {
                        UserManager userManager = ManagerContainer.get(UserManager.class);
                        if (!userManager.hasLogin()) {
                            userManager.doLogin();
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                            bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"), response.getContent());
                }
                break;
            case "9":
                com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                        bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"), response.getContent());
                break;
            case "ORDER_TICKET":
                com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                        context.getString(com.evrovel.zto.sys.R.string.ticket_task), WebUrls.TICKET_TASK_URL);
                break;
            default:
                break;
        }
    }


    /**
     * An empty type does nothing. Otherwise "2" gives msgType 2, CREATE_PRO_CUSTOMER gives 7, and
     * "1" or any other type keeps the default 1. openWebByType has pages only for 1 and 7, so
     * msgType 2 opens nothing when the process is alive.
     */
    private void forwardToSysApp(Context context, String responseType, String data) {
        int msgType = 1;
        if (!TextUtils.isEmpty(responseType)) {
            switch (responseType) {
                case "2":
                    msgType = 2;
                    break;
                case "CREATE_PRO_CUSTOMER":
                    msgType = 7;
                    break;
                case "1":
                default:
                    break;
            }

            // If the process is alive, the page opens now; otherwise msg_type and msg_content go
            // in a bundle under EXTRA_BUNDLE_KEY on the launch intent.
            if (Util.isAppAlive("com.evrovel.zto.sys")) {
                openWebByType(context, msgType, data);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("msg_type", msgType);
                bundle.putString("msg_content", data);
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.evrovel.zto.sys");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.putExtra(EXTRA_BUNDLE_KEY, bundle);
                context.startActivity(launchIntent);
            }
        }
    }


    /**
     * 根据类型打开对应的网页
     */
    public static void openWebByType(Context context, int bizType, String query) {
        // With no stored openId it starts login and drops the request. Otherwise 1 opens the
        // problem-parcel page with the openId and the query as billCode, and 7 opens the
        // agreement-customer page with the query as customerId. The query is concatenated as
        // given; for example, 123 becomes "&billCode=123".
        boolean openIdIsNull = TextUtils.isEmpty(ShareManager.getInstance().getOpenId());
        String openId = ShareManager.getInstance().getOpenId();
        if (openIdIsNull) {
            ManagerContainer.get(UserManager.class).doLogin();
        } else {
            switch (bizType) {
                case 1:
                    // 问题件
                    com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                            "问题件消息", WebUrls.PROBLEM_PARCEL_URL + "?openId=" + openId + "&billCode=" + query);
                    break;
                case 7:
                    //协议客户申请
                    WebActivity.start(context, "协议客户信息",
                            WebUrls.AGREEMENT_CUSTOMER_URL + "?customerId=" + query);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Packs the content under "data" and the code under NOTIFICATION_TYPE_KEY. Codes 1, 2 and 10
     * need non-empty data; every other code is forwarded even with null data. For example, an
     * ORDER_REC tap with empty content (code 1) is dropped, while an empty SMS_COUNT tap (code 4)
     * still opens its page.
     */
    private void forwardNotificationToSysApp(Context context, String data, int type) {
        // 类型1、2、10需要有数据才转发
        if ((type != NOTIFICATION_TYPE_1 && type != NOTIFICATION_TYPE_2 && type != NOTIFICATION_TYPE_10) || !TextUtils.isEmpty(data)) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putInt(NOTIFICATION_TYPE_KEY, type);
            // The bundle is handled at once if the process is alive; otherwise it rides the launch
            // intent under EXTRA_BUNDLE_KEY.
            if (Util.isAppAlive("com.evrovel.zto.sys")) {
                dispatchNotification(context, bundle);
            } else {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.evrovel.zto.sys");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.putExtra(EXTRA_BUNDLE_KEY, bundle);
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * 启动本应用。
     */
    public void openSysApp(Context context) {
        // Starts the target package's launch activity with no extras, resetting its task if
        // needed; this is also what a tap does while face verification is pending.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.evrovel.zto.sys");
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(launchIntent);
    }


    /**
     * 推送消息分发的入口
     */
    public static void dispatchNotification(Context context, Bundle bundle) {

        // Reads only NOTIFICATION_TYPE_KEY and, for most codes, "data". A missing code reads as 0,
        // which matches no case. With no logged-in user it only starts login, and the notification
        // is not handled afterwards.
        int notificationType = bundle.getInt(NOTIFICATION_TYPE_KEY);
        UserManager userManager = ManagerContainer.get(UserManager.class);
        if (!userManager.hasLogin()) {
            userManager.doLogin();
        } else {
            switch (notificationType) {
                // Codes 1, 10 and 15 all treat the data as an order code and look up its details.
                case NOTIFICATION_TYPE_1:
                case NOTIFICATION_TYPE_10:
                case NOTIFICATION_TYPE_15:
                    openOrderDetail(context, bundle);
                    break;
                // 存件电子面单
                case NOTIFICATION_TYPE_3:
                    openElectronicBill(context, bundle);
                    break;
                // 短信回复列表，跳转到短信回复列表页
                case NOTIFICATION_TYPE_2:
                    openSmsReply(context, bundle);
                    break;
                case NOTIFICATION_TYPE_4:
                    // 查看短信条数
                    openSmsList(context, bundle);
                    break;
                case NOTIFICATION_TYPE_5:
                    showBalanceInDevelopment(context, bundle);
                    break;
                case NOTIFICATION_TYPE_6:
                    openLeaveMessageWeb(context, bundle);
                    break;
                case NOTIFICATION_TYPE_7:
                    openDeliveryTaskHistory(context, bundle);
                    break;
                case NOTIFICATION_TYPE_8:
                    openWalletDetail(context, bundle);
                    break;
                case NOTIFICATION_TYPE_9:
                    com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                            "收款记录", WebUrls.PAYMENT_RECORD_URL + "?channelCode=2");
                    break;
                case NOTIFICATION_TYPE_11:
                    // 拒收提醒
                    Intent intent = new Intent(context, AgentSignDetailActivity.class);
                    // The forwarded data is passed as the bill code.
                    intent.putExtra("key_billcode", bundle.getString("data"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case NOTIFICATION_TYPE_12:
                    DeliveryTaskActivity.start(context);
                    break;
                // 两小时业务 上午
                case NOTIFICATION_TYPE_13:
                    // Both two-hour codes open PickupHistoryActivity with unPaid set to 4: the
                    // morning code uses yesterday's date, the afternoon code today's.
                    Intent first = new Intent(context, PickupHistoryActivity.class);
                    first.putExtra("unPaid", 4);
                    first.putExtra(PickupHistoryActivity.EXTRA_DATE, DateUtil.getYesterdayDate());
                    first.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(first);
                    break;
                // 两小时业务 下午
                case NOTIFICATION_TYPE_14:
                    Intent second = new Intent(context, PickupHistoryActivity.class);
                    second.putExtra("unPaid", 4);
                    second.putExtra(PickupHistoryActivity.EXTRA_DATE, new Date());
                    second.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(second);
                    break;
                // 16 and 17 ignore the data and open today's delivery tasks.
                case NOTIFICATION_TYPE_16:
                case NOTIFICATION_TYPE_17:
                    DeliveryTaskActivity.startWithDate(context, new Date());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 钱包流水
     */
    private static void openWalletDetail(Context context, Bundle bundle) {
        // Chooses between the native bill screen and the H5 wallet page. The native screen opens
        // when an online user has an empty nickname, or when purse_h5_switch is off. Otherwise the
        // H5 page opens with the forwarded data as its URL and the user's token, and nothing opens
        // if that URL is empty.
        boolean isSwitchOpen = SwitchConfig.getInstance().isSwitchOpen("purse_h5_switch");
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        boolean empty = user != null && StringUtil.isEmpty(user.getNickName());
        if (empty) {
            openBillActivity(context);
        } else {
            if (isSwitchOpen) {
                String url = bundle.getString("data");
                if (!StringUtil.isEmpty(url)) {
                    WebLauncher.openWebWithToken(context, "wallet",
                            "钱包明细", url, user.getToken());
                }
            } else {
                openBillActivity(context);
            }
        }

    }

    /**
     * 钱包明细
     */
    private static void openBillActivity(Context context) {
        // NEW_TASK is set because Android requires it when an activity is started from a
        // non-Activity context such as this receiver's.
        Intent intent1 = new Intent(context, BillActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    /**
     * Looks up the order whose code is the forwarded data, with type "0", and opens
     * DeliveryTaskDetailActivity with the returned data on success. A null response shows a
     * not-found toast, a non-success response shows its message, and a failure shows error_info
     * only when it is present. The context is used after the asynchronous call returns.
     */
    private static void openOrderDetail(Context context, Bundle bundle) {
        int notificationType = bundle.getInt(NOTIFICATION_TYPE_KEY);
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderCode(bundle.getString("data"));
        request.setType("0");
        PickupOrderApi.queryOrderDetail(request, new SimpleCallback<JsonResponse<OrderDetailResponse>>() {
            @Override
            public void onSuccess(JsonResponse<OrderDetailResponse> jsonResponse) {
                if (jsonResponse == null) {
                    Toast.makeText(context, "运单不存在", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonResponse.isSuccess()) {
                    DeliveryTaskDetailActivity.start(context, jsonResponse.getData());
                } else {
                    Toast.makeText(context, jsonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(ResponseError error) {
                if (error != null && error.getError_info() != null) {
                    Toast.makeText(context, error.getError_info(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the forwarded data into a new bundle under smsInfoIntent instead of passing the
     * original bundle.
     */
    private static void openSmsReply(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, SMSReplyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle iBundle = new Bundle();
        //传输参数
        iBundle.putString("smsInfoIntent", bundle.getString("data"));
        intent.putExtras(iBundle);
        context.startActivity(intent);
    }

    /**
     * The forwarded bundle is not used; both the title resource and the URL are fixed.
     */
    private static void openElectronicBill(Context context, Bundle bundle) {
        com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                context.getString(com.evrovel.zto.sys.R.string.gr_dianzimiandanuye),
                WebUrls.ELECTRONIC_WAYBILL_URL);
    }

    /**
     * Same pattern as openElectronicBill, with the SMS quota URL; the bundle is not used.
     */
    private static void openSmsList(Context context, Bundle bundle) {
        com.brivitro.ztohand.web.WebLauncher.openWeb(context,
                context.getString(com.evrovel.zto.sys.R.string.gr_duanxinerdu),
                WebUrls.SMS_QUOTA_URL);
    }

    /**
     * Only shows a placeholder toast; nothing is opened for code 5.
     */
    private static void showBalanceInDevelopment(Context context, Bundle bundle) {
        new ViewHelper((Activity) context).showToast("语音余额正在开发中...");
    }

    /**
     * Passes the whole forwarded bundle, including "data" and the notification code, as extras.
     */
    private static void openLeaveMessageWeb(Context context, final Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, LiuYanWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //传输参数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转今日派件任务
     *
     * @param context
     * @param bundle
     */
    private static void openDeliveryTaskHistory(Context context, Bundle bundle) {
        Intent intent = new Intent();
        // DeliveryTaskActivity.startWithDate does the navigation to today's tasks; code 7 comes
        // from taps of type "4".
        DeliveryTaskActivity.startWithDate(context, new Date());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //传输参数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
