/*
 * Holds the routing setup: an auto-scan switch with the application context it needs, a debug
 * flag, four ordered lists of interceptors and observers, and a TargetBinder that maps target
 * names to targets. apply builds a fresh map each time, from the package's declared activities if
 * scanning is enabled and then from the caller's entries, and hands it to the binder that
 * getTarget and getTargetMap read. setAutoScan must supply a context before apply, or no scan
 * happens. initPopIfNeed hooks Pop into the activity lifecycle once per instance.
 */
package com.milavan.phoenix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class Configuration {
    public static final String PRE_ACTIVITY = "activity_autoscan://";

    /**
     * Scanning needs this to be true and context to be non-null at the same time.
     */
    private boolean autoScan;
    private boolean debug;
    /**
     * Set on the first initPopIfNeed call so the lifecycle callbacks are registered at most once.
     */
    private boolean popInitialized;

    /**
     * Stays null until setAutoScan runs, which leaves apply unable to scan.
     */
    private Context context;
    /**
     * Starts with an empty map so lookups work before apply; apply replaces its map wholesale
     * rather than merging.
     */
    @NonNull
    private TargetBinder targetBinder;
    /**
     * These lists keep insertion order and the getters hand out the same live instances, so later
     * add calls are seen by any holder of a list.
     */
    @NonNull
    private final List<TargetNotFoundObserver> targetNotFoundObservers;
    @NonNull
    private final List<HttpTargetFoundObserver> httpObservers;
    @NonNull
    private final List<Interceptor> requestInterceptors;
    @NonNull
    private final List<Interceptor> targetInterceptors;

    Configuration() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        autoScan = false;
        debug = true;
        popInitialized = false;
        context = null;
        targetBinder = new TargetBinder(Collections.<String, Target>emptyMap());
        targetNotFoundObservers = new ArrayList<>(3);
        httpObservers = new ArrayList<>(3);
        requestInterceptors = new ArrayList<>(3);
        targetInterceptors = new ArrayList<>(3);
        // autoScan ends true, but nothing is scanned yet because context is still null.
        autoScan = true;
    }

    public boolean isAutoScan() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return autoScan;
    }

    /**
     * Keeps the application context rather than the passed one, so a caller's Activity is not
     * retained; a null context throws NullPointerException, and passing false still stores the
     * context.
     */
    public void setAutoScan(Context context, boolean autoScan) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.context = context.getApplicationContext();
        this.autoScan = autoScan;
    }

    void apply(@NonNull Map<String, Target> untracked) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, Target> working = new HashMap<>();
        if (autoScan && null != context) {
            scanAllActivities(working);
        }
        working.putAll(untracked);
        targetBinder.setTargetMap(working);
    }

    /**
     * Any exception, including an unknown package name, is only logged; entries added before the
     * failure stay in working.
     */
    private void scanAllActivities(Map<String, Target> working) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if (autoScan && null != context) {
                PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_ACTIVITIES);
                ActivityInfo[] list = packInfo.activities;
                if (null != list) {
                    for (ActivityInfo info : list) {
                        // Names whose last segment maps to an empty string are skipped, e.g.
                        // "com.example.Activity" becomes "". Two activities with the same short
                        // name in different packages collide, and the later one in the array wins.
                        if (!TextUtils.isEmpty(info.name) &&
                                !TextUtils.isEmpty(clazzName2TargetName(info.name))) {
                            working.put(clazzName2TargetName(info.name),
                                    Targets.target(PRE_ACTIVITY + info.name));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Configuration", Log.getStackTraceString(e));
        }
    }

    /**
     * Takes the text after the last dot and removes every "Activity" in it:
     * "com.example.LoginActivity" gives "Login", and "com.example.ActivityListActivity" gives
     * "List". An empty name returns null.
     */
    private String clazzName2TargetName(String name) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String shortName = null;
        String[] parts = name.split("\\.");
        if (null != parts && 0 != parts.length) {
            shortName = parts[parts.length - 1];
        }
        return TextUtils.isEmpty(shortName) ? null : shortName.replace("Activity", "");
    }

    /**
     * Adds without checking for null or duplicates and returns this for chaining; the same applies
     * to the other add methods.
     */
    @NonNull
    public Configuration addRequestInterceptor(@NonNull Interceptor interceptor) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        requestInterceptors.add(interceptor);
        return this;
    }

    @NonNull
    public Configuration addTargetInterceptor(@NonNull Interceptor interceptor) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        targetInterceptors.add(interceptor);
        return this;
    }

    @NonNull
    public Configuration addHttpTargetFoundObserver(@NonNull HttpTargetFoundObserver observer) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        httpObservers.add(observer);
        return this;
    }

    @NonNull
    public Configuration addTargetNotFoundObserver(@NonNull TargetNotFoundObserver observer) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        targetNotFoundObservers.add(observer);
        return this;
    }

    /**
     * Debug mode is on by default.
     */
    @NonNull
    public Configuration setDebugMode(boolean enable) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        debug = enable;
        return this;
    }

    boolean isDebugMode() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return debug;
    }

    @NonNull
    List<TargetNotFoundObserver> getTargetNotFoundObservers() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return targetNotFoundObservers;
    }

    @NonNull
    List<HttpTargetFoundObserver> getHttpObservers() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return httpObservers;
    }

    @NonNull
    List<Interceptor> getRequestInterceptors() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return requestInterceptors;
    }

    @NonNull
    List<Interceptor> getTargetInterceptors() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return targetInterceptors;
    }

    @NonNull
    Map<? extends String, ? extends Target> getTargetMap() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return targetBinder.getTargetMap();
    }

    /**
     * Returns whatever the binder resolves for the uri, which may be null.
     */
    @Nullable
    Target getTarget(String uri) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return targetBinder.getTarget(uri);
    }

    /**
     * Uses sample only to reach the Application. After that, every started activity is passed to
     * Pop.init, and every destroyed activity triggers Pop.clear.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    void initPopIfNeed(@NonNull Activity sample) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!popInitialized) {
            // Set before registering, so a second call skips registration even when it comes from
            // a different activity.
            popInitialized = true;
            sample.getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycle() {
                @Override
                public void onActivityStarted(Activity activity) {
                    Pop.init(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Pop.clear();
                }
            });
        }
    }
}
