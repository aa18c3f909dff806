/*
 * Coordinates push registration for the app. The constructor picks a manufacturer channel from
 * Build.MANUFACTURER and then starts either MQTT push or JPush, as PushConfig decides. register()
 * keeps the tags and the caller's listener, then calls registerInternal, which sends a
 * PushRegister built from PushConfig's brand and ids through PushRepository. On success the server
 * register id and user id are cached and persisted; on failure a retry runs a minute later, until
 * success or unregister(). The stored register id then keys the message, badge and receipt calls,
 * and incoming notifications reach the app as an in-package broadcast.
 */
package com.brivitro.framework.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.brivitro.framework.push.base.ChannelPush;
import com.brivitro.framework.push.base.bean.GetMessage;
import com.brivitro.framework.push.base.bean.PushRegister;
import com.brivitro.framework.push.base.bean.PushUnregister;
import com.brivitro.framework.push.base.bean.ReadMessage;
import com.brivitro.framework.push.base.bean.SetBadge;
import com.brivitro.framework.push.base.storage.PushStorage;
import com.brivitro.framework.push.listener.AllMessageListener;
import com.brivitro.framework.push.listener.GetBadgeListener;
import com.brivitro.framework.push.listener.PushListener;
import com.brivitro.framework.push.listener.PushRegisterListener;
import com.brivitro.framework.push.listener.PushUnregisterListener;
import com.brivitro.framework.push.listener.ReadMessageListener;
import com.brivitro.framework.push.listener.SetBadgeListener;
import com.brivitro.framework.tools.TaskUtils;
import com.brivitro.huawei.push.HuaweiPush;
import com.brivitro.jiguang.push.JiguangPush;
import com.brivitro.mqtt.push.MqttManager;
import com.brivitro.mqtt.push.MqttPush;
import com.brivitro.oppo.push.OppoPush;
import com.brivitro.vivo.push.VivoPush;
import com.brivitro.xiaomi.push.XiaomiPush;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its fields are shared between public calls, the delayed retry runnable and the repository
 * callbacks; the volatile flags make a write from one thread visible to the others.
 */
@Keep
class PushHelper
{

    /**
     * Gates every registration attempt. The constructor and register() set it true; a successful
     * registration or unregister() sets it false, and either one stops pending retries.
     */
    volatile Boolean mNeedRetryFlag;

    @Nullable
    private final ChannelPush mChannelPush;

    private final PushRepository mPushRepository;

    private final PushListener mPushListener;

    /**
     * Retry delay in milliseconds: 60 * 1000 = 60,000, one minute.
     */
    private static final int ONE_MIN        = 60 * 1000;

    /**
     * In-memory copy of the server register id; getRegisterId() fills it lazily from PushStorage
     * and clearRegisterId() nulls it.
     */
    String mZPushRegisterId;

    /**
     * User id saved with the last successful registration; it is compared with the new one so
     * storage is only rewritten on a change.
     */
    String mUserId;

    public static final String KEY_REGISTER_ID = "KEY_ZPUSH_REGISTER_ID";

    public static final String USER_ID         = "ZPUSH_USER_ID";

    /**
     * True between register() and unregister(). While it is false, doActionAfterJpush does
     * nothing, so JPush becoming ready never starts a registration by itself.
     */
    private volatile boolean mRegisterCalled   = false;

    /**
     * The caller's listener from register(). Every attempt, including delayed retries, reads it
     * for the user id and to pass on the outcome.
     */
    PushRegisterListener mPushRegisterListener;

    private List<String> mTags;

