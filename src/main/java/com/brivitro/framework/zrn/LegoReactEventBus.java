/*
 * Routes named events between native code and React Native JavaScript contexts through one shared
 * instance. Outgoing events reach JavaScript through sendEvent, either to a single given context
 * (postEvent) or to every context subscribed to a name (postNotify), and the deprecated postNotify
 * wraps the name and data into one fixed event. Native listeners registered with
 * addReactEventListener receive whatever is passed to notifyReactEventListener. Two separate locks
 * guard the context subscriptions and the listener list.
 */
package com.brivitro.framework.zrn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;

public class LegoReactEventBus {

    /**
     * Event name the JavaScript side receives for every postNotify send. The real notification
     * name travels in the payload only for the deprecated overload.
     */
    private static final String NotifyEvent = "NotifyEvent";

    /**
     * Created once in the static initializer, so getInstance needs no lock and always returns this
     * same object.
     */
    private static final LegoReactEventBus instance;

    /**
     * Maps a notification name to its subscribed contexts. addNotify keeps each context at most
     * once per list, and removeNotify leaves an emptied list in the map rather than removing the
     * key.
     */
    private final Map<String, List<ReactContext>> mNotifyEventNameAndContext = new HashMap<>();

    /**
     * Guards mNotifyEventNameAndContext. postNotify holds it for the whole send loop, so
     * subscriptions cannot change while a name's contexts are being emitted to.
     */
    private final Object mNotifyEventLock = new Object();

    /**
     * Names enabled by the deprecated addNotify. They are not tied to a context, so one
     * registration lets a post from any context go out under that name.
     */
    @Deprecated
    private final List<String> mNotifyEventNames = new ArrayList<>();

    /**
     * Native listeners, kept without duplicates by addReactEventListener.
     */
    private final List<ReactEventListener> mReactEventListener = new ArrayList<>();

    /**
     * Guards mReactEventListener. notifyReactEventListener holds it while every callback runs, so
     * other threads adding or removing listeners wait until all callbacks finish.
     */
    private final Object mReactEventLock = new Object();

    static {
        if (0 != 0) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        instance = new LegoReactEventBus();
    }

