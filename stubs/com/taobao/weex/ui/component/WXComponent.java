/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A native view a page places; created with its node and parent, its host view made on demand. */
public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final WXDomObject domObject;
    private final WXVContainer parent;
    private T hostView;
    private boolean disabled;
    private final List<Object[]> firedEvents = new ArrayList<Object[]>();

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this.instance = instance;
        this.domObject = dom;
        this.parent = parent;
    }

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        this(instance, dom, parent);
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return instance.getContext();
    }

    public WXDomObject getDomObject() {
        return domObject;
    }

    public WXVContainer getParent() {
        return parent;
    }

    protected abstract T initComponentHostView(@NonNull Context context);

    /** Makes the host view (once) and calls onCreate. */
    public final void createView() {
        if (hostView == null) {
            hostView = initComponentHostView(getContext());
            onCreate();
        }
    }

    public T getHostView() {
        return hostView;
    }

    protected void onCreate() {
    }

    protected boolean setProperty(String key, Object param) {
        return false;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void fireEvent(String type, Map<String, Object> params) {
        firedEvents.add(new Object[]{type, params});
    }

    /** The events this component fired to JS, as {type, params}. */
    public List<Object[]> getFiredEvents() {
        return firedEvents;
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityDestroy() {
    }
}
