package com.brivitro.framework.zrn;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.zrn.bean.LaunchOption;
import com.brivitro.framework.zrn.react.ReactActivityManager;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;

/**
 * RN 页面的 React 工作：页面用预加载了其业务包的 host，没有时取一个已加载基准包的 host（页面关闭时销毁）；
 * 页面的启动参数交给 RN 组件；登记在 {@link ReactActivityManager}
 */
public class LegoReactActivityDelegate extends ReactActivityDelegate {

    private final Activity mActivity;
    private LaunchOption mLaunchOption;
    private Bundle mLaunchBundle;
    private LegoReactNativeHost mHost;

    public LegoReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    public void setLaunchOption(@Nullable LaunchOption launchOption) {
        mLaunchOption = launchOption;
    }

    public void setLaunchBundle(@NonNull Bundle launchBundle) {
        mLaunchBundle = launchBundle;
    }

    @Override
    protected Bundle getLaunchOptions() {
        return mLaunchBundle;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        if (mHost == null) {
            if (mLaunchOption != null && !TextUtils.isEmpty(mLaunchOption.appKey) && !TextUtils.isEmpty(mLaunchOption.downloadUrl)) {
                mHost = LegoReactManager.getInstance().getLoadBusinessBundleHost(mLaunchOption.appKey, mLaunchOption.downloadUrl);
            }
            if (mHost == null) {
                mHost = LegoReactManager.getInstance().getLoadCommonBundleHost();
            }
        }
        return mHost;
    }

    public boolean isBusinessBundleLoaded() {
        return mHost != null && mHost.isBusinessBundleLoaded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactActivityManager.getInstance().add(mActivity);
    }

    @Override
    protected void onDestroy() {
        ReactActivityManager.getInstance().remove(mActivity);
        if (mHost == null) {
            return;
        }
        super.onDestroy();
        if (!mHost.isBusinessBundleLoaded()) {
            mHost.clear();
        }
    }
}
