package com.brivitro.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brivitro.base.BuildConfig;
import com.brivitro.base.app.BaseApp;

/**
 * Toast 工具：同一时间只显示一个，非主线程调用时切到主线程
 */
public class ToastUtil {
    /** 调试页打开后，正式包也显示 toastInDebug 的内容（如网页加载时长） */
    public static boolean switchOnToastLoadTime = false;

    private static Toast toast;

    private ToastUtil() {
    }

    public static void toast(Context context, String message) {
        show(context, message);
    }

    public static void toast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToast(String message) {
        show(BaseApp.getInstance(), message);
    }

    /**
     * 只在调试包（或打开了加载时长开关时）显示
     */
    public static void toastInDebug(Context context, String message) {
        if (BuildConfig.DEBUG || switchOnToastLoadTime) {
            show(context, message);
        }
    }

    public static void show(final Context context, final String message) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(context, message));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