    /**
     * Order matters here. The listener and repository exist before the channel is chosen and
     * initialised, and the default push path starts last. A null channel is only logged; the
     * default path still starts.
     */
    public PushHelper(Application application, final boolean isDex)
    {
        mNeedRetryFlag = true;
        // Each callback broadcasts the message with its TYPE_ constant, so receivers tell arrival,
        // open and pass-through apart by the actionType extra.
        mPushListener = new PushListener()
        {
            @Override
            public void onNotificationMessageArrived(PushNotificationMessage pushNotificationMessage)
            {
                sendBroadcast(pushNotificationMessage, PushNotificationMessage.TYPE_MESSAGE_ARRIVED);
            }

            @Override
            public void onNotificationMessageOpened(PushNotificationMessage pushNotificationMessage)
            {
                sendBroadcast(pushNotificationMessage, PushNotificationMessage.TYPE_MESSAGE_OPENED);
            }

            @Override
            public void onPassThroughMessageArrived(PushNotificationMessage pushNotificationMessage)
            {
                sendBroadcast(pushNotificationMessage, PushNotificationMessage.TYPE_PASS_THROUGH_MESSAGE);
            }
        };
        mPushRepository = new PushRepository(isDex);
        //1 厂商推送通道
        mChannelPush = getChannelPush(application, isDex);
        if (mChannelPush != null)
        {
            mChannelPush.init();
        }
        else
        {
            PushLogger.info("PushHelper, getChannelPush return null");
        }
        //2 默认给加各种推送 暂时包括jpush、mqtt
        initDefaultPush(application, isDex);
    }

    @Nullable
    private ChannelPush getChannelPush(Application application, boolean isDex)
    {
        // Matching uses the lower-cased manufacturer string. Two cases share the OppoPush branch.
        // That branch and the VivoPush branch are also gated by their PushConfig switches, and an
        // unlisted or empty manufacturer returns null.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        PushLogger.info("PushHelper, getChannelPush called and manufacturer=" + manufacturer);
        ChannelPush channelPush = null;
        if (!TextUtils.isEmpty(manufacturer))
        {
            switch (manufacturer)
            {
                case "xiaomi":
                    channelPush = new XiaomiPush(application, isDex);
                    break;
                case "oppo":
                case "oneplus":
                    if (PushConfig.getInstance().isOppoEnabled())
                    {
                        channelPush = new OppoPush(application, isDex);
                    }
                    break;
                case "vivo":
                    if (PushConfig.getInstance().isVivoEnabled())
                    {
                        channelPush = new VivoPush(application, isDex);
                    }
                    break;
                case "huawei":
                    channelPush = new HuaweiPush(application, isDex);
                    break;
            }
        }
        return channelPush;
    }

