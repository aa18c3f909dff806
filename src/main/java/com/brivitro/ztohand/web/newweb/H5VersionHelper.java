package com.brivitro.ztohand.web.newweb;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.web.hybrid.H5PackageUtil;

/**
 * H5 发布版本：服务端版本变了就清掉 WebView 缓存并检查离线包更新，记下新版本
 */
public class H5VersionHelper {

    static final String KEY_H5_DEPLOY_VERSION = "KEY_H5_DEPLOY_VERSION";

    public static void handleDeployVersion(Activity activity, String deployVersion) {
        if (TextUtils.isEmpty(deployVersion)
                || deployVersion.equals(ShareManager.getInstance().getString(KEY_H5_DEPLOY_VERSION))) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> new WebView(activity).clearCache(true));
        }
        H5PackageUtil.refreshPackages();
        ShareManager.getInstance().putString(KEY_H5_DEPLOY_VERSION, deployVersion);
    }
}
