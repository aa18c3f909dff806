/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.SimpleComponentHolder;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<String, Class<? extends WXModule>>();
    private static final Map<String, Class<?>> components = new HashMap<String, Class<?>>();

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (name == null || moduleClass == null) {
            throw new WXException("module name or class is null");
        }
        modules.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<?> clazz) throws WXException {
        if (type == null || clazz == null) {
            throw new WXException("component type or class is null");
        }
        components.put(type, clazz);
        return true;
    }

    public static boolean registerComponent(SimpleComponentHolder holder, boolean appendTree, String... names)
            throws WXException {
        for (String name : names) {
            registerComponent(name, holder.getComponentClass());
        }
        return true;
    }

    /** The module class registered under a name, as the JS bridge looks it up; null when none. */
    public static Class<? extends WXModule> getModuleClass(String name) {
        return modules.get(name);
    }

    public static Class<?> getComponentClass(String type) {
        return components.get(type);
    }

    private static InitConfig config;

    /** Starts the engine for the application with the host's adapters (here: only remembers them). */
    public static void initialize(android.app.Application application, InitConfig initConfig) {
        WXEnvironment.sApplication = application;
        config = initConfig;
    }

    public static boolean isInitialized() {
        return WXEnvironment.sApplication != null;
    }

    public static void reload() {
    }
}
