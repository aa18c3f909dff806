package com.brivitro.framework.zrn.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

/**
 * 已下载到本地的业务包：记下业务包的版本与本地文件，上一个版本的文件随之清除
 */
class CacheProvider {

    private static final CacheProvider instance = new CacheProvider();

    static CacheProvider getInstance() {
        return instance;
    }

    /**
     * 登记下载完成的业务包；不知道业务包标识时（只按地址下载）只留下文件本身
     */
    void add(@NonNull RnVersionResult result) {
        if (TextUtils.isEmpty(result.appKey)) {
            RNLog.d("CacheProvider, add bundle file " + result.getBundleFilePath());
            return;
        }
        RnVersionResult cache = DataProvider.getInstance().getCache(result.appKey);
        result.previousCacheFile = cache.getBundleFilePath();
        DataProvider.getInstance().saveCache(result.appKey, result);
        AssetProvider.clearExpiredCache(result.appKey);
        RNLog.d("CacheProvider, add appKey=" + result.appKey + " version=" + result.versionCode);
    }
}
