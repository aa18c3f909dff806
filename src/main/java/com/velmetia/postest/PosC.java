package com.velmetia.postest;

import android.content.Context;
import android.content.Intent;

/**
 * 收银/称重终端的按键开关：终端系统服务收到广播后启用或屏蔽对应按键（home、返回、菜单、最近任务）
 */
public class PosC {
    public static final String ACTION_KEY_SWITCH = "com.velmetia.postest.action.KEY_SWITCH";

    public static void home(boolean enable, Context context) {
        send(context, "home", enable);
    }

    public static void back(boolean enable, Context context) {
        send(context, "back", enable);
    }

    public static void upmenu(boolean enable, Context context) {
        send(context, "menu", enable);
    }

    public static void recent(boolean enable, Context context) {
        send(context, "recent", enable);
    }

    private static void send(Context context, String key, boolean enable) {
        context.sendBroadcast(new Intent(ACTION_KEY_SWITCH).putExtra("key", key).putExtra("enable", enable));
    }
}
