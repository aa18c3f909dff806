package com.brivitro.ztohand.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.utils.AccountUtil;

/**
 * 回到首页：已登录打开首页（保留已在栈中的首页、关闭其上的页面），未登录去登录页。
 */
public final class MainNavigator {

    /** 首页；按类名打开，首页的各标签页依赖的页面不必先于导航编译 */
    static final String MAIN_ACTIVITY = "com.brivitro.ztohand.main.MainActivity";

    /** 账号已切换：我的页按新账号刷新 */
    public static final String EXTRA_SWITCH_ACCOUNT = "switchAccount";

    private MainNavigator() {
    }

    /**
     * 从当前页面（没有时用应用）按登录状态去首页或登录页
     */
    public static void navigate() {
        Context context = currentContext();
        if (AccountUtil.getOnlineUser() == null) {
            Intent login = RouterUtil.getIntent(context, "/account/login");
            start(context, login);
        } else {
            openMain(context);
        }
    }

    /**
     * 从当前页面打开首页
     */
    public static void openMain() {
        openMain(currentContext());
    }

    public static void openMain(Context context) {
        openMain(context, false);
    }

    /**
     * switchAccount：账号刚切换或新增，首页各标签按新账号刷新
     */
    public static void openMain(Context context, boolean switchAccount) {
        Intent intent = new Intent().setClassName(context, MAIN_ACTIVITY);
        intent.putExtra(EXTRA_SWITCH_ACCOUNT, switchAccount);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    private static Context currentContext() {
        Activity top = BaseApp.getInstance().getTopActivity();
        return top != null ? top : BaseApp.getInstance();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
