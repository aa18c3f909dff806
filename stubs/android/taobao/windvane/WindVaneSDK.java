/*
 * Stand-in for WindVane, Taobao's hybrid WebView container (cannot run here): init keeps the app
 * parameters and the environment; pages and plugins run through the other windvane stand-ins.
 */
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;

public class WindVaneSDK {
    private static EnvEnum envMode = EnvEnum.ONLINE;
    private static WVAppParams params;
    private static Context context;

    public static void setEnvMode(EnvEnum env) {
        envMode = env;
    }

    public static EnvEnum getEnvMode() {
        return envMode;
    }

    public static void init(Context appContext, WVAppParams appParams) {
        context = appContext.getApplicationContext();
        params = appParams;
    }

    public static boolean isInitialized() {
        return params != null;
    }

    public static WVAppParams getParams() {
        return params;
    }

    public static Context getContext() {
        return context;
    }
}
