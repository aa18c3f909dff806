package com.brivitro.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brivitro.base.route.RouterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：保存全局实例，跟踪打开的页面和前后台状态
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        RouterUtil.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 最近回到前台的页面放到栈顶
                if (activities.remove(activity)) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 有页面处于 started 状态即为前台
     */
    public boolean isAppForeground() {
        return startedCount > 0;
    }

    /**
     * 栈顶页面，没有时为 null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 权限被收回后系统重建页面时调用（BaseActivity.onCreate 收到 savedInstanceState，此时正在重建的页面在栈顶）。
     * 栈里其它随之恢复的旧页面都关闭；栈顶的页面由 BaseActivity 决定留下还是重新启动应用。
     */
    public void handlePermissonReloadCallback() {
        Activity recreating = getTopActivity();
        int closed = 0;
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != recreating) {
                activity.finish();
                activities.remove(activity);
                closed++;
            }
        }
        Log.d("BaseApp", "page recreated by the system, " + closed + " older pages closed");
    }
}
