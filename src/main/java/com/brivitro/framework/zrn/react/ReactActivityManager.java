package com.brivitro.framework.zrn.react;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的 RN 页面（按打开顺序），用于按数量关闭页面
 */
public class ReactActivityManager {

    private static final ReactActivityManager instance = new ReactActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ReactActivityManager getInstance() {
        return instance;
    }

    public synchronized void add(@NonNull Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(@NonNull Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭最上面的 RN 页面
     */
    public void finishActivity() {
        finishActivityWithCount(1);
    }

    /**
     * 从最上面起关闭 count 个 RN 页面
     */
    public synchronized void finishActivityWithCount(int count) {
        for (int i = activities.size() - 1; i >= 0 && count > 0; i--, count--) {
            activities.get(i).finish();
        }
    }

    /**
     * 关闭最上面页面之前的 count 个 RN 页面（最上面的页面保留）
     */
    public synchronized void finishBeforeActivityWithCount(int count) {
        for (int i = activities.size() - 2; i >= 0 && count > 0; i--, count--) {
            activities.get(i).finish();
        }
    }
}
