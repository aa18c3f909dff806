package com.milavan.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNMessage;
import com.milavan.sdk.common.weex.model.CNWXResponse;

/**
 * The unread message red point: a new count goes to the app's pages (local broadcast
 * ACTION_MESSAGE_POINT with EXTRA_COUNT) and to Weex pages waiting for "messagePoint".
 */
public class RedPointUtil {
    public static final String ACTION_MESSAGE_POINT = "milavan.action.message.point";
    public static final String EXTRA_COUNT = "count";

    private static RedPointUtil instance;
    private final Context context;
    private int messageCount;

    private RedPointUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RedPointUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RedPointUtil(context);
        }
        return instance;
    }

    public void notifyMessagePoint(int count) {
        messageCount = count;
        Intent intent = new Intent(ACTION_MESSAGE_POINT);
        intent.putExtra(EXTRA_COUNT, count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        CNWXResponse<CNMessage> response = new CNWXResponse<>();
        response.success = true;
        response.data = new CNMessage(count);
        WeexManager.invokeAndKeepAlive("messagePoint", response);
    }

    public int getMessageCount() {
        return messageCount;
    }
}
