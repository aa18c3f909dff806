/*
 * Keeps a pool of React Native containers so that pages can render without waiting for a cold
 * start. The constructor creates one host at once and starts loading its common bundle in the
 * background. getLoadCommonBundleHost hands out the head of the no-preload deque and then starts a
 * replacement, so one warming host stays in reserve. prepareLoadBusinessBundleHost takes such a
 * host, waits until its common bundle has loaded, then synchronously loads a business bundle file
 * and caches the host under appKey plus "_" plus the real URL. The oldest cached host is evicted
 * once the configured maximum is exceeded. Each collection is guarded by synchronizing on itself.
 */
package com.brivitro.framework.zrn;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LegoReactNativeHost 分发器
 * <p>
 * LegoReactNativeHost 是应用层抽象类 ReactNativeHost 的实现类，管理各业务包的加载
 * 预加载业务包后的 LegoReactNativeHost 对象与业务包的对应关系使用 LinkedHashMap 来管理，存储于 ReactNativeHostDispatcher 对象中
 * <p>
 * 在每个 LegoReactNativeHost 对象中管理一个 ReactInstanceManager 对象，初始化的过程需要进行基准包的加载
 * 该过程是访问 RN 接口异步加载的，其异步的接口为 runOnJSQueueThread 和 ReactInstanceEventListener
 * <p>
 * 在上述基准包加载完成后，我们加载自定义业务包：
 * 加载本地业务包 - 调用 ReactContext 的 CatalystInstance 对象的 loadScriptFromFile 方法加载业务包
 * <p>
 * 管理 mNoPreloadHosts 的方法有：
 * 1.addHost()          - 往缓存集合中添加对象，除预加载业务包后的对象均添加至该集合
 * 2.peekHost()         - 查看下一个对象，不从集合中移除
 * 3.pollHost()         - 获取缓存集合中的 LegoReactNativeHost 对象，该对象会被移除出缓存集合
 * <p>
 * 管理 mPreloadHosts 的方法有：
 * 1.addPreloadHost()   - 添加预加载业务包后的 LegoReactNativeHost 到缓存集合，在该方法中处理缓存集合最大数量
 * 2.getPreloadHost()   - 获取指定业务包的 LegoReactNativeHost 对象
 * 3.clearPreloadHost() - 清除缓存的 LegoReactNativeHost
 */
class ReactNativeHostDispatcher {

    // 用于管理基准包已加载，业务包未加载或未需加载的 RN 运行容器列表
    private final ArrayDeque<LegoReactNativeHost> mNoPreloadHosts;
    // 用于管理已加载业务包的 RN 运行容器缓存队列
    private final LinkedHashMap<String, LegoReactNativeHost> mPreloadHosts;
    /**
     * These four settings are captured once and passed unchanged into every host built by the
     * no-argument createLegoReactNativeHost.
     */
    private final Application mApplication;
    private final String mJSMainModuleName;
    private final String mBundleAssetName;
    private final List<ReactPackage> mReactPackages;

    /**
     * The pool already holds one warming host when construction ends, so the first
     * getLoadCommonBundleHost normally finds one waiting.
     */
    public ReactNativeHostDispatcher(@NonNull Application application,
                                     @Nullable String JSMainModuleName,
                                     @Nullable String bundleAssetName,
                                     @Nullable List<ReactPackage> reactPackages) {
        this.mNoPreloadHosts = new ArrayDeque<>();
        this.mPreloadHosts = new LinkedHashMap<>();
        this.mApplication = application;
        this.mJSMainModuleName = JSMainModuleName;
        this.mBundleAssetName = bundleAssetName;
        this.mReactPackages = reactPackages;
        this.prepareLoadCommonBundleHost();
    }

    /**
     * ArrayDeque is not thread-safe, so every access goes through a lock on the deque itself.
     */
    private void addHost(@NonNull LegoReactNativeHost host) {
        synchronized (mNoPreloadHosts) {
            mNoPreloadHosts.add(host);
        }
    }

    @Nullable
    private LegoReactNativeHost peekHost() {
        synchronized (mNoPreloadHosts) {
            return mNoPreloadHosts.peek();
        }
    }

    @Nullable
    private LegoReactNativeHost pollHost() {
        synchronized (mNoPreloadHosts) {
            return mNoPreloadHosts.poll();
        }
    }

