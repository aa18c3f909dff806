package com.brivitro.ztohand.app;

import android.app.Activity;

import com.brivitro.base.app.BaseApp;

/**
 * 应用入口（manifest 中声明）：启动工作交给 MyAppLike。
 */
public class MyApp extends BaseApp {

    private final MyAppLike appLike = new MyAppLike(this);

    public static MyApp getInstance() {
        return (MyApp) BaseApp.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appLike.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        appLike.onLowMemory();
    }

    /**
     * 页面仍可使用：存在且未在关闭或已销毁
     */
    public boolean isValidActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