    private void initDefaultPush(Application application, boolean isDex)
    {
        // MQTT and JPush are alternatives. With MQTT enabled, only MqttPush starts. Otherwise any
        // MQTT connection is dropped, with failures only printed, and JPush is used.
        if (PushConfig.getInstance().isMqttEnabled())
        {
            new MqttPush(application, isDex).init();
        }
        else
        {
            try
            {
                MqttManager.getInstance().disconnect();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // A stopped JPush is resumed rather than initialised again; in every other case
            // JiguangPush.init() is called.
            if (JPushInterface.isPushStopped(application))
            {
                try
                {
                    JPushInterface.resumePush(application);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                new JiguangPush(application, isDex).init();
            }
        }
    }

    /**
     * Builds an explicit broadcast. The package and a category equal to the app's package name
     * limit it to this app's receivers for the RECEIVE_MESSAGE action, and the message travels as
     * a Parcelable extra. PushConfig must hold a non-null context.
     */
    final void sendBroadcast(PushNotificationMessage msg, String type)
    {
        Context context = PushConfig.getInstance().getContext();
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.brivitro.lego.intent.RECEIVE_MESSAGE");
        intent.addCategory(context.getPackageName());
        intent.putExtra("actionType", type);
        intent.putExtra("pushNotificationMessage", msg);
        context.sendBroadcast(intent);
    }

    @NonNull
    public PushRepository getPushRepository()
    {
        return mPushRepository;
    }

    /**
     * 极光初始化回调后调用，已调用注册且极光可用时执行注册
     */
    public void doActionAfterJpush()
    {
        // Resumes a pending registration. registerInternal returns early, without scheduling a
        // retry, while JPush is enabled and has no id yet; this call restarts it once JPush
        // reports in, but only after register() has run.
        if (!mRegisterCalled)
        {
            PushLogger.info("PushHelper, doActionAfterJpush called but ZPush register not called");
            return;
        }
        if (!PushConfig.getInstance().isJPushEnabled())
        {
            PushLogger.info("PushHelper, doActionAfterJpush called but jpush disable");
            return;
        }
        registerInternal();
    }

    /**
     * 注册zpush
     */
    public void register(List<String> tags, PushRegisterListener pushRegisterListener)
    {
        PushLogger.info("PushHelper, register called");
        // Setting the retry flag again lets a new register() go ahead after an earlier success or
        // unregister(). Tags and listener are stored first because registerInternal and later
        // retries read them from the fields.
        mRegisterCalled = true;
        mNeedRetryFlag = true;
        this.mTags = tags;
        this.mPushRegisterListener = pushRegisterListener;
        registerInternal();
    }

    final void retryRegister()
    {
        // The flag is checked here and again inside registerInternal when the runnable fires, so a
        // success or unregister() within the minute cancels the pending attempt. Each failed
        // attempt schedules one more, a one-minute loop with no limit.
        if (!mNeedRetryFlag)
        {
            PushLogger.info("PushHelper, retryRegister called but not need retry");
            return;
        }
        PushLogger.info("PushHelper, retryRegister called");
        TaskUtils.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                registerInternal();
            }
        }, ONE_MIN);
    }

    /**
     * 向服务端注册，失败后延迟重试
     */
    final void registerInternal()
    {
        if (!mNeedRetryFlag)
        {
            PushLogger.info("PushHelper, registerInternal called but not need retry");
            return;
        }
        // With JPush enabled, an empty JPush id ends the attempt with only a warning;
        // doActionAfterJpush is what starts it again.
        if (PushConfig.getInstance().isJPushEnabled() && TextUtils.isEmpty(PushConfig.jpushRegId))
        {
            PushLogger.warn("PushHelper, registerInternal called but jpush registerId is empty");
            return;
        }
        PushLogger.info("PushHelper, registerInternal called");
        // The user id is read from the caller's listener on every attempt, so a retry sends
        // whatever id the listener reports at that moment.
        String userId = mPushRegisterListener == null ? null : mPushRegisterListener.getUserId();
        // On success the wrapper clears the retry flag before passing the result on; on failure it
        // passes the error on, then schedules a retry.
        registerInternal(userId, PushConfig.pushBrand, PushConfig.pushRegId, PushConfig.jpushRegId, mTags, new PushRegisterListener()
        {
            @Override
            public void onSuccess(String registerId)
            {
                //注册成功后不再重试
                mNeedRetryFlag = false;
                if (mPushRegisterListener != null)
                {
                    mPushRegisterListener.onSuccess(registerId);
                }
            }

            @Override
            public void onError(String errorMsg)
            {
                if (mPushRegisterListener != null)
                {
                    mPushRegisterListener.onError(errorMsg);
                }
                retryRegister();
            }

            @Override
            public String getUserId()
            {
                return null;
            }
        });
    }

    /**
     * 创建注册信息并请求服务端注册，成功后保存注册id和userId
     */
    private void registerInternal(String userId, String pushBrand, String pushRegId, String jpushRegId, List<String> tags,
            PushRegisterListener pushRegisterListener)
    {
        PushRegister pushRegister = createPushRegister(userId, pushBrand, pushRegId, jpushRegId, tags);
        mPushRepository.register(pushRegister, new PushRegisterListener()
        {
            @Override
            public void onSuccess(String registerId)
            {
                mZPushRegisterId = registerId;
                //userId一致不再保存
                if (!TextUtils.equals(mUserId, userId))
                {
                    mUserId = userId;
                    PushStorage.getInstance().putString(USER_ID, userId).commit();
                }
                PushStorage.getInstance().putString(KEY_REGISTER_ID, registerId).commit();
                if (pushRegisterListener != null)
                {
                    pushRegisterListener.onSuccess(registerId);
                }
            }

            @Override
            public void onError(String errorMsg)
            {
                if (pushRegisterListener != null)
                {
                    pushRegisterListener.onError(errorMsg);
                }
            }

            @Override
            public String getUserId()
            {
                return userId;
            }
        });
    }

    /**
     * 注销zpush
     */
    public void unregister(PushUnregisterListener pushUnregisterListener)
    {
        // Both flags are cleared first, so doActionAfterJpush and any pending retry do nothing
        // even if the server call below fails.
        mRegisterCalled = false;
        mNeedRetryFlag = false;
        //断开mqtt连接
        MqttManager.getInstance().disconnect();
        //获取注册id
        String zPushRegisterId = getRegisterId();
        if (TextUtils.isEmpty(zPushRegisterId))
        {
            PushLogger.info("PushHelper, unregister called but registerId is empty");
        }
        else
        {
            PushLogger.info("PushHelper, unregister called registerId=" + zPushRegisterId);
            PushUnregister pushUnregister = new PushUnregister(zPushRegisterId);
            // The id goes into PushUnregister before clearRegisterId runs. Local ids are wiped as
            // soon as the request is issued, without waiting for its result, and a server failure
            // only reaches the listener.
            mPushRepository.unregister(pushUnregister, new PushUnregisterListener()
            {
                @Override
                public void onSuccess()
                {
                    if (pushUnregisterListener != null)
                    {
                        pushUnregisterListener.onSuccess();
                    }
                }

                @Override
                public void onError(String errorMsg)
                {
                    if (pushUnregisterListener != null)
                    {
                        pushUnregisterListener.onError(errorMsg);
                    }
                }
            });
            //清理内存数据和磁盘数据
            clearRegisterId();
        }
    }

    /**
     * 阅读消息接口
     */
    public void readMessage(List<String> msgIds, ReadMessageListener readMessageListener)
    {
        PushLogger.info("PushHelper, readMessage called");
        // A null or empty list fails at once with "msgId is empty" and sends no request.
        if (msgIds == null || msgIds.size() == 0)
        {
            if (readMessageListener != null)
            {
                readMessageListener.onError("msgId is empty");
            }
        }
        else
        {
            // Each id is trimmed and parsed as a long. One bad entry, e.g. ["12", "x"], throws
            // NumberFormatException, so nothing is sent and the listener gets the exception
            // message; a null element ends up in the same catch.
            try
            {
                List<Long> msgIdLongs = new ArrayList<>();
                for (String msgId : msgIds)
                {
                    msgIdLongs.add(Long.parseLong(msgId.trim()));
                }
                ReadMessage readMessage = new ReadMessage(msgIdLongs, getRegisterId());
                mPushRepository.readMessage(readMessage, new ReadMessageListener()
                {
                    @Override
                    public void onSuccess()
                    {
                        if (readMessageListener != null)
                        {
                            readMessageListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(String errorMsg)
                    {
                        if (readMessageListener != null)
                        {
                            readMessageListener.onError(errorMsg);
                        }
                    }
                });
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                if (readMessageListener != null)
                {
                    readMessageListener.onError(e.getMessage());
                }
            }

        }
    }

    /**
     * 服务端拉取消息接口
     */
    public void getAllMessage(boolean isReceive, Long messageId, AllMessageListener allMessageListener)
    {
        PushLogger.info("PushHelper, getAllMessage called history=" + isReceive + " messageId=" + messageId);
        GetMessage getMessage = new GetMessage(isReceive, getRegisterId(), messageId);
        mPushRepository.getAllMessage(getMessage, new AllMessageListener()
        {
            @Override
            public void onSuccess(List<Message> messages, long maxId)
            {
                if (allMessageListener != null)
                {
                    allMessageListener.onSuccess(messages, maxId);
                }
            }

            @Override
            public void onError(String errorMsg)
            {
                if (allMessageListener != null)
                {
                    allMessageListener.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 服务端设置角标接口
     */
    public void setServerBadge(int badge, SetBadgeListener setBadgeListener)
    {
        PushLogger.info("PushHelper, setServerBadge called badge=" + badge);
        // Only negative counts are rejected locally; zero is sent, so clearing the badge goes
        // through the server.
        if (badge < 0)
        {
            if (setBadgeListener != null)
            {
                setBadgeListener.onError("请输入合法数字");
            }
        }
        else
        {
            SetBadge setBadge = new SetBadge(getRegisterId(), badge);
            mPushRepository.setServerBadge(setBadge, new SetBadgeListener()
            {
                @Override
                public void onSuccess()
                {
                    if (setBadgeListener != null)
                    {
                        setBadgeListener.onSuccess();
                    }
                }

                @Override
                public void onError(String errorMsg)
                {
                    if (setBadgeListener != null)
                    {
                        setBadgeListener.onError(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * 服务端获取角标接口
     */
    public void getServerBadge(GetBadgeListener getBadgeListener)
    {
        PushLogger.info("PushHelper, getServerBadge called");
        mPushRepository.getServerBadge(getRegisterId(), new GetBadgeListener()
        {
            @Override
            public void onSuccess(int badgeNum, Long bugLastUpdateTime)
            {
                if (getBadgeListener != null)
                {
                    getBadgeListener.onSuccess(badgeNum, bugLastUpdateTime);
                }
            }

            @Override
            public void onError(String errorMsg)
            {
                if (getBadgeListener != null)
                {
                    getBadgeListener.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 透传回执
     */
    public void receiptMessage(String msgId, String brandTraceId, int receiptType, String brand)
    {
        PushLogger.info("PushHelper, receiptMessage called msgId=" + msgId + " brandTraceId=" + brandTraceId + " receiptType=" + receiptType +
                        " brand=" + brand);
        // Sent without a result: the repository gets a null listener, so the caller never learns
        // the outcome.
        mPushRepository.receiptMessage(msgId, brandTraceId, receiptType, brand, null);
    }

    public String getRegisterId()
    {
        // Loads lazily: storage is read only while the field is empty, so after a clear every call
        // goes back to storage until a new id arrives.
        if (TextUtils.isEmpty(mZPushRegisterId))
        {
            mZPushRegisterId = PushStorage.getInstance().getString(KEY_REGISTER_ID);
        }
        return mZPushRegisterId;
    }

    public String getUserId()
    {
        if (TextUtils.isEmpty(mUserId))
        {
            mUserId = PushStorage.getInstance().getString(USER_ID);
        }
        return mUserId;
    }

    public PushListener getPushListener()
    {
        return mPushListener;
    }

    public void requestOppoNotificationPermission()
    {
        // The instanceof test already rules out null; for any other channel the call does nothing.
        if (mChannelPush != null && mChannelPush instanceof OppoPush)
        {
            PushLogger.info("PushHelper, requestOppoNotificationPermission called");
            ((OppoPush)mChannelPush).requestNotificationPermission();
        }
    }

    /**
     * 清理内存和磁盘数据
     */
    private void clearRegisterId()
    {
        // Memory and storage are cleared together, so getRegisterId and getUserId cannot reload
        // the old values.
        mUserId = null;
        mZPushRegisterId = null;
        PushStorage.getInstance().remove(USER_ID);
        PushStorage.getInstance().remove(KEY_REGISTER_ID);
    }

    /**
     * The primary brand is chosen in this order: a non-empty channel brand and id pair, then MQTT
     * with an empty id, then JPush. brandRegId adds MQTT, or a non-empty JPush id if MQTT is off.
     * With brand "b", id "r", MQTT off and JPush id "j": pushBrand "b", pushRegId "r", brandRegId
     * {b=r, jpush=j}. With no channel pair and MQTT on: pushBrand "mqtt", pushRegId "", brandRegId
     * {mqtt=}.
     */
    private PushRegister createPushRegister(String userId, String pushBrand, String pushRegId, String jpushRegId, List<String> tags)
    {
        PushRegister register = new PushRegister();
        register.userId = userId;
        register.tags = tags;
        Map<String, String> brandRegId = new HashMap<>();

        if (!TextUtils.isEmpty(pushBrand) && !TextUtils.isEmpty(pushRegId))
        {
            register.pushBrand = pushBrand;
            register.pushRegId = pushRegId;
            brandRegId.put(pushBrand, pushRegId);
        }
        else if (PushConfig.getInstance().isMqttEnabled())
        {
            register.pushBrand = "mqtt";
            register.pushRegId = "";
        }
        else if (!TextUtils.isEmpty(jpushRegId))
        {
            register.pushBrand = "jpush";
            register.pushRegId = jpushRegId;
        }
        if (PushConfig.getInstance().isMqttEnabled())
        {
            brandRegId.put("mqtt", "");
        }
        else if (!TextUtils.isEmpty(jpushRegId))
        {
            brandRegId.put("jpush", jpushRegId);
        }
        register.brandRegId = brandRegId;
        return register;
    }

}
