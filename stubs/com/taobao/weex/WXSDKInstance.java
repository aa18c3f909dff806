/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One rendered page. Nothing is rendered here: the page's url and the events fired at it are kept. */
public class WXSDKInstance {
    private final Context context;
    private String bundleUrl;
    private final List<Object[]> firedGlobalEvents = new ArrayList<Object[]>();

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        this.bundleUrl = pageName;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        this.bundleUrl = url;
    }

    /** As render above, with the view port the page is laid out in. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       int width, int height, WXRenderStrategy flag) {
        render(pageName, template, options, jsonInitData, flag);
    }

    /** As renderByUrl above, with the view port the page is laid out in. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            int width, int height, WXRenderStrategy flag) {
        renderByUrl(pageName, url, options, jsonInitData, flag);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        firedGlobalEvents.add(new Object[]{eventName, params});
    }

    /** The global events fired at this page, as {name, params}. */
    public List<Object[]> getFiredGlobalEvents() {
        return firedGlobalEvents;
    }

    public void onActivityDestroy() {
    }

    /**
     * Calls a registered module's @JSMethod method the way the JS bridge does: a new module bound
     * to this page, the method found by name among the annotated ones. Returns what it returns.
     */
    public Object callModuleMethod(String module, String method, Object... args) throws Exception {
        Class<? extends com.taobao.weex.common.WXModule> type = WXSDKEngine.getModuleClass(module);
        if (type == null) {
            throw new IllegalArgumentException("no module " + module);
        }
        com.taobao.weex.common.WXModule target = type.getDeclaredConstructor().newInstance();
        target.mWXSDKInstance = this;
        for (java.lang.reflect.Method m : type.getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(com.taobao.weex.annotation.JSMethod.class)
                    && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
                }
            }
        }
        throw new IllegalArgumentException("no JS method " + module + "." + method + " taking " + args.length);
    }
}
