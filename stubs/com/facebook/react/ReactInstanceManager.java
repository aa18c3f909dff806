package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for React Native's instance manager. It creates the React context in the background
 * (the packages' native modules and view managers, the UI manager, the JS bundle from its file or
 * asset), then on the UI thread starts the apps of the attached root views
 * (AppRegistry.runApplication) and tells its listeners. It passes the host activity's lifecycle,
 * results and back presses to the context; with no JS to handle back, back goes to the activity.
 */
public class ReactInstanceManager {

    /** Told on the UI thread when the React context has been set up */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final String mJSBundleFile;
    private final String mBundleAssetName;
    private final NativeModuleCallExceptionHandler mExceptionHandler;
    private final List<ReactRootView> mAttachedRootViews = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArraySet<ReactInstanceEventListener> mListeners = new CopyOnWriteArraySet<>();
    private final DevSupportManager mDevSupportManager;
    private volatile ReactContext mCurrentReactContext;
    private boolean mHasStartedCreatingInitialContext;
    private LifecycleState mLifecycleState;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        mApplication = builder.application;
        mPackages = new ArrayList<>(builder.packages);
        mJSBundleFile = builder.jsBundleFile;
        mBundleAssetName = builder.bundleAssetName;
        mLifecycleState = builder.initialLifecycleState;
        mExceptionHandler = builder.nativeModuleCallExceptionHandler != null ? builder.nativeModuleCallExceptionHandler
                : new NativeModuleCallExceptionHandler() {
                    @Override
                    public void handleException(Exception e) {
                        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                    }
                };
        final DevInternalSettings devSettings = builder.useDeveloperSupport ? new DevInternalSettings(mApplication) : null;
        mDevSupportManager = new DevSupportManager() {
            @Override
            public DeveloperSettings getDevSettings() {
                return devSettings;
            }

            @Override
            public void handleReloadJS() {
                UiThreadUtil.assertOnUiThread();
                tearDownReactContext();
                mHasStartedCreatingInitialContext = false;
                createReactContextInBackground();
            }
        };
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public void createReactContextInBackground() {
        UiThreadUtil.assertOnUiThread();
        if (mHasStartedCreatingInitialContext) {
            return;
        }
        mHasStartedCreatingInitialContext = true;
        CatalystInstance.runOnJSQueueThread(new Runnable() {
            @Override
            public void run() {
                final ReactApplicationContext context;
                try {
                    context = createReactContext();
                } catch (RuntimeException e) {
                    mHasStartedCreatingInitialContext = false;
                    mExceptionHandler.handleException(e);
                    return;
                }
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupReactContext(context);
                    }
                });
            }
        });
    }

    private ReactApplicationContext createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        modules.add(new UIManagerModule(context, viewManagers));
        CatalystInstance catalystInstance = new CatalystInstance(modules, mExceptionHandler);
        context.initializeWithInstance(catalystInstance);
        if (mJSBundleFile != null) {
            catalystInstance.loadScriptFromFile(mJSBundleFile, mJSBundleFile, false);
        } else if (mBundleAssetName != null) {
            catalystInstance.loadScriptFromAssets(mApplication.getAssets(), "assets://" + mBundleAssetName, false);
        }
        catalystInstance.initialize();
        return context;
    }

    private void setupReactContext(ReactApplicationContext context) {
        mCurrentReactContext = context;
        if (mLifecycleState == LifecycleState.RESUMED && mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
        for (ReactRootView rootView : mAttachedRootViews) {
            runApplication(context, rootView);
        }
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    private void runApplication(ReactContext context, ReactRootView rootView) {
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        uiManager.addRootView(rootView.getRootViewTag(), rootView);
        WritableMap appParams = Arguments.createMap();
        appParams.putDouble("rootTag", rootView.getRootViewTag());
        if (rootView.getAppProperties() != null) {
            appParams.putMap("initialProps", Arguments.fromBundle(rootView.getAppProperties()));
        }
        context.getCatalystInstance().getJSModule(AppRegistry.class).runApplication(rootView.getJSModuleName(), appParams);
    }

    void attachRootView(ReactRootView rootView) {
        UiThreadUtil.assertOnUiThread();
        mAttachedRootViews.add(rootView);
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            runApplication(context, rootView);
        }
    }

    void detachRootView(ReactRootView rootView) {
        UiThreadUtil.assertOnUiThread();
        if (mAttachedRootViews.remove(rootView)) {
            ReactContext context = mCurrentReactContext;
            if (context != null && context.hasActiveCatalystInstance()) {
                context.getCatalystInstance().getJSModule(AppRegistry.class)
                        .unmountApplicationComponentAtRootTag(rootView.getRootViewTag());
                context.getNativeModule(UIManagerModule.class).removeRootView(rootView.getRootViewTag());
            }
        }
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        if (activity == mCurrentActivity) {
            mDefaultBackButtonImpl = null;
            mLifecycleState = LifecycleState.BEFORE_RESUME;
            ReactContext context = mCurrentReactContext;
            if (context != null) {
                context.onHostPause();
            }
        }
    }

    public void onHostDestroy(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        if (activity == mCurrentActivity) {
            mLifecycleState = LifecycleState.BEFORE_CREATE;
            ReactContext context = mCurrentReactContext;
            if (context != null) {
                context.onHostDestroy();
            }
            mCurrentActivity = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        ReactContext context = mCurrentReactContext;
        if (context != null && mCurrentActivity != null) {
            context.onNewIntent(mCurrentActivity, intent);
        }
    }

    /** No JS handles back here, so back goes to the activity's default */
    public void onBackPressed() {
        UiThreadUtil.assertOnUiThread();
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        UiThreadUtil.assertOnUiThread();
        tearDownReactContext();
        mAttachedRootViews.clear();
        mListeners.clear();
        mHasStartedCreatingInitialContext = false;
    }

    private void tearDownReactContext() {
        ReactContext context = mCurrentReactContext;
        mCurrentReactContext = null;
        if (context != null) {
            if (mLifecycleState == LifecycleState.RESUMED) {
                context.onHostPause();
            }
            context.onHostDestroy();
            context.getCatalystInstance().destroy();
        }
    }
}
