package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's receiver base class: the app declares a subclass with the intent action
 * {@value JPushInterface#ACTION_RECEIVE_MESSAGE} and its package as category; the JPushInterface
 * stand-in delivers each result or message to it as that broadcast, and this class hands it to the
 * callback of its kind. The base callbacks do nothing.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object payload = JPushInterface.take(intent.getLongExtra(JPushInterface.EXTRA_PAYLOAD, -1));
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        if (payload == null || kind == null) {
            return;
        }
        switch (kind) {
            case "tag":
                onTagOperatorResult(context, (JPushMessage) payload);
                break;
            case "checkTag":
                onCheckTagOperatorResult(context, (JPushMessage) payload);
                break;
            case "alias":
                onAliasOperatorResult(context, (JPushMessage) payload);
                break;
            case "mobile":
                onMobileNumberOperatorResult(context, (JPushMessage) payload);
                break;
            case "register":
                onRegister(context, (String) payload);
                break;
            case "connected":
                onConnected(context, (Boolean) payload);
                break;
            case "message":
                onMessage(context, (CustomMessage) payload);
                break;
            case "arrived":
                onNotifyMessageArrived(context, (NotificationMessage) payload);
                break;
            case "opened":
                onNotifyMessageOpened(context, (NotificationMessage) payload);
                break;
            case "dismiss":
                onNotifyMessageDismiss(context, (NotificationMessage) payload);
                break;
            case "command":
                onCommandResult(context, (CmdMessage) payload);
                break;
            default:
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
