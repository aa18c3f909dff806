/*
 * Loads an extra JavaScript bundle, either a file on disk or an app asset, into the
 * CatalystInstance of a ReactInstanceManager's current ReactContext. Both methods log and return
 * when the path is empty. The file variant also checks that the file exists. If no ReactContext
 * has been created yet, both skip loading without any log, so callers must wait until the context
 * exists, as ReactNativeHostDispatcher does before it calls loadScriptFromFile.
 */
package com.brivitro.framework.zrn;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.brivitro.framework.tools.FileHelper;
import com.brivitro.framework.zrn.utils.RNUtil;

/**
 * 用于加载 RN 基准包及业务包文件，对应的加载方法为 CatalystInstance 的相关方法
 */
public class LegoScriptLoader {

    /**
     * 加载本地业务包
     *
     * @param reactInstanceManager RN 运行容器实例
     * @param fileName             指定业务包本地下载路径
     * @param loadSynchronously    是否同步加载
     */
    public static void loadScriptFromFile(@NonNull ReactInstanceManager reactInstanceManager,
                                          String fileName,
                                          boolean loadSynchronously) {
        // An empty name only produces an error log; nothing reaches the caller because the method
        // returns void.
        if (TextUtils.isEmpty(fileName)) {
            LRNLog.e("ScriptLoader, loadScriptFromFile fileName is empty");
            return;
        }
        // Checking existence first means a missing download is logged here instead of being handed
        // to the native loader.
        if (!FileHelper.exists(fileName)) {
            LRNLog.e("ScriptLoader, loadScriptFromFile fileName not exist");
            return;
        }
        LRNLog.d("ScriptLoader, loadScriptFromFile fileName=" + fileName + " loadSynchronously=" + loadSynchronously);
        // 加载脚本
        // sourceURL为加载脚本的tag
        if (reactInstanceManager.getCurrentReactContext() != null) {
            // The current context is fetched again rather than stored in a variable, and a null
            // context skips the load entirely.
            reactInstanceManager.getCurrentReactContext()
                    .getCatalystInstance()
                    .loadScriptFromFile(fileName, "", loadSynchronously);
        }
    }

    /**
     * 加载基准包
     *
     * @param reactInstanceManager RN 运行容器实例
     * @param assets               AssetManager 对象
     * @param assetURL             基准包路径
     * @param loadSynchronously    是否同步加载
     */
    public static void loadScriptFromAssets(@NonNull ReactInstanceManager reactInstanceManager,
                                            AssetManager assets,
                                            String assetURL,
                                            boolean loadSynchronously) {
        // Unlike the file variant, there is no existence check for assets; only emptiness is
        // rejected.
        if (TextUtils.isEmpty(assetURL)) {
            LRNLog.e("ScriptLoader, loadScriptFromAssets assetURL is empty");
            return;
        }
        LRNLog.d("ScriptLoader, loadScriptFromAssets assetURL=" + assetURL + " loadSynchronously=" + loadSynchronously);
        // 加载脚本
        if (reactInstanceManager.getCurrentReactContext() != null) {
            // The asset path goes through RNUtil.getAssetUrl, the same conversion
            // LegoReactRouter.openFromAssets applies when it builds a route URL.
            reactInstanceManager.getCurrentReactContext()
                    .getCatalystInstance()
                    .loadScriptFromAssets(assets, RNUtil.getAssetUrl(assetURL), loadSynchronously);
        }
    }
}
