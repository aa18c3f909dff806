package com.brivitro.ztohand.pickup.task.manager;

import android.content.Context;

import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;

import java.util.Date;

/**
 * 悬浮“2小时”按钮：打开收件任务的 2 小时标签页（当天）
 */
public class PrepareForCollectionManager {

    private static final PrepareForCollectionManager INSTANCE = new PrepareForCollectionManager();

    private PrepareForCollectionManager() {
    }

    public static PrepareForCollectionManager getInstance() {
        return INSTANCE;
    }

    public void toPage(Context context) {
        if (context != null) {
            NewPickupTaskActivity.start(context, NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_TWO_HOUR), new Date());
        }
    }
}
