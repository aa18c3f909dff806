/*
 * Forwards host activity resume and pause to JS as viewDidAppear and viewDidDisappear events
 * through LegoReactEventBus. An event is forwarded only after JS has opted in by calling the
 * ReactMethod of the same name. Those calls record event names in mAcceptEvents, and dispatchEvent
 * checks that list before posting. The "will" events can be registered but are never dispatched by
 * this class, and onHostDestroy does nothing.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * RN页面生命周期
 */
public class RNLifeCycle extends LegoRNJavaModule {
  public static final String viewWillAppearEvent = "viewWillAppear";
  public static final String viewDidAppearEvent = "viewDidAppear";
  public static final String viewWillDisappearEvent = "viewWillDisappear";
  public static final String viewDidDisappearEvent = "viewDidDisappear";

  /**
   * Holds opted-in event names without duplicates. Names are never removed, so an opt-in lasts as
   * long as the module.
   */
  private final List<String> mAcceptEvents = new ArrayList<>();

  public RNLifeCycle(@Nullable ReactApplicationContext reactContext) {
    super(reactContext);

    // React Native 生命周期事件处理
    if (reactContext != null) {
      // With a null context no listener is registered, so no lifecycle events reach JS.
      reactContext.addLifecycleEventListener(new LifecycleEventListener() {
        @Override
        public void onHostResume() {
          // viewDidAppear 事件处理
          dispatchEvent(viewDidAppearEvent);
        }

        @Override
        public void onHostPause() {
          // viewDidDisappear 事件处理
          dispatchEvent(viewDidDisappearEvent);
        }

        @Override
        public void onHostDestroy() {

        }
      });
    }
  }

  @Override
  @NonNull
  public String getName() {
    return "ZRNLifeCycle";
  }

  @ReactMethod
  public void viewWillAppear() {
    LRNLog.d("RNLifeCycle, viewWillAppear");
    addEvent(viewWillAppearEvent);
  }

  @ReactMethod
  public void viewDidAppear() {
    LRNLog.d("RNLifeCycle, viewDidAppear");
    addEvent(viewDidAppearEvent);
  }

  @ReactMethod
  public void viewWillDisappear() {
    LRNLog.d("RNLifeCycle, viewWillDisappear");
    addEvent(viewWillDisappearEvent);
  }

  @ReactMethod
  public void viewDidDisappear() {
    LRNLog.d("RNLifeCycle, viewDidDisappear");
    addEvent(viewDidDisappearEvent);
  }

  private void addEvent(@NonNull String eventName) {
    if (!mAcceptEvents.contains(eventName)) {
      mAcceptEvents.add(eventName);
    }
  }

  final void dispatchEvent(@NonNull String eventName) {
    if (mAcceptEvents.contains(eventName)) {
      LRNLog.d("RNLifeCycle, dispatchEvent eventName=" + eventName);
      // The event is posted with the event name and no payload.
      LegoReactEventBus.getInstance().postEvent(getReactApplicationContext(), eventName, null);
    }
  }
}