    /**
     * LinkedHashMap keeps insertion order, and re-putting an existing key keeps its old position.
     * At most one entry is evicted per call. For example, with a maximum of 2 and keys A and B
     * cached, adding C makes the size 3, so A is removed.
     */
    private void addPreloadHost(@NonNull String key, @NonNull LegoReactNativeHost host) {
        synchronized (mPreloadHosts) {
            mPreloadHosts.put(key, host);
            // 如果存储的 HOST 已经超出限定数量时，会删除最早的那个
            int bundleCacheMaxCount = LegoReactManager.getInstance().getBundleCacheMaxCount();
            if (mPreloadHosts.size() > 0 && mPreloadHosts.size() > bundleCacheMaxCount) {
                LRNLog.d("ReactNativeHostDispatcher, more then cacheMaxCount " + bundleCacheMaxCount);
                Set<Map.Entry<String, LegoReactNativeHost>> entrySet = mPreloadHosts.entrySet();
                // The first entry of the insertion-ordered set is the oldest one added, which is
                // the one evicted.
                Map.Entry<String, LegoReactNativeHost> entry = entrySet.iterator().next();
                String entryKey = entry.getKey();
                mPreloadHosts.remove(entryKey);
            }
        }
    }

    @Nullable
    private LegoReactNativeHost getPreloadHost(@NonNull String key) {
        synchronized (mPreloadHosts) {
            return mPreloadHosts.get(key);
        }
    }

    /**
     * This only drops the map's references; no host is shut down here.
     */
    private void clearPreloadHost() {
        synchronized (mPreloadHosts) {
            mPreloadHosts.clear();
        }
    }

    /**
     * This returns as soon as loading has been started, so a queued host may still be loading its
     * common bundle; commonBundleLoaded tells the two states apart.
     */
    public void prepareLoadCommonBundleHost() {
        LRNLog.d("ReactNativeHostDispatcher, prepareLoadCommonBundleHost called");
        LegoReactNativeHost host = createLegoReactNativeHost();
        prepareLoadCommonBundle(host);
        addHost(host);
    }

    /**
     * 获取已加载基准包的 LegoReactNativeHost 用于 ReactRootView 加载
     */
    @NonNull
    public LegoReactNativeHost getLoadCommonBundleHost() {
        // An empty deque is refilled first so that poll does not return null in the usual case.
        if (peekHost() == null) {
            prepareLoadCommonBundleHost();
        }
        LegoReactNativeHost host = pollHost();
        // Each handout starts a new warming host, which keeps one in reserve for the next caller.
        prepareLoadCommonBundleHost();
        return host;
    }

    /**
     * 在其他业务启动前，提前预加载该业务 bundle 包到内存中
     */
    public void prepareLoadBusinessBundleHost(@NonNull String appKey,
                                              @NonNull String androidUrl,
                                              @NonNull String bundleFilePath) {
        // For example, appKey "com.demo.test" gives "com.demo.test_" followed by
        // RNUtil.getRealUrl(androidUrl).
        final String key = createKey(appKey, androidUrl);
        LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundleHost called and key=" + key + " bundleFilePath=" + bundleFilePath);
        // HOST 的加载需在主线程实现
        UiThreadUtil.assertOnUiThread();
        // 相同 key 的 HOST 已经初始化则忽略重复加载
        if (getPreloadHost(key) == null) {
            // The host is removed from the no-preload deque, and this call also starts a
            // replacement host.
            LegoReactNativeHost host = getLoadCommonBundleHost();
            // 表示当前 HOST 完成业务包加载操作后无需重置
            host.setPreloadBusinessBundle(true);
            // The map entry is added only when prepareLoadBusinessBundle runs, so a repeat call
            // for the same key before then finds no entry and takes another host.
            afterCommonBundleLoaded(host, new Runnable() {
                @Override
                public void run() {
                    prepareLoadBusinessBundle(host, key, bundleFilePath);
                }
            });
        }
    }

    @Nullable
    public LegoReactNativeHost getLoadBusinessBundleHost(@NonNull String appKey, @NonNull String url) {
        // This returns null until the business bundle for that key has been loaded and cached, or
        // after the entry has been evicted or cleared.
        return getPreloadHost(createKey(appKey, url));
    }

    public void clearLoadBusinessBundleHosts() {
        LRNLog.d("ReactNativeHostDispatcher, clearLoadBusinessBundleHosts called");
        clearPreloadHost();
    }

    @NonNull
    private String createKey(@NonNull String appKey, @NonNull String url) {
        return appKey + "_" + RNUtil.getRealUrl(url);
    }

