package com.brivitro.base.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.app.Log;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 路由：ARouter 的包装
 */
public class RouterUtil {
    private static final String TAG = "RouterUtil";

    /** 选择类页面把结果放在结果 Intent 的这个键下 */
    public static final String EXTRA_RESULT = "_extra_data_1";

    /**
     * ARouter 的路由表由 arouter-compiler 生成（模块名 app），加上 arouter-api 自带的表。
     * ARouter 平时扫描 APK 的 dex 找这些类；这里直接把类名写进 ARouter 自己的路由表缓存，
     * 让它按"从缓存加载"的分支载入，不依赖 dex（JVM 上也能用）。
     */
    static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private static boolean initialized;

    private RouterUtil() {
    }

    /**
     * 初始化路由，Application.onCreate 里调用一次
     */
    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        HashSet<String> tables = new HashSet<>();
        for (String table : ROUTE_TABLES) {
            try {
                Class.forName(table);
                tables.add(table);
            } catch (ClassNotFoundException e) {
                Log.d(TAG, "no route table " + table);
            }
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            SharedPreferences sp = application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            sp.edit().putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", String.valueOf(info.versionName))
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            Log.e(TAG, "route table cache: " + e);
        }
        ARouter.init(application);
        initialized = true;
        Log.d(TAG, "routes loaded from " + Arrays.toString(tables.toArray()));
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * 路由对应页面的 Intent（不启动）
     */
    public static Intent getIntent(Context context, String path) {
        return getIntent(context, path, null);
    }

    public static Intent getIntent(Context context, String path, Bundle bundle) {
        Postcard postcard = build(path).with(bundle);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void navigate(Context context, String path) {
        navigate(context, path, null);
    }

    public static void navigate(Context context, String path, Bundle bundle) {
        build(path).with(bundle).navigation(context);
    }

    /**
     * 带请求码打开，结果回到 activity 的 onActivityResult
     */
    public static void navigate(Activity activity, int requestCode, String path, Bundle bundle) {
        build(path).with(bundle).navigation(activity, requestCode);
    }

    /**
     * 打开页面并把结果交给 consumer；activity 不是 FragmentActivity 时结果回到它自己的 onActivityResult
     */
    public static void navigateForResult(Activity activity, String path, Bundle bundle, int requestCode,
                                         final Consumer<ActivityResult> consumer) {
        if (!(activity instanceof FragmentActivity)) {
            navigate(activity, requestCode, path, bundle);
            return;
        }
        Intent intent = getIntent(activity, path, bundle);
        new RxLauncher((FragmentActivity) activity).startActivityForResult(intent, requestCode)
                .subscribe(consumer, throwable -> Log.e(TAG, path + " result: " + throwable));
    }
}
