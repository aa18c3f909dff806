package com.brivitro.framework.zrn.modules;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * RN 页面所在的运行环境：平台、应用标识与版本、系统版本、机型、是否调试
 */
public class RNEnv extends LegoRNJavaModule {

    public RNEnv(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNEnv";
    }

    @ReactMethod
    public void getEnv(Callback callback) {
        LRNLog.d("RNEnv, getEnv");
        WritableMap env = Arguments.createMap();
        env.putString("platform", "Android");
        env.putString("bundleId", ResourceHelper.getPackageName());
        env.putString("appVersion", ResourceHelper.getVersionName());
        env.putString("systemVersion", Build.VERSION.RELEASE);
        env.putString("model", Build.MODEL);
        env.putBoolean("debug", LegoReactManager.getInstance().debuggable());
        if (callback != null) {
            callback.invoke(env);
        }
    }
}
