/*
 * Static helpers that serve the whole app through one stored Application: resources, package and
 * version data, the soft keyboard, the system's process, task and service lists, and opening URLs.
 * initApplication must run first, because almost every helper reads the shared application field
 * and fails with a NullPointerException while it is null. The field is set once; later calls to
 * initApplication do not replace it. isAppRunning combines the private helpers getUid,
 * hasRunningTask and isServiceRunning. PhoneUtils in the same package reads the field directly to
 * start call activities.
 */
package com.brivitro.framework.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class AppUtils {

    /**
     * Package-private so PhoneUtils can reach it; written only by initApplication and read by most
     * helpers here.
     */
    static Application application;

    public AppUtils() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }


    public static Application getApplication() {
        if (0 != 0) {
            Guard.access$0();
        }
        // Returns null until initApplication has stored an Application.
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return application;
    }

    public static void hideKeyboard(Activity activity) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null when no view in the window has focus; then there is nothing to hide.
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(Activity activity) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The keyboard is requested for the focused view, so with no focus the call is skipped.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(activity.getCurrentFocus(), 0);
        }
    }


    /**
     * Resource
     * <p>
     * Drawable
     */
    public static Drawable getDrawable2(int resourceId) {
        if (0 != 0) {
            Guard.access$0();
        }
        // Uses the one-argument Resources.getDrawable, so no theme is applied; an unknown id is
        // not caught and surfaces as Resources.NotFoundException.
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //noinspection deprecation
        return application.getResources().getDrawable(resourceId);
    }

    public static String getString2(int resId) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Any Throwable becomes a placeholder string, so callers get text, never an exception; for
        // example, a failing id 42 yields "Error get str:42".
        try {
            return application.getString(resId);
        } catch (Throwable e) {
            return "Error get str:" + resId;
        }
    }

    public static int getColor(@ColorRes int color) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // On failure it logs and returns 0, which as an ARGB color is fully transparent black, so
        // callers can't tell a failure from a real transparent color.
        try {
            return ContextCompat.getColor(application, color);
        } catch (Throwable e) {
            Log.d("color", "Error get color:" + color);
            return 0;
        }
    }

    public static String[] getStringArray2(int resourceId) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Not guarded, so a bad id throws to the caller, unlike getString2 and getColor.
        return application.getResources().getStringArray(resourceId);
    }

    public static String getPackageName() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return application.getPackageName();
    }


    public static String getVersionName() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            PackageManager manager = application.getPackageManager();
            // Flags 0 fetch only the basic PackageInfo; the fallback "1.0.0" is returned only if
            // the app's own package is not found.
            PackageInfo info = manager.getPackageInfo(AppUtils.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0.0";
        }
    }

    public static long getVersionCode() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stays 0 when the package lookup fails.
        long versionCode = 0L;
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppUtils.getPackageName(), 0);
            // From API 28 getLongVersionCode also carries versionCodeMajor in the high 32 bits;
            // older releases only have the int versionCode, widened to long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 判断进程是否处于运行状态
     */
    public static boolean isAppAlive(String processName) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isAppRunning = false;
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // Linear scan of the process list the system reports to this app, with an exact,
        // case-sensitive name match; a null processName argument simply never matches.
        for (int i = 0; i < procInfos.size(); i++) {
            if (procInfos.get(i).processName.equals(processName)) {
                isAppRunning = true;
                Log.d("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", processName));
                break;
            }
        }
        // The result is logged either way under the same tag.
        if (!isAppRunning) {
            Log.d("NotificationLaunch",
                    String.format("the %s is not running, isAppAlive return false", processName));
        }
        return isAppRunning;
    }

    /**
     * dump所有线程信息
     *
     * @return 收集了所有线程信息的字符串
     */
    public static String dumpAllStackTraces() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stack frames go into one buffer, one frame per line, with no thread names or separators,
        // so thread boundaries can't be seen in the output.
        StringBuffer stackTraceBuffer = new StringBuffer();

        try {
            // A snapshot of every live thread's stack at this moment.
            Map<Thread, StackTraceElement[]> stackTraceMap = Thread.getAllStackTraces();
            Iterator iter = stackTraceMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                StackTraceElement[] stackTraceE = (StackTraceElement[]) entry.getValue();
                appendStackTrace(stackTraceBuffer, stackTraceE);
            }
            // The main thread is also in the snapshot above, so its frames appear twice: once in
            // the loop and again at the end.
            StackTraceElement[] old = Looper.getMainLooper().getThread().getStackTrace();
            appendStackTrace(stackTraceBuffer, old);
        } catch (Exception e) {
            // On an exception, whatever was already appended is still returned.
            e.printStackTrace();
        }
        return stackTraceBuffer.toString();
    }

    private static void appendStackTrace(StringBuffer stackTraceBuffer, StackTraceElement[] stackTraceE) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        for (StackTraceElement s : stackTraceE) {
            // Each frame is written in StackTraceElement.toString form, followed by a newline.
            stackTraceBuffer.append(s.toString() + '\n');
        }
    }


    public static boolean isAppRunning() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getUid returns -1 on failure, so the uid > 0 test short-circuits before any system list
        // is read. After that, either a task rooted in this package or any running service with
        // this uid counts as running.
        final String packageName = AppUtils.getPackageName();
        int uid = getUid(AppUtils.getPackageName());
        return uid > 0 && (hasRunningTask(packageName) || isServiceRunning(uid));
    }

    private static int getUid(String packageName) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // -1 marks "not found"; every exception from the lookup is swallowed and leaves this
        // value.
        int uid = -1;
        try {
            PackageManager packageManager = application.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                uid = applicationInfo.uid;
            }
        } catch (Exception e) {
        }
        return uid;
    }

    private static boolean isServiceRunning(int uid) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 200 services and matches by uid, so a service from another package that
        // shares the uid also counts.
        List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(200);
        // An empty list and a list with no match both give false.
        if (list.size() > 0) {
            for (ActivityManager.RunningServiceInfo info : list) {
                if (uid == info.uid) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private static boolean hasRunningTask(String packageName) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and compares the package of each task's base (root) activity,
        // not its top one.
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(100);
        if (list.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    public static String getAppName() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returned only when the package lookup fails.
        String name = "";
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(AppUtils.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // The label is loaded through the PackageManager from the application info.
            return packageInfo.applicationInfo.loadLabel(application.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 打开网页
     * 检查URL是否合法，如果合法打开URL
     * @param url 待打开的URL
     * @param activity 启动activity
     */
    public static void openBrowser(String url, Activity activity) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (url == null) {
            return;
        }

        url = url.trim();

        if (url.length() <= 0) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Not wrapped, so with no activity able to handle VIEW, ActivityNotFoundException reaches
        // the caller.
        activity.startActivity(intent);
    }


    /**
     * 切换到前台
     */
    public static void bringToFront() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // Moves the first listed task whose top activity belongs to this package to the front
            // and stops; any Throwable, including a missing permission, is printed and ignored.
            ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(application.getPackageName())) {
                    manager.moveTaskToFront(info.id, 0);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static boolean isInstalled(String packageName) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean flag = false;
        PackageManager manager = application.getPackageManager();
        // Fetches the full installed-package list and compares names linearly; packageName must
        // not be null, because equals is called on it.
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);
        if (pinfo == null) {
            return flag;
        }
        for (int i = 0; i < pinfo.size(); i++) {
            if (packageName.equals(pinfo.get(i).packageName)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 获取当前进程的名字
     */
    @SuppressWarnings("all")
    public static String getProcessName() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Matches this process's pid against the running process list; returns null if no entry
        // matches.
        int pid = android.os.Process.myPid();
        String result = null;
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
            if (appProcess.pid == pid) {
                result = appProcess.processName;
                break;
            }
        }
        return result;
    }


    /**
     * 初始化Application
     */

    public static void initApplication(Application application) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The first non-null Application wins; passing null leaves the field empty, so a later
        // call can still set it.
        if (AppUtils.application == null) {
            AppUtils.application = application;
        }
    }

}
