package com.facebook.react.bridge;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for React Native's bridge instance. React Native's JS engine cannot run here: the
 * instance reads the scripts it is asked to load (and keeps their text), keeps the native modules
 * of its packages by name, carries out calls from the JS side to a module's {@link ReactMethod}
 * (converting the arguments as the bridge does), and records each call Java makes to a JS module
 * (events, AppRegistry.runApplication) in the order JS would receive them.
 */
public class CatalystInstance {

    private static final ExecutorService JS_QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mqt_js");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final Map<String, String> mScripts = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JSCall> mJSCalls = Collections.synchronizedList(new ArrayList<>());
    private final NativeModuleCallExceptionHandler mExceptionHandler;
    private volatile boolean mDestroyed;

    /** One call from Java to a JS module */
    public static class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return module + "." + method + java.util.Arrays.toString(args);
        }
    }

    public CatalystInstance(List<NativeModule> modules, NativeModuleCallExceptionHandler exceptionHandler) {
        for (NativeModule module : modules) {
            mModules.put(module.getName(), module);
        }
        mExceptionHandler = exceptionHandler;
    }

    /** Runs work on the JS queue thread (one thread for every instance) */
    public static void runOnJSQueueThread(Runnable runnable) {
        JS_QUEUE.execute(runnable);
    }

    public void initialize() {
        for (NativeModule module : mModules.values()) {
            module.initialize();
        }
    }

    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        try (InputStream in = new FileInputStream(fileName)) {
            mScripts.put(fileName, read(in));
        } catch (IOException e) {
            throw new RuntimeException("Unable to load script from file " + fileName, e);
        }
    }

    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        String name = assetURL.startsWith("assets://") ? assetURL.substring("assets://".length()) : assetURL;
        try (InputStream in = assetManager.open(name)) {
            mScripts.put(assetURL, read(in));
        } catch (IOException e) {
            throw new RuntimeException("Unable to load script from asset " + assetURL, e);
        }
    }

    /** The scripts loaded so far (file or asset URL to its text), in loading order */
    public Map<String, String> getLoadedScripts() {
        synchronized (mScripts) {
            return new LinkedHashMap<>(mScripts);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    mJSCalls.add(new JSCall(jsInterface.getSimpleName(), method.getName(), args));
                    return null;
                });
    }

    /** The calls Java made to JS modules, in order */
    public List<JSCall> getJSCalls() {
        synchronized (mJSCalls) {
            return new ArrayList<>(mJSCalls);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mModules.values()) {
            if (nativeModuleInterface.isInstance(module)) {
                return (T) module;
            }
        }
        return null;
    }

    public NativeModule getNativeModule(String moduleName) {
        return mModules.get(moduleName);
    }

    public Collection<NativeModule> getNativeModules() {
        return mModules.values();
    }

    public NativeModuleCallExceptionHandler getExceptionHandler() {
        return mExceptionHandler;
    }

    /**
     * A call from the JS side, NativeModules[moduleName][methodName](...jsArgs): numbers arrive as
     * doubles, objects and arrays as ReadableMap/ReadableArray (Java maps and lists given here are
     * converted), functions as {@link Callback}s and the returned promise as a {@link Promise}.
     * Returns what a blocking synchronous method returns.
     */
    public Object callNativeModule(String moduleName, String methodName, Object... jsArgs) {
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module named " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == jsArgs.length) {
                Object[] args = new Object[jsArgs.length];
                for (int i = 0; i < jsArgs.length; i++) {
                    args[i] = toJavaArgument(method.getParameterTypes()[i], jsArgs[i]);
                }
                try {
                    return method.invoke(module, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    Exception exception = cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
                    if (mExceptionHandler == null) {
                        throw new RuntimeException(exception);
                    }
                    mExceptionHandler.handleException(exception);
                    return null;
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + " taking " + jsArgs.length + " arguments");
    }

    private static Object toJavaArgument(Class<?> type, Object value) {
        Object bridged = Arguments.fromJava(value);
        if (bridged == null) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) bridged).intValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) bridged).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) bridged).floatValue();
        }
        return bridged;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            for (NativeModule module : mModules.values()) {
                module.onCatalystInstanceDestroy();
            }
        }
    }
}
