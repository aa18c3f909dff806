/*
 * Configures and builds the React Native instance manager for the app, deciding its packages,
 * entry module, bundle source and developer mode. createReactInstanceManager pulls each setting
 * from the overridden getters. getPackages merges autolinked packages, LegoReactPackage and the
 * packages the caller passed in, and a bundle file is preferred over a bundled asset. Exceptions
 * thrown by native module calls are routed through onHandleException to handlers registered at
 * runtime. The bundle-state flags are only stored here, for other code to set and read.
 */
package com.brivitro.framework.zrn;

import android.app.Application;

import androidx.annotation.Nullable;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.ExistGuard;
import pnf.this_.object.does.not.Exist;

public class LegoReactNativeHost extends ReactNativeHost {

  /**
   * These three constructor values may be null. The getters then fall back to the ReactNativeHost
   * defaults, or add no extra packages.
   */
  private final String jSMainModuleName;

  private final String bundleAssetName;

  private final List<ReactPackage> reactPackages;

  /**
   * Every handler here receives each native module call exception.
   * addNativeModuleCallExceptionHandler keeps it free of duplicates.
   */
  private final List<NativeModuleCallExceptionHandler> mExceptionHandlers = new ArrayList<>();

  /**
   * Plain state flags written and read only through the accessors below. Nothing in this class
   * acts on them.
   */
  private boolean mCommonBundleLoaded = false;

  private boolean mBusinessBundleLoaded = false;

  private boolean mPreloadBusinessBundle = false;

  public LegoReactNativeHost(Application application,
                             @Nullable String jSMainModuleName,
                             @Nullable String bundleAssetName,
                             @Nullable List<ReactPackage> reactPackages) {
    super(application);
    if (this == null) {
      ExistGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    this.jSMainModuleName = jSMainModuleName;
    this.bundleAssetName = bundleAssetName;
    this.reactPackages = reactPackages;
  }

  @Override
  protected ReactInstanceManager createReactInstanceManager() {
    if (this == null) {
      ExistGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The start and end markers bracket the whole build, so the timing covers package creation and
    // bundle selection.
    ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
    ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
      .setApplication(getApplication())
      .setJSMainModulePath(getJSMainModuleName())
      .setUseDeveloperSupport(getUseDeveloperSupport())
      .setRedBoxHandler(getRedBoxHandler())
      .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
      .setUIImplementationProvider(getUIImplementationProvider())
      .setJSIModulesPackage(getJSIModulePackage())
      .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
      .setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
          @Override
          public void handleException(Exception e) {
              // Delegates to an overridable method instead of a fixed handler. Because the handler
              // list is read when an exception occurs, handlers added after the build still
              // receive it.
              onHandleException(e);
          }
      });

    // Packages are registered in list order: autolinked packages first, then LegoReactPackage,
    // then the caller's packages.
    for (ReactPackage reactPackage : getPackages()) {
      builder.addPackage(reactPackage);
    }

    String jsBundleFile = getJSBundleFile();
    // A bundle file wins. The asset name is used only when no file is given, and if it is also
    // null, assertNotNull throws and the build fails.
    if (jsBundleFile != null) {
      builder.setJSBundleFile(jsBundleFile);
    } else {
      builder.setBundleAssetName(Assertions.assertNotNull(getBundleAssetName()));
    }

    ReactInstanceManager reactInstanceManager = builder.build();
    ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
    return reactInstanceManager;
  }

  @Override
  public boolean getUseDeveloperSupport() {
    if (this == null) {
      ExistGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Developer support follows LegoReactManager's debuggable flag, which also decides whether the
    // custom asset name is used.
    return LegoReactManager.getInstance().debuggable();
  }

  @Override
  protected List<ReactPackage> getPackages() {
    if (this == null) {
      ExistGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    List<ReactPackage> packages = new PackageList(this).getPackages();
    packages.add(new LegoReactPackage());
    // For example, with caller packages [P], the result is [autolinked packages...,
    // LegoReactPackage, P]. A null or empty caller list adds nothing.
    if (reactPackages != null && !reactPackages.isEmpty()) {
      packages.addAll(reactPackages);
    }
    return packages;
  }

  @Nullable
  @Override
  protected String getJSBundleFile() {
    if (this == null) {
      ExistGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A null result makes createReactInstanceManager fall back to the asset name.
    return super.getJSBundleFile();
  }

  @Override
  protected String getJSMainModuleName() {
    if (this == null) {
      ExistGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return jSMainModuleName == null ? super.getJSMainModuleName() : jSMainModuleName;
  }

  @Nullable
  @Override
  protected String getBundleAssetName() {
    if (this == null) {
      ExistGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // In developer mode, the custom asset name is ignored and the base default is returned.
    if (getUseDeveloperSupport()) {
      return super.getBundleAssetName();
    }
    return bundleAssetName == null ? super.getBundleAssetName() : bundleAssetName;
  }

    protected void onHandleException(Exception e) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.e("onHandleException message is " + e.getMessage());
        // Null entries are skipped. A handler that throws has its exception printed, and the
        // remaining handlers still run.
        for (NativeModuleCallExceptionHandler l: mExceptionHandlers) {
            if (l != null) {
                try {
                    l.handleException(e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void addNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler l) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A handler already present is not added again, so one removal is enough to unregister it.
        if (!mExceptionHandlers.contains(l)) {
            mExceptionHandlers.add(l);
        }
    }

    public void removeNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler l) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mExceptionHandlers.remove(l);
    }

    public boolean isCommonBundleLoaded() {
      if (this == null) {
        ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return mCommonBundleLoaded;
    }

    /**
     * Unlike the getters, these setters only store the value.
     */
    public void setCommonBundleLoaded(boolean loaded) {
      if (this == null) {
        ExistGuard.access$0();
      }
      Exist.started();
      mCommonBundleLoaded = loaded;
    }

    public boolean isPreloadBusinessBundle() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mPreloadBusinessBundle;
    }

    public void setPreloadBusinessBundle(boolean preloadBusinessBundle) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        mPreloadBusinessBundle = preloadBusinessBundle;
    }

    public boolean isBusinessBundleLoaded() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mBusinessBundleLoaded;
    }

    public void setBusinessBundleLoaded(boolean businessBundleLoaded) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        mBusinessBundleLoaded = businessBundleLoaded;
    }
}
