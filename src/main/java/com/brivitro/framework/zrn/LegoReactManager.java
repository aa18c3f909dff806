package com.brivitro.framework.zrn;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.tools.AppUtils;
import com.brivitro.framework.zrn.react.LegoReactProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ZRN 的入口：应用启动时 init（应用、是否调试、应用自己的桥接模块，同名时替换 ZRN 的内置模块）；
 * 管理各 RN 页面使用的 LegoReactNativeHost（已加载基准包的、预加载了业务包的）
 */
public class LegoReactManager {

    /** 预加载了业务包的 LegoReactNativeHost 最多保留的个数 */
    public static final int DEFAULT_BUNDLE_CACHE_MAX_COUNT = 3;

    private static final LegoReactManager instance = new LegoReactManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Class> mNativeModules = new ArrayList<>();
    private final List<Class> mViewManagers = new ArrayList<>();
    private Application mApplication;
    private boolean mDebuggable;
    private ReactNativeHostDispatcher mDispatcher;

    public static LegoReactManager getInstance() {
        return instance;
    }

    /**
     * @param application   应用
     * @param debuggable    调试模式（RN 开发者支持、调试页面）
     * @param nativeModules 应用自己的桥接模块类（构造参数 ReactApplicationContext 或无参）
     */
    public synchronized void init(@NonNull Application application, boolean debuggable, Class... nativeModules) {
        if (mApplication != application) {
            // hosts made for another application are not used again
            mDispatcher = null;
        }
        mApplication = application;
        mDebuggable = debuggable;
        mNativeModules.clear();
        mNativeModules.addAll(Arrays.asList(nativeModules));
        if (AppUtils.getApplication() == null) {
            AppUtils.initApplication(application);
        }
        LegoReactProcessor.init(application);
    }

    public boolean debuggable() {
        return mDebuggable;
    }

    public int getBundleCacheMaxCount() {
        return DEFAULT_BUNDLE_CACHE_MAX_COUNT;
    }

    @NonNull
    public List<Class> getNativeModules() {
        return mNativeModules;
    }

    @NonNull
    public List<Class> getViewManagers() {
        return mViewManagers;
    }

    private synchronized ReactNativeHostDispatcher getDispatcher() {
        if (mDispatcher == null) {
            if (mApplication == null) {
                throw new IllegalStateException("LegoReactManager.init has not been called");
            }
            mDispatcher = new ReactNativeHostDispatcher(mApplication, null, null, null);
        }
        return mDispatcher;
    }

    /**
     * 已加载（或正在加载）基准包的 host，每次取走一个并预备下一个
     */
    @NonNull
    public LegoReactNativeHost getLoadCommonBundleHost() {
        return getDispatcher().getLoadCommonBundleHost();
    }

    /**
     * 预加载了该业务包的 host，没有时为 null
     */
    @Nullable
    public LegoReactNativeHost getLoadBusinessBundleHost(@NonNull String appKey, @NonNull String url) {
        return getDispatcher().getLoadBusinessBundleHost(appKey, url);
    }

    public void prepareLoadBusinessBundleHost(@NonNull String appKey, @NonNull String androidUrl, @NonNull String bundleFilePath) {
        getDispatcher().prepareLoadBusinessBundleHost(appKey, androidUrl, bundleFilePath);
    }

    /**
     * host 的基准包加载完成后（在主线程）执行
     */
    public void afterCommonBundleLoaded(@NonNull LegoReactNativeHost host, @NonNull Runnable runnable) {
        getDispatcher().afterCommonBundleLoaded(host, runnable);
    }

    public void runOnUIThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