    private LegoReactEventBus() {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * 获取LegoReactEventBus单例
     * @return LegoReactEventBus
     */
    public static LegoReactEventBus getInstance() {
        if (0 != 0) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return instance;
    }

    /**
     * 发送rn事件，直接发送到rn
     * @param context 发送事件的ReactContext
     * @param name 通知名称
     * @param data 发送数据
     */
    public void postEvent(@NonNull ReactContext context, @NonNull String name, @Nullable WritableMap data) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, postEvent context= " + context.toString() + "eventName=" + name + " data="
                + ReadableMapUtil.toJson(data));
        // Emitted under the caller's own event name to this one context, with no check against
        // addNotify registrations and no NotifyEvent wrapping.
        sendEvent(context, name, data);
    }

    /**
     * 添加rn事件监听器
     * @param obs 监听器
     */
    public void addReactEventListener(@NonNull ReactEventListener obs) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, addReactEventListener listener=" + obs.toString());
        synchronized (mReactEventLock) {
            // Adding the same listener twice leaves one entry, so a single
            // removeReactEventListener call fully unregisters it.
            if (!mReactEventListener.contains(obs))
                mReactEventListener.add(obs);
        }
    }

    /**
     * 移除rn事件监听器
     * @param obs 监听器
     */
    public void removeReactEventListener(@NonNull ReactEventListener obs) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, removeReactEventListener listener=" + obs.toString());
        synchronized (mReactEventLock) {
            mReactEventListener.remove(obs);
        }
    }

    /**
     * 通知rn事件监听器
     * @param params data
     */
    public void notifyReactEventListener(@NonNull ReactContext exeReactContext, @NonNull final String name, @Nullable final ReadableMap params) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, notifyReactEventListener name=" + name + " params=" + ReadableMapUtil.toJson(params));
        synchronized (mReactEventLock) {
            // Converted once, and the same HashMap is handed to every listener, so a change made
            // by one listener is seen by the ones after it. Null params reach listeners as null.
            HashMap<String, Object> p = null;
            if (params != null) {
                p = params.toHashMap();
            }
            for (ReactEventListener obs : mReactEventListener) {
                // An exception from one listener is printed and the loop moves on to the next, so
                // one failing listener does not stop delivery to the others.
                try {
                    obs.onEventReceived(exeReactContext, name, p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Deprecated
    public void addNotify(@NonNull String name) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, addNotify name=" + name);
        if (!mNotifyEventNames.contains(name))
            mNotifyEventNames.add(name);
    }

    public void addNotify(@NonNull String name, @NonNull ReactContext reactContext) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, addNotify name=" + name + " reactContext=" + reactContext.toString());
        synchronized (mNotifyEventLock) {
            // The first subscription for a name creates its list, and later ones append only if
            // absent. For example, addNotify("a", A) twice and then addNotify("a", B) leaves the
            // list [A, B].
            List<ReactContext> reactContexts = mNotifyEventNameAndContext.get(name);
            if (reactContexts == null) {
                reactContexts = new ArrayList<>();
                reactContexts.add(reactContext);
                mNotifyEventNameAndContext.put(name, reactContexts);
            } else if (!reactContexts.contains(reactContext))
                reactContexts.add(reactContext);
        }
    }

    @Deprecated
    public void removeNotify(@NonNull String name) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, removeNotify name=" + name);
        mNotifyEventNames.remove(name);
    }

    public void removeNotify(@NonNull String name, @NonNull ReactContext reactContext) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, removeNotify name=" + name + " reactContext=" + reactContext.toString());
        synchronized (mNotifyEventLock) {
            List<ReactContext> reactContexts = mNotifyEventNameAndContext.get(name);
            // Unknown names or contexts are ignored. The key stays mapped even after its last
            // context is removed.
            if (reactContexts != null)
                reactContexts.remove(reactContext);
        }
    }

    @Deprecated
    public void postNotify(@NonNull ReactContext context, @NonNull String name, @Nullable WritableMap data) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, postNotify name=" + name + " data="
                + (data == null ? "" : ReadableMapUtil.toJson(data)));
        // Sent only if the name was registered through the deprecated addNotify, and otherwise
        // dropped without notice. JavaScript receives NotifyEvent with a payload shaped like
        // {name, params}.
        if (mNotifyEventNames.contains(name)) {
            WritableMap params = Arguments.createMap();
            params.putString("name", name);
            params.putMap("params", data);
            sendEvent(context, NotifyEvent, params);
        }
    }

    public void postNotify(@NonNull String name, @Nullable WritableMap data) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, postNotify name=" + name + " data=" + ReadableMapUtil.toJson(data));
        // The lock stays held across all emits, so a concurrent addNotify or removeNotify waits
        // until every subscribed context has been sent to.
        synchronized (mNotifyEventLock) {
            List<ReactContext> reactContexts = mNotifyEventNameAndContext.get(name);
            if (reactContexts == null || reactContexts.isEmpty()) {
                LRNLog.d("LegoReactEventBus, postNotify called but the reactContexts is empty");
            } else {
                LRNLog.d("LegoReactEventBus, postNotify called and the reactContexts size is " + reactContexts.size());
                for (ReactContext reactContext : reactContexts) {
                    if (reactContext != null) {
                        // Each context gets its own copy, so the same map object is never emitted
                        // more than once. Unlike the deprecated overload, the notification name is
                        // not added to the payload.
                        sendEvent(reactContext, NotifyEvent, data == null ? null : data.copy());
                    }
                }
            }
        }
    }

    private void sendEvent(@NonNull ReactContext reactContext,
                           @NonNull String eventName,
                           @Nullable Object params) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("LegoReactEventBus, sendEvent eventName=" + eventName + " data=" + (params == null ? "" : params.toString()));
        try {
            // Any Throwable from looking up the emitter or from emitting is caught and printed, so
            // a failed send never reaches the callers above.
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Callback invoked by notifyReactEventListener on the calling thread while the listener lock
     * is held. params is null when no data was posted.
     */
    public interface ReactEventListener {
        void onEventReceived(@NonNull ReactContext reactContext, @NonNull String name, @Nullable Map<String, Object> params);
    }

}
