package com.brivitro.oppo.push;

import android.app.Application;
import android.text.TextUtils;

import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.ChannelPush;
import com.brivitro.framework.push.base.util.ConfigUtil;
import com.heytap.msp.push.HeytapPushManager;

/**
 * OPPO（OnePlus）通道：appKey、appSecret 取自清单 meta-data（OPPO_APP_KEY、OPPO_APP_SECRET）
 */
public class OppoPush extends ChannelPush {

    public OppoPush(Application application, boolean enableDebugLog) {
        super(application, enableDebugLog);
    }

    @Override
    public boolean init() {
        HeytapPushManager.init(mApplication, mEnableDebugLog);
        String appKey = ConfigUtil.getValue(mApplication, "OPPO_APP_KEY");
        String appSecret = ConfigUtil.getValue(mApplication, "OPPO_APP_SECRET");
        if (!HeytapPushManager.isSupportPush(mApplication) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            PushLogger.warn("OppoPush, not supported or no appKey");
            return false;
        }
        HeytapPushManager.register(mApplication, appKey, appSecret, (responseCode, registerId) -> {
            PushLogger.info("OppoPush, register code=" + responseCode);
            if (responseCode == 0) {
                PushConfig.pushBrand = "oppo";
                PushConfig.pushRegId = registerId;
            }
        });
        return true;
    }

    /** 请求通知权限（OPPO 系统默认关闭通知） */
    public void requestNotificationPermission() {
        HeytapPushManager.requestNotificationPermission();
    }

    @Override
    public void setAlias(String alias, PushNotificationMessage pushNotificationMessage) {
        PushLogger.info("OppoPush, alias is not supported");
    }
}
