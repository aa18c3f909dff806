package com.brivitro.ztohand.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.ApiNewBase;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.BuildTypeUtils;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.zrn.LegoReactManager;
import com.brivitro.zrnmodule.base.BaseNetwork;
import com.brivitro.zrnmodule.base.ZZTLoading;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.pickup.task.manager.FloatingButtonController;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.milavan.MilavanSdkHelper;
import com.brivitro.ztohand.push.PushRegistrar;
import com.brivitro.ztohand.utils.AppStartupHelper;
import com.brivitro.ztohand.utils.ScreenAdapter;

/**
 * 应用的启动与全局状态：MyApp.onCreate 交给这里完成启动（路由、服务器地址、推送、网络与 SSO、页面适配、
 * 前后台通知），并提供全局 Context 与按网点省份区分的业务判断。
 */
public class MyAppLike {

    private static Application application;

    private final Application app;

    MyAppLike(Application app) {
        this.app = app;
    }

    /**
     * 全局 Context（Application）
     */
    public static Context getInstance() {
        return application;
    }

    /**
     * 当前账号属于浙江网点
     */
    public static boolean isZheJiang() {
        return isProvince("浙江");
    }

    /**
     * 当前账号属于福建网点
     */
    public static boolean isFuJian() {
        return isProvince("福建");
    }

    private static boolean isProvince(String province) {
        User user = AccountUtil.getOnlineUser();
        return user != null && user.getProvince() != null && user.getProvince().startsWith(province);
    }

    /**
     * 应用有页面在前台
     */
    public static boolean isAppOnForeground() {
        return BaseApp.getInstance() != null && BaseApp.getInstance().isAppForeground();
    }

    void onCreate() {
        application = app;
        RouterUtil.init(app);
        applyServer();
        AppStartupHelper.notifyAppStart();
        AppStartupHelper.init();
        PushRegistrar.initPush(app);
        PushConfig.getInstance().init(app, AppConfig.getInstance().getPushAppName(),
                AppConfig.getInstance().getPushAppKey(), BuildTypeUtils.isDebug());
        LegoReactManager.getInstance().init(app, BuildTypeUtils.isDebug(), BaseNetwork.class, ZZTLoading.class);
        com.brivitro.ztohand.web.hybrid.H5PackageUtil.initPackages();
        // 开启了初始策略：裹裹SDK随应用启动初始化，否则登录时才初始化
        if (MilavanSdkHelper.isInitStrategyEnabled()) {
            MilavanSdkHelper.init();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ScreenAdapter.initAutoLayout(activity, app);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppStartupHelper.notifyAppResume();
                FloatingButtonController.getInstance().onActivityShown(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppStartupHelper.notifyAppPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppStartupHelper.notifyAppStop();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // BaseApp has taken the page off its stack already: none left, the app is closed
                if (BaseApp.getInstance().getTopActivity() == null) {
                    AppStartupHelper.notifyAppDestroy();
                }
            }
        });
    }

    void onLowMemory() {
        AppStartupHelper.notifyLowMemory();
    }

    /**
     * 把网关、新接口与上传的地址指向 AppConfig 给出的服务器
     */
    static void applyServer() {
        AppConfig config = AppConfig.getInstance();
        HandRequestApi.setURL(config.getUrl());
        HandRequestApi.setHost(config.getHost());
        ApiNewBase.setURL(config.getUrl());
        ApiNewBase.setHost(config.getHost());
    }
}
