package com.brivitro.ztohand.pickup.task.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 悬浮电话按钮：回到收起的通话页（按页面类名打开，已在栈中的页面被带回前台）
 */
public class VoipDialManager {

    private VoipDialManager() {
    }

    public static void dialToName(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, activityName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
