/*
 * Exposes status-bar control to React Native JavaScript under the name "ZRNStatusBar". Each bridge
 * call logs its params and gets the current Activity. It does nothing if either params or the
 * Activity is null. Otherwise it posts the window change to the UI thread, where any exception is
 * swallowed. Hiding toggles the window's fullscreen and no-limits flags, while the style call
 * replaces the decor view's system UI flags.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

public class RNStatusBar extends LegoRNJavaModule {

    public RNStatusBar(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // Name JavaScript uses to look up this module on the bridge.
        return "ZRNStatusBar";
    }

    /**
     *  隐藏/显示 状态栏
     * @param params
     */
    @ReactMethod
    public void setStatusBarHidden(ReadableMap params) {
        LRNLog.d("RNStatusBar, setStatusBarHidden params=" + ReadableMapUtil.toJson(params));
        Activity activity = getCurrentActivity();
        if (params != null && activity != null) {
            // A missing "hidden" key means false, so the status bar is shown.
            boolean hidden = ReadableMapUtil.getBoolean(params, "hidden", false);
            // Window attributes are changed from the UI thread, so the work is posted there.
            runOnUiThread(() -> {
                try {
                    fullScreen(activity, hidden);
                } catch (Exception e) {

                }
            });
        }
    }

    /**
     *  设置状态栏的主题颜色样式, 默认是dark
     * @param params
     */
    @ReactMethod
    public void setStatusBarStyle(ReadableMap params) {
        LRNLog.d("RNStatusBar, setStatusBarStyle params=" + ReadableMapUtil.toJson(params));
        Activity activity = getCurrentActivity();
        if (params != null && activity != null) {
            String style = ReadableMapUtil.getString(params, "style", "dark");
            runOnUiThread(() -> {
                try {
                    // On devices below API 23 the call changes nothing, since the light-status-bar
                    // flag does not exist there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
                        if (TextUtils.equals(style, "dark")) {
                            // setSystemUiVisibility replaces the whole flag set, so "dark" (also
                            // the default when "style" is absent) leaves only the light-status-bar
                            // flag, giving dark icons, and clears any other visibility flags.
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            // Any style other than "dark", for example "light", sets only the
                            // layout-fullscreen flag, which also drops the light-status-bar flag.
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                } catch (Exception e) {

                }
            });
        }
    }

    /**
     * 全屏模式设置
     * @param _activity
     * @param enable
     */
    protected void fullScreen(@NonNull Activity _activity, boolean enable) {
        Window window = _activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // enable=true sets FLAG_FULLSCREEN through the attributes and then adds
        // FLAG_LAYOUT_NO_LIMITS; enable=false clears both in the same order.
        if (enable) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(params);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

}