    /**
     * 预加载 ReactNativeHost 实例到内存
     *
     * @param host LegoReactNativeHost 实例
     */
    private void prepareLoadCommonBundle(@NonNull LegoReactNativeHost host) {
        LRNLog.d("ReactNativeHostDispatcher, prepareLoadCommonBundle begin");

        ReactInstanceManager mReactInstanceManager = host.getReactInstanceManager();
        // Building the context is asynchronous, which is why the flag below is set from a deferred
        // runnable.
        mReactInstanceManager.createReactContextInBackground();

        runAfterBundleLoaded(host, new Runnable() {
            @Override
            public void run() {
                host.setCommonBundleLoaded(true);
                LRNLog.d("ReactNativeHostDispatcher, prepareLoadCommonBundle end");
            }
        });
    }

    /**
     * 加载本地业务包
     *
     * @param host RN 业务包承载容器
     * @param key  业务包标识
     * @param path 指定业务包本地下载路径
     */
    final void prepareLoadBusinessBundle(@NonNull LegoReactNativeHost host, @NonNull String key, @NonNull String path) {
        // loadScriptFromFile only logs and returns for an empty or missing path, so in that case
        // the host is still cached and flagged. Only a thrown exception skips caching and the
        // flag.
        try {
            LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundle begin");
            // 同步加载业务包
            LegoScriptLoader.loadScriptFromFile(host.getReactInstanceManager(), path, true);
            // 将 HOST 缓存
            addPreloadHost(key, host);
            // 标记 ReactNativeHost 已经加载完业务包
            host.setBusinessBundleLoaded(true);
            LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundle end");

        } catch (Exception e) {
            e.printStackTrace();
            LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundle fail");
        }
    }

    /**
     * 注册监听函数，在预加载包完成后触发
     */
    public void afterCommonBundleLoaded(@NonNull LegoReactNativeHost host, @NonNull Runnable runnable) {
        // 已经加载基础包, 则立即执行, 否则需要延迟执行
        if (host.isCommonBundleLoaded()) {
            // On this path the runnable runs at once on the caller's thread, which is the UI
            // thread when called from prepareLoadBusinessBundleHost.
            runnable.run();
        } else {
            runAfterBundleLoaded(host, runnable);
        }
    }

    private void runAfterBundleLoaded(@NonNull LegoReactNativeHost host, @NonNull Runnable runnable) {
        ReactInstanceManager reactInstanceManager = host.getReactInstanceManager();
        ReactContext mReactContext = reactInstanceManager.getCurrentReactContext();
        // ReactContext 已创建则直接在 JS 线程排队执行，否则等待其初始化完成
        if (mReactContext != null) {
            // Posting through the JS queue means the runnable runs only after tasks already queued
            // on that thread; it then hops back to the UI thread.
            mReactContext.runOnJSQueueThread(new Runnable() {
                @Override
                public void run() {
                    LegoReactManager.getInstance().runOnUIThread(runnable);
                }
            });
        } else {
            // When the context does not exist yet, a one-shot listener waits for initialization
            // and then follows the same JS-queue-then-UI route.
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    context.runOnJSQueueThread(new Runnable() {
                        @Override
                        public void run() {
                            LegoReactManager.getInstance().runOnUIThread(runnable);
                        }
                    });
                    // The listener removes itself so that a later re-initialization does not run
                    // the runnable again.
                    reactInstanceManager.removeReactInstanceEventListener(this);
                }
            });
        }
    }

    /**
     * 创建 LegoReactNativeHost 对象
     *
     * @return 返回 LegoReactNativeHost 的应用层抽象类对象
     */
    @NonNull
    public LegoReactNativeHost createLegoReactNativeHost() {
        return createLegoReactNativeHost(mApplication, mJSMainModuleName, mBundleAssetName, mReactPackages);
    }

    /**
     * 创建 LegoReactNativeHost 对象
     *
     * @param application       Android 应用框架
     * @param jSMainModuleName  JS 主执行文件路径
     * @param bundleAssetName   基础包存放路径
     * @param reactPackages     RN 端到原生端的桥梁 Module 合集
     * @return 返回 LegoReactNativeHost 的应用层抽象类对象
     */
    @NonNull
    public LegoReactNativeHost createLegoReactNativeHost(@NonNull Application application,
                                                         @Nullable String jSMainModuleName,
                                                         @Nullable String bundleAssetName,
                                                         @Nullable List<ReactPackage> reactPackages) {
        LRNLog.d("ReactNativeHostDispatcher, createReactNativeHost called and params is " +
                "jSMainModuleName=" + jSMainModuleName + " bundleAssetName=" + bundleAssetName +
                " reactPackages=" + (reactPackages != null ? reactPackages.toString() : ""));
        return new LegoReactNativeHost(application, jSMainModuleName, bundleAssetName, reactPackages);
    }
}
