package com.milavan.sdk.common.util;

import com.milavan.one.hybrid.common.utils.NebulaUtil;

/**
 * Opens the SDK's H5 pages in the Nebula container.
 */
public class H5Util {
    public static void showTitleBar(String options) {
        NebulaUtil.showTitleBar(options);
    }

    public static void startPage(String url) {
        NebulaUtil.startPage(null, url);
    }
}
