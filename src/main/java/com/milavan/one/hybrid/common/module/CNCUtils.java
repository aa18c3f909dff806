/*
 * Exposes device helpers (vibration, shake detection, installed-package lookup and launching a
 * URI) to two bridges: Weex JS methods and H5 container events. Both bridges call the same private
 * helpers and share the single mShakeUtils field, so a shake listener registered from either side
 * can be removed by unregisterShake from either side. The Weex entry points wrap each helper in
 * try/catch and log failures. Where a callback exists, they answer a failure with a fail response
 * coded 1006. The H5 dispatcher calls the helpers directly.
 */
package com.milavan.one.hybrid.common.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Vibrator;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.milavan.android.log.CNLog;
import com.milavan.one.hybrid.annotation.CNCHybridModule;
import com.milavan.one.hybrid.common.base.BaseCNCHybridModule;
import com.milavan.one.hybrid.common.base.HybridResponse;
import com.milavan.one.hybrid.common.utils.ShakeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;

import workflow.ThreadChecker;

/**
 * 工具类,震动等
 */
@CNCHybridModule
public class CNCUtils extends BaseCNCHybridModule {

    public static final String TAG = "CNCUtils";

    private static final String ACTION_VIBRATE = "vibrate";

    private static final String ACTION_REGISTER_SHAKE = "registerShake";

    private static final String ACTION_ISINSTALLAPP = "isInstallApp";

    private static final String ACTION_JUMPTOAPP = "jumpToApp";

    private static final String ACTION_UNREGISTER_SHAKE = "unregisterShake";

    /**
     * Current shake detector, set by either register path and cleared only by doUnregister; null
     * means no listener is active.
     */
    private ShakeUtils mShakeUtils = null;

    @JSMethod
    public void vibrate() {
        try {
            doVibrate();
        } catch (Exception e) {
            CNLog.e(TAG, e);
        }
    }

    /**
     * Does nothing without an activity. The pattern lists alternating off and on times in
     * milliseconds and repeats from index 2, giving 100 off, 400 on, 100 off, 400 on. The cancel
     * posted for 1000 ms therefore lands right as the second pulse ends.
     */
    private void doVibrate() {
        Activity activity = getActivity();
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 400, 100, 400}, 2);
            // The delayed cancel is what stops the repeating pattern; without it the device keeps
            // vibrating.
            ThreadChecker.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    vibrator.cancel();
                }
            }, 1000);
        }
    }

    @JSMethod
    public void registerShake(JSCallback callback) {
        try {
            doRegisterShake(callback);
        } catch (Exception e) {
            CNLog.e(TAG, e);
            sendResultToWeex(callback, HybridResponse.newFailResponse(1006, "registerShake fail:" + e.getMessage()));
        }
    }

    @JSMethod
    public void unregisterShake() {
        try {
            doUnregister();
        } catch (Exception e) {
            CNLog.e(TAG, e);
        }
    }

    // 判断包名是否存在
    private boolean isInstall(String packageName) {
        // Fetches every installed package with flags 0 and copies each package name into a list.
        // The match is an exact, case-sensitive string comparison, and a null package list yields
        // false. getActivity() must be non-null here.
        List<PackageInfo> packageInfos = getActivity().getApplicationContext().getPackageManager()
                .getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        // 将包名逐一取出，放入 packageNames 中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    @JSMethod
    public void isInstallApp(String packageName,JSCallback callback) {
        try {
            // An installed package maps to a success response and anything else to fail code 1006.
            // Exceptions, such as a null activity inside isInstall, are reported by the catch
            // below.
            HybridResponse hybridResponse = isInstall(packageName)? HybridResponse.newSuccessResponse(false) : HybridResponse.newFailResponse(1006, "不存在该应用");
            sendResultToWeex(callback, hybridResponse);
        } catch (Exception e) {
            CNLog.e(TAG, e);
            sendResultToWeex(callback, HybridResponse.newFailResponse(1006, "registerShake fail:" + e.getMessage()));
        }
    }

    /**
     * Builds an implicit intent that carries only the URI, so the system picks the handler from
     * its scheme. FLAG_ACTIVITY_NEW_TASK opens the target in a task of its own. startActivity
     * throws if no installed app handles the URI.
     */
    private void jumpTo(String uri){
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @JSMethod
    public void jumpToApp(String uri,JSCallback callback) {
        try {
            jumpTo(uri);
            // Success is sent only after startActivity returns, so a URI that no app can handle
            // ends in the fail response instead.
            sendResultToWeex(callback,HybridResponse.newSuccessResponse());
        }catch (Exception e){
            CNLog.e(TAG,e);
            sendResultToWeex(callback, HybridResponse.newFailResponse(1006, "registerShake fail:" + e.getMessage()));

        }
    }

    /**
     * Each call creates a fresh ShakeUtils and stores it in mShakeUtils. The callback receives a
     * success response on every shake until doUnregister runs. Without an activity nothing is
     * registered and this method sends nothing to the callback.
     */
    public void doRegisterShake(final JSCallback callback) {
        Activity activity = getActivity();
        if (activity != null) {
            mShakeUtils = new ShakeUtils(activity);
            mShakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
                @Override
                public void onShake() {
                    CNLog.d(TAG, "doRegisterShake onShake");
                    sendCallbackOnly(callback, HybridResponse.newSuccessResponse());
                }
            });
            mShakeUtils.register();
        }
    }

    /**
     * Unregisters and drops the detector only when an activity is present; with no activity the
     * field is left unchanged.
     */
    public void doUnregister() {
        Activity activity = getActivity();
        if (activity != null) {
            if (mShakeUtils != null) {
                mShakeUtils.unregister();
            }
            mShakeUtils = null;
        }
    }

    /**
     * Returns a new list holding only the vibrate action name.
     */
    @Override
    public List<String> geH5PluginActions() {
        java.util.ArrayList<String> actions = new java.util.ArrayList<String>();
        actions.add(ACTION_VIBRATE);
        return actions;
    }

    /**
     * Dispatches on the H5 method name. The shake branch mirrors doRegisterShake but replies
     * through the H5 context. The install check reads the package name from the "scheme" field of
     * the event data. Returns true for every method, matched or not.
     */
    @Override
    protected boolean onH5Event(H5Event event, H5BridgeContext context) {
        switch (getH5Method(event)) {
            case ACTION_VIBRATE: { // 震动
                doVibrate();
                break;
            }
            case ACTION_REGISTER_SHAKE: { // 注册shake监听
                Activity activity = getActivity();
                if (activity != null) {
                    mShakeUtils = new ShakeUtils(activity);
                    mShakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
                        @Override
                        public void onShake() {
                            CNLog.d(TAG, "doRegisterShake onShake");
                            sendResultToH5(context, HybridResponse.newSuccessResponse());
                        }
                    });
                    mShakeUtils.register();
                }
                break;
            }
            case ACTION_UNREGISTER_SHAKE: { // 反注册shake监听
                doUnregister();
                break;
            }
            case ACTION_ISINSTALLAPP: {
                String packageName = getStringFromH5Data(event,"scheme");
                HybridResponse hybridResponse = isInstall(packageName)? HybridResponse.newSuccessResponse() : HybridResponse.newFailResponse(1006, "还没有安装该应用");
                sendResultToH5(context,hybridResponse);
                break;
            }
            case ACTION_JUMPTOAPP: {
                String uri = getStringFromH5Data(event,"uri");
                jumpTo(uri);
                sendResultToH5(context, HybridResponse.newSuccessResponse());
                break;
            }
        }
        return true;
    }

}
