package com.milavan.one.hybrid.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;

/**
 * The SDK's access to the Nebula H5 container: its service, plugins and the pages it opens.
 */
public class NebulaUtil {
    private static Context appContext;
    private static String titleBarOptions;

    public static void initNebula(Context context) {
        appContext = context.getApplicationContext();
    }

    public static H5Service getH5Service() {
        return H5Utils.findServiceByInterface(H5Service.class.getName());
    }

    public static void registerPlugin(H5Plugin plugin) {
        getH5Service().registerPlugin(plugin);
    }

    /** The title-bar options (__webview_options__) the next page opens with. */
    public static void showTitleBar(String options) {
        titleBarOptions = options;
    }

    /** Opens an H5 page with the given start parameters (or none). */
    public static void startPage(Bundle params, String url) {
        Bundle b = params == null ? new Bundle() : params;
        b.putString("url", url);
        if (!TextUtils.isEmpty(titleBarOptions)) {
            b.putString("__webview_options__", titleBarOptions);
            titleBarOptions = null;
        }
        getH5Service().startPage(appContext, url, b);
    }
}
