package com.milavan.one.hybrid;

import android.app.Application;

import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;

/**
 * Starts the Weex engine for the host app once, with its name, group and adapters, and keeps
 * whether it runs in debug mode.
 */
public class WeexSDKManager {
    private static final WeexSDKManager instance = new WeexSDKManager();

    private boolean initialized;
    private boolean debug;
    private String appName;
    private String appGroup;
    private IWXImgLoaderAdapter imgLoaderAdapter;
    private IWXUserTrackAdapter userTrackAdapter;
    private IWXHttpAdapter httpAdapter;

    public static WeexSDKManager getInstance() {
        return instance;
    }

    /**
     * initEngine: start the engine here (false when the host app starts it itself). A second call
     * changes nothing.
     */
    public synchronized void initialize(Application application, boolean initEngine, boolean debug, String appName,
                                        String appGroup, IWXImgLoaderAdapter imgLoaderAdapter,
                                        IWXUserTrackAdapter userTrackAdapter, IWXHttpAdapter httpAdapter) {
        if (initialized) {
            return;
        }
        this.debug = debug;
        this.appName = appName;
        this.appGroup = appGroup;
        this.imgLoaderAdapter = imgLoaderAdapter;
        this.userTrackAdapter = userTrackAdapter;
        this.httpAdapter = httpAdapter;
        if (initEngine) {
            InitConfig config = new InitConfig.Builder()
                    .setImgAdapter(imgLoaderAdapter)
                    .setHttpAdapter(httpAdapter)
                    .setUtAdapter(userTrackAdapter)
                    .build();
            WXSDKEngine.initialize(application, config);
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppGroup() {
        return appGroup;
    }

    public IWXUserTrackAdapter getUserTrackAdapter() {
        return userTrackAdapter;
    }
}
