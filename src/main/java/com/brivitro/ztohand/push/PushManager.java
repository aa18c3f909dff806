package com.brivitro.ztohand.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.brivitro.base.app.Log;
import com.brivitro.base.utils.NetworkUtil;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送的标签、别名与手机号设置：按序号发起操作，结果由 PushMessageReceiver 回到这里；
 * 超时或繁忙的操作在网络可用时一分钟后重试，其它失败只记录
 */
public class PushManager {

    private static final String TAG = "PushManager";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;
    public static final int ACTION_CHECK = 6;

    /** 设置超时、服务繁忙：可重试 */
    static final int ERROR_TIMEOUT = 6002;
    static final int ERROR_BUSY = 6014;
    static final long RETRY_DELAY = 60 * 1000L;

    /** 一次标签或别名操作 */
    public static class PushOptions {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    private static final PushManager instance = new PushManager();

    private final SparseArray<PushOptions> pending = new SparseArray<>();
    private final SparseArray<String> pendingMobile = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * 发起标签或别名操作
     */
    public void handleAction(Context context, int sequence, PushOptions options) {
        if (options == null) {
            return;
        }
        synchronized (pending) {
            pending.put(sequence, options);
        }
        if (options.isAliasAction) {
            switch (options.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, options.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
                default:
                    Log.d(TAG, "unsupported alias action " + options.action);
                    break;
            }
        } else {
            switch (options.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, options.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, options.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, options.tags);
                    break;
                case ACTION_CLEAN:
                    JPushInterface.cleanTags(context, sequence);
                    break;
                case ACTION_GET:
                    JPushInterface.getAllTags(context, sequence);
                    break;
                case ACTION_CHECK:
                    if (options.tags != null && !options.tags.isEmpty()) {
                        JPushInterface.checkTagBindState(context, sequence, options.tags.iterator().next());
                    }
                    break;
                default:
                    Log.d(TAG, "unsupported tag action " + options.action);
                    break;
            }
        }
    }

    /**
     * 设置手机号
     */
    public void handleMobileNumber(Context context, int sequence, String mobileNumber) {
        synchronized (pendingMobile) {
            pendingMobile.put(sequence, mobileNumber);
        }
        JPushInterface.setMobileNumber(context, sequence, mobileNumber);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        onActionResult(context, message, "tags " + message.getTags());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        onActionResult(context, message, "tag " + message.getCheckTag() + " bound=" + message.getTagCheckStateResult());
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        onActionResult(context, message, "alias " + message.getAlias());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        int sequence = message.getSequence();
        String mobile;
        synchronized (pendingMobile) {
            mobile = pendingMobile.get(sequence);
            pendingMobile.remove(sequence);
        }
        if (message.getErrorCode() == 0) {
            Log.d(TAG, "mobile number set: " + message.getMobileNumber());
        } else if (mobile != null && isRetryable(context, message.getErrorCode())) {
            Log.d(TAG, "mobile number failed " + message.getErrorCode() + ", retry");
            handler.postDelayed(() -> handleMobileNumber(context, sequence, mobile), RETRY_DELAY);
        } else {
            Log.d(TAG, "mobile number failed " + message.getErrorCode());
        }
    }

    private void onActionResult(Context context, JPushMessage message, String what) {
        int sequence = message.getSequence();
        PushOptions options;
        synchronized (pending) {
            options = pending.get(sequence);
            pending.remove(sequence);
        }
        if (message.getErrorCode() == 0) {
            Log.d(TAG, "push action " + sequence + " ok: " + what);
        } else if (options != null && isRetryable(context, message.getErrorCode())) {
            Log.d(TAG, "push action " + sequence + " failed " + message.getErrorCode() + ", retry");
            handler.postDelayed(() -> handleAction(context, sequence, options), RETRY_DELAY);
        } else {
            Log.d(TAG, "push action " + sequence + " failed " + message.getErrorCode() + ": " + what);
        }
    }

    /** 超时或繁忙，且网络可用 */
    private boolean isRetryable(Context context, int errorCode) {
        return (errorCode == ERROR_TIMEOUT || errorCode == ERROR_BUSY) && NetworkUtil.isNetworkConnected();
    }
}
