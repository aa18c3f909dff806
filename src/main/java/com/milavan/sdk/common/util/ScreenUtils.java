/*
 * Measures the screen and converts between dp and pixels using the display metrics of the SDK's
 * application context. getDisplayHeight computes an activity's usable height by subtracting bar
 * heights from the display height. Bar heights come from framework dimension resources, found by
 * resource name or by reflection on the internal R$dimen class, and each lookup yields 0 when it
 * fails. Whether a smart bar is present is probed once by reflection in the static initializer and
 * cached in isSupportSmartBar for getDisplayHeight.
 */
package com.milavan.sdk.common.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.milavan.sdk.CourierSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ScreenUtils {
    private static final String TAG = "ScreenUtils";


    /**
     * Set once when the class loads; later calls read this cached value instead of probing Build
     * again.
     */
    private static boolean isSupportSmartBar = false;
    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        isSupportSmartBar = ScreenUtils.isSupportSmartBar();
    }

    public ScreenUtils() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public static Point getScreenSize(){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DisplayMetrics dm = CourierSDK.instance().getApplicationContext().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels,dm.heightPixels);
    }

    public static float getScreenDensity(){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return CourierSDK.instance().getApplicationContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results: at density 2.0, 10.3 dp gives 20.6 +
     * 0.5 = 21.1, so 21 px. A negative result is truncated toward zero instead, so -20.6 becomes
     * -20.
     */
    public static int dip2px(float dpValue) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final float scale = CourierSDK.instance().getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pixel to dip
     */
    public static int px2dip(float pxValue) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Uses the same rounding in the other direction: at density 2.0, 25 px gives 12.5 + 0.5 =
        // 13.0, so 13 dp.
        final float scale = CourierSDK.instance().getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getStatusBarHeight(){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int statusBarHeight = 0;
        // getIdentifier returns 0 when no dimen by that name exists, and the height then stays 0.
        int resourceId = CourierSDK.instance().getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = CourierSDK.instance().getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int getDisplayWidth(Activity activity){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int width = 0;
        // Returns 0 if the activity, its window manager or its display is null; otherwise it
        // returns the display width in pixels.
        if (activity != null && activity.getWindowManager() != null
                && activity.getWindowManager().getDefaultDisplay() != null) {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            width = point.x;
        }
        return width;
    }

    public static int getDisplayHeight(AppCompatActivity activity){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Starts from the display height and subtracts, in turn, the smart bar (only when
        // isSupportSmartBar is set), the action bar and the status bar. Example: a 1920 px
        // display, an action bar not laid out yet (theme actionBarSize 168) and a 72 px status bar
        // give 1920 - 168 - 72 = 1680.
        int height = 0;
        if(activity != null && activity.getWindowManager() != null
                && activity.getWindowManager().getDefaultDisplay() != null){
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            height = point.y;
        }
        Log.e(TAG,"isSupportSmartBar:"+isSupportSmartBar);
        if(isSupportSmartBar){
            int smartBarHeight = getSmartBarHeight(activity);
            Log.e(TAG,"smartBarHeight:"+smartBarHeight);
            height -= smartBarHeight;
        }
        if(activity.getSupportActionBar() != null){
            int actionBar = activity.getSupportActionBar().getHeight();
            // getHeight is 0 until the action bar has been laid out, so the theme's actionBarSize
            // attribute is used in its place.
            if(actionBar == 0){
                TypedArray actionBarSizeTypedArray = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
                actionBar = (int) actionBarSizeTypedArray.getDimension(0, 0);
            }
            Log.d(TAG, "actionbar:"+actionBar);
            height -= actionBar;
        }
        // Calls the reflective private overload, not the public lookup by resource name.
        int status = getStatusBarHeight(activity);
        Log.d(TAG, "status:"+status);
        height -= status;
        Log.d(TAG, "height:"+height);
        return height;
    }

    public static int getActionBarHeight(AppCompatActivity activity){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Same action bar measurement as in getDisplayHeight, returned on its own; it is 0 when
        // the activity has no support action bar.
        int actionBar = 0;
        if(activity.getSupportActionBar() != null){
            actionBar = activity.getSupportActionBar().getHeight();
            if(actionBar == 0){
                TypedArray actionBarSizeTypedArray = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
                actionBar = (int) actionBarSizeTypedArray.getDimension(0, 0);
            }
            Log.d(TAG, "actionbar:"+actionBar);
        }

        return actionBar;
    }

    private static int getStatusBarHeight(Activity activity){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int statusBarHeight = 0;
        try
        {
            // Reads the status_bar_height field of the internal dimen class and converts it to
            // pixels with the activity's resources. A missing class or field, or any other error,
            // is printed and leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");

            // 实例化该类
            Object obj = c.newInstance();

            // 获取该类的成员变量
            Field field = c.getField("status_bar_height");

            // 取得相应的值
            int x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    private static int getSmartBarHeight(AppCompatActivity activity){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int smartBarHeight = 0;
        ActionBar actionBar = activity.getSupportActionBar();
        // Measured only when the activity has a support action bar. Otherwise, or when the
        // reflective lookup of mz_action_button_min_height fails, the result is 0.
        if(actionBar != null){
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                // 实例化该类
                Object obj = c.newInstance();
                // 获取该类的成员变量
                Field field = c.getField("mz_action_button_min_height");
                // 取得相应的值
                int x = Integer.parseInt(field.get(obj).toString());
                smartBarHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
                actionBar.getHeight();
            }
        }

        return smartBarHeight;
    }

    private static boolean isSupportSmartBar(){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean supportsmartbar = false;
        try {
            // getMethod throws NoSuchMethodException instead of returning null when Build lacks
            // hasSmartBar, so the empty catch is what leaves the result false.
            Method method = Build.class.getMethod("hasSmartBar");
            if(method != null)
                supportsmartbar = true;
        } catch (Exception e) {
        }
        return supportsmartbar;
    }
}
