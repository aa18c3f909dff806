package com.brivitro.framework.upgrade;

import com.brivitro.framework.tools.AppUtils;

/**
 * 升级服务认的应用标识（bundleId，即应用包名）
 */
public class BundleIdProvider {
    private static final BundleIdProvider instance = new BundleIdProvider();

    public static BundleIdProvider getInstance() {
        return instance;
    }

    public String getBundleId() {
        return AppUtils.getPackageName();
    }
}
