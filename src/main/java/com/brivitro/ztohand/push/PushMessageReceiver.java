/*
 * Receives JPush callbacks for the app. The four tag, tag-check, alias and mobile-number operation
 * results are first forwarded to the PushManager singleton and then passed to the JPush base
 * class. Every other callback calls the base implementation first and then logs the event under
 * the tag PushMessageReceiver, without acting on it further.
 */
package com.brivitro.ztohand.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.brivitro.base.app.Log;

/**
 * @description: 极光推送消息接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Prefix used for every Log.e call in this receiver.
     */
    private static final String TAG = "PushMessageReceiver";

    /**
     * 标签操作的结果，通过该接口回调。
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // PushManager receives the result before the base class, so its handling runs first for
        // every tag operation reply.
        PushManager.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 标签查询操作的结果，通过该接口回调。
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Same forwarding order as onTagOperatorResult: PushManager first, then super.
        PushManager.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * 别名操作的结果，通过该接口回调。
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Alias operation results reach PushManager first; this is the reply path for the alias
        // calls issued through handleAction.
        PushManager.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 手机号设置操作的结果，通过该接口回调。
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Reply path for the mobile-number binding that PushRegistrar.bindUser starts through
        // handleMobileNumber.
        PushManager.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 激光推送过来的 自定义消息解析成功，通过该接口回调。
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Custom messages are only logged here; their content is not parsed or dispatched anywhere
        // in this receiver.
        Log.e(TAG, "[onMessage] " + customMessage);
    }


    /**
     * 激光推送过来的 普通消息点击，通过该接口回调。
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
    }

    /**
     * 激光推送过来的 普通消息接收，通过该接口回调。
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    /**
     * 通知被清除时，通过该接口回调。
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * 极光注册成功接口，通过该接口回调。
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // The registration id arrives as s and is only logged, not stored.
        Log.e(TAG, "[onRegister] " + s);
    }

    /**
     * 极光 长连接状态变化时通知接口，通过该接口回调。
     */
    @Override
    public void onConnected(Context context, boolean bool) {
        super.onConnected(context, bool);
        // bool reports whether the long connection is now up; it is logged without any reconnect
        // handling.
        Log.e(TAG, "[onConnected] " + bool);
    }

    /**
     * 极光交互命令的执行结果，通过该接口回调。
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * 通知栏按钮被点击时，通过该接口回调。
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        // Calls toString on the intent directly, so the log line shows the intent's own
        // description of the clicked button's action and extras.
        Log.e(TAG, "[onMultiActionClicked] " + intent.toString());
    }
}
