/*
 * Channel push for HMS: init runs only when an appId is configured and the EMUI API level, read
 * through reflection on SystemProperties, is above 11, and it then fetches the token on a new
 * thread. When no token comes back, mRunnable is posted to the main looper after one second and
 * calls init again, which starts another thread. The shared mCount limits this to MAX_RETRY_COUNT
 * retries and is never reset. A token that arrives is stored in PushConfig.
 */
package com.brivitro.huawei.push;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.ChannelPush;
import com.brivitro.framework.push.base.util.ConfigUtil;

import java.lang.reflect.Method;

public class HuaweiPush extends ChannelPush {

    private Handler mHandler;
    private final String appId;
    private String token;

    private static final int MAX_RETRY_COUNT = 3;

    public HuaweiPush(Application application, boolean enableDebugLog) {
        super(application, enableDebugLog);
        appId = ConfigUtil.getValue(application, "");
    }

    int mCount = 0;

    /**
     * 在子线程中获取 Token
     */
    @Override
    public boolean init() {
        boolean success = false;
        // Returns true as soon as the worker starts, before any token is known.
        if (!TextUtils.isEmpty(appId) && getEmuiApiLevel() > 11) {//判断是否为华为手机
            PushLogger.debug("HuaweiPush, init called and appId=" + appId);
            new Thread() {
                @Override
                public void run() {
                    init2();
                }
            }.start();
            success = true;
        }

        return success;
    }

    @SuppressLint("PrivateApi")
    private int getEmuiApiLevel() {
        int emuiApiLevel = 0;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method declaredMethod = cls.getDeclaredMethod("get", String.class);
            String str = (String) declaredMethod.invoke(cls, "ro.build.hw_emui_api_level");
            // A missing or non-numeric property makes parseInt throw, leaving 0, so init skips
            // HMS.
            emuiApiLevel = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emuiApiLevel;
    }

    @Override
    public void setAlias(String alias, PushNotificationMessage pushNotificationMessage) {

    }

    final void init2() {
        try {
            // getToken blocks, which is why it runs on the thread started by init.
            token = HmsInstanceId.getInstance(mApplication).getToken(appId, "");
        } catch (Throwable e) {
            e.printStackTrace();
            PushLogger.error("HuaweiPush, getToken failed and errorMsg=" + e.getMessage());
        }
        if (TextUtils.isEmpty(token)) {
            if(mHandler == null){
                // The worker thread has no Looper, so the delay is scheduled on the main looper.
                mHandler = new Handler(Looper.getMainLooper());
            }

            // 获取失败时延迟重试（重试经 init 仍在子线程中获取）
            mHandler.postDelayed(mRunnable,1000);
        } else {
            PushLogger.debug("HuaweiPush, getToken success and token=" + token);
            PushConfig.getInstance().setToken(token);
        }
    }

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // mCount is changed only here, on the main thread; if every attempt fails there are
            // four fetches in total, the first from init and three retries, each started about a
            // second after the previous one failed.
            if (mCount < MAX_RETRY_COUNT) {
                mCount++;
                init();
            }
        }
    };
}
