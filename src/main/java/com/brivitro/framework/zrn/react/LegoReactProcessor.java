/*
 * Builds the static list of React Native Java module names at startup. Under a class lock, init
 * looks for generated classes whose names start with the LegoJavaModule$$ prefix in the modules
 * package. It rescans the app's classes in debug mode or on a new app version, and otherwise reads
 * the cached name set from shared preferences. Each matching class is instantiated through its
 * no-arg constructor and adds its entries to reactJavaModules. Any failure is rethrown as a
 * RuntimeException carrying the cause's message.
 */
package com.brivitro.framework.zrn.react;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactManager;
import com.brivitro.framework.zrn.annotation.template.IReactJavaModule;
import com.brivitro.framework.zrn.utils.ClassUtil;
import com.brivitro.framework.zrn.utils.PackageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * @description 模板 RN Module 处理中枢
 */
@Keep
public class LegoReactProcessor {

    /**
     * Set to true by markRegisteredByPlugin; init reads it to choose between the plugin path and
     * the scan path.
     */
    private static boolean registerByPlugin = false;

    /**
     * Public and never cleared here, so a second init call passes the same list to each loader
     * again.
     */
    public static final ArrayList<String> reactJavaModules = new ArrayList<>();

    private static void loadMapByPlugin() {
        // Resets the flag right before init checks it, so unless a register call happens in
        // between, init takes the scan-or-cache path.
        registerByPlugin = false;
    }

    private static void register(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> clazz = Class.forName(className);
                // Needs a public no-arg constructor; a failed lookup or construction is only
                // logged, not thrown.
                Object obj = clazz.getConstructor().newInstance();
                if (obj instanceof IReactJavaModule) {
                    LegoReactProcessor.registerReactJavaModule((IReactJavaModule) obj);
                } else {
                    LRNLog.d("LegoReactProcessor, register failed class=" + className + " should implements IReactJavaModule");
                }
            } catch (Exception e) {
                LRNLog.e("LegoReactProcessor, register error class=" + className);
            }
        }
    }

    private static void registerReactJavaModule(IReactJavaModule template) {
        markRegisteredByPlugin();
        if (null != template) {
            // The template receives the shared list to add its module names into.
            template.loadInto(reactJavaModules);
        }
    }

    /**
     * 制定gradle插件加载装配表
     */
    private static void markRegisteredByPlugin() {
        if (!registerByPlugin) {
            registerByPlugin = true;
        }
    }

    /**
     * 上下文初始化方法
     * @param context 应用上下文
     * @throws RuntimeException
     */
    public static void init(@NonNull Context context) throws RuntimeException {
        synchronized (LegoReactProcessor.class) {
            try {
                long startTime = System.currentTimeMillis();
                loadMapByPlugin();
                Set<String> routerInfo;
                if(registerByPlugin) {
                    LRNLog.d("LegoReactProcessor, Load map by com.brivitro.framework.zrn plugin.");
                } else {
                    // In debug mode or after an install or update, the package is rescanned. The
                    // new set is cached only if it is non-empty, but the version is saved either
                    // way. After an empty scan, the next launch reads whatever set was cached
                    // earlier, or an empty set if none was.
                    if (LegoReactManager.getInstance().debuggable() || PackageUtil.isNewVersion(context)) {
                        LRNLog.d("LegoReactProcessor, Run with debug mode or new install, rebuild map.");
                        routerInfo = ClassUtil.getFileNameByPackageName(context, "com.brivitro.framework.zrn.react.modules");
                        if (!routerInfo.isEmpty()) {
                            context.getSharedPreferences("SP_ZRN_CACHE", Context.MODE_PRIVATE).edit().putStringSet("REACT_MAP", routerInfo).apply();
                        }
                        PackageUtil.updateVersion(context);
                    } else {
                        LRNLog.d("LegoReactProcessor, Load map from cache.");
                        // The stored set is copied into a new HashSet rather than used directly.
                        routerInfo = new HashSet<>(context.getSharedPreferences("SP_ZRN_CACHE", Context.MODE_PRIVATE).getStringSet("REACT_MAP", new HashSet<>()));
                    }
                    LRNLog.d("LegoReactProcessor, Find map finished, map size = " + routerInfo.size() + ", cost " + (System.currentTimeMillis() - startTime) + " ms.");
                    // Restarts the clock so that the later log line times only the loading loop.
                    startTime = System.currentTimeMillis();
                    for (String className : routerInfo) {
                        // Other class names in the package are skipped. A matching class that does
                        // not implement IReactJavaModule fails the cast, and the catch below turns
                        // that into a RuntimeException.
                        if (className.startsWith("com.brivitro.framework.zrn.react.modules.LegoJavaModule$$")) {
                            ((IReactJavaModule) (Class.forName(className).getConstructor().newInstance())).loadInto(reactJavaModules);
                        }
                    }
                }
                LRNLog.d("LegoReactProcessor, LoadInto list finished, cost " + (System.currentTimeMillis() - startTime) + " ms.");
                // An empty list is only logged, and init still returns normally.
                if (reactJavaModules.size() == 0) {
                    LRNLog.d("LegoReactProcessor, No mapping files were found, check your configuration please!");
                }
            } catch (Exception e) {
                throw new RuntimeException("LegoReactProcessor init exception! [" + e.getMessage() + "]");
            }
        }
    }

}
