package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * RN 页面取当前用户：工号（应用登录后交给 {@link LegoJSBundleManager#setUserCode}），未登录时为空
 */
public class RNUser extends LegoRNJavaModule {

    public RNUser(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNUser";
    }

    @ReactMethod
    public void getUser(Callback callback) {
        LRNLog.d("RNUser, getUser");
        WritableMap user = Arguments.createMap();
        String userCode = LegoJSBundleManager.getInstance().getUserCode();
        user.putString("userCode", userCode == null ? "" : userCode);
        if (callback != null) {
            callback.invoke(user);
        }
    }
}
