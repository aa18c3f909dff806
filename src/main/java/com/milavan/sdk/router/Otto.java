/*
 * Records which router index URLs each live Activity has opened, and keeps a single pop target and
 * result string in static state. This lets a page check whether it is the destination of a
 * pop-with-params. startCheck registers an index for an activity and, on first use, installs a
 * lifecycle callback that drops destroyed activities. setPopTarget accepts only indexes that some
 * tracked activity has registered, and isPopTarget compares a path's index with the stored target.
 * Every path is normalized by getIndexUrl, which discards the scheme. The map has weak keys, so
 * entries also vanish once an activity is garbage collected.
 */
package com.milavan.sdk.router;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public class Otto {
    public static final String TAG = "Otto";
    /**
     * Checked and set under the Otto.class lock in checkInitOtto, so the lifecycle callback is
     * registered only once.
     */
    private static boolean isInit = false;
    /**
     * 保存当前所有的activity对的上的router
     */
    private static WeakHashMap<Activity, HashSet<String>> activityIndexRecoder = new WeakHashMap<Activity, HashSet<String>>();

    /**
     * Stored by setPopResult and read back by getPopResult. Nothing in this class clears it.
     */
    @Deprecated
    private static String staticPopWithParamsResult;

    /**
     * Index of the activity to pop back to, or null. It is set only by setPopTarget, and only to
     * an index already registered by a tracked activity.
     */
    @Deprecated
    private static String staticPopWithParamsTarget;

    public static void startCheck(Activity activity, String target) {
        try {
            // Installing the destroy callback first ensures that the activity recorded below is
            // removed when it is destroyed.
            checkInitOtto(activity);
            if (TextUtils.isEmpty(target) || activity == null) {
                return;
            }
            String uri = getIndexUrl(Uri.parse(target));
            HashSet<String> indexSet = activityIndexRecoder.get(activity);
            // Each activity has its own set, so one index is stored at most once per activity but
            // may appear under several activities.
            if (indexSet == null) {
                indexSet = new HashSet<>();
                activityIndexRecoder.put(activity, indexSet);
            }
            indexSet.add(uri);
            printInfoOnDebug();
        } catch (Exception e) {
            Log.e(TAG, e);
        }
    }

    /**
     * 在debug环境下在logcat中输出activity里面注册的router url，方便调试。
     */
    private static void printInfoOnDebug() {
        if (CourierSDK.instance().isDebug()) {
            android.util.Log.w(TAG, "activityinfo begin ------");
            Set<Activity> set = activityIndexRecoder.keySet();
            for (Activity a : set
                    ) {
                android.util.Log.w(TAG, "activityinfo:" + a.getClass().getSimpleName());

            }
            android.util.Log.w(TAG, "activityinfo end ------\n");
        }
    }

    /**
     * 判断当前路径是否是pop_params弹回的目标路径
     */
    public static boolean isPopTarget(String currentPath) {
        boolean result = false;
        try {
            // With no target set, every path yields false.
            if (!TextUtils.isEmpty(currentPath) && staticPopWithParamsTarget != null) {
                String index = getIndexUrl(Uri.parse(currentPath));
                result = index.equals(staticPopWithParamsTarget);
            }
        } catch (Exception e) {
            Log.e(TAG, e);
        }
        return result;
    }

    public static void setPopTarget(String target) {
        if (TextUtils.isEmpty(target)) {
            staticPopWithParamsTarget = null;
        } else {
            String uri = getIndexUrl(Uri.parse(target));
            // When no tracked activity holds this index, the previous target is kept and only a
            // debug toast and log report it.
            if (!isPageExist(uri)) {//检测目标页面是否真的存在
                if (CourierSDK.instance().isDebug()) {
                    CourierSDK.instance().toast("there is no activity with router index:" + uri);
                    Log.e(TAG, "there is no activity with router index:" + uri);
                }
            } else {
                staticPopWithParamsTarget = uri;
            }
        }
    }

    public static boolean isHasPopTarget() {
        // Existence is checked again because the activity that registered the target may since
        // have been destroyed and removed.
        return !TextUtils.isEmpty(staticPopWithParamsTarget) && isPageExist(staticPopWithParamsTarget);
    }

    public static void setPopResult(String result) {
        staticPopWithParamsResult = result;
    }

    public static String getPopResult() {
        return staticPopWithParamsResult;
    }

    /**
     * Scans every tracked activity's set and returns true at the first set containing the index.
     */
    private static boolean isPageExist(String target) {
        boolean isExist = false;
        Collection<HashSet<String>> sets = activityIndexRecoder.values();
        for (HashSet<String> s : sets
                ) {
            if (s.contains(target)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private static void checkInitOtto(Activity activity) {
        synchronized (Otto.class) {
            if (!isInit) {
                isInit = true;
                // Only onActivityDestroyed does anything. The other callbacks are required by the
                // interface and left empty.
                activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        unCheckActivity(activity);
                    }
                });
            }
        }
    }

    /**
     * Removing an activity drops all its indexes, so a pop target registered only by it stops
     * counting as existing.
     */
    static void unCheckActivity(Activity activity) {
        if (activityIndexRecoder != null && activity != null) {
            activityIndexRecoder.remove(activity);
        }
    }

    /**
     * 忽略scheme，有scheme和authority时取authority+path，否则只取path
     */
    @NonNull
    @Deprecated
    private static String getIndexUrl(Uri uri) {
        return uri.getScheme() != null && uri.getAuthority() != null ? uri.getAuthority() + uri.getPath() : uri.getPath();
    }

}
