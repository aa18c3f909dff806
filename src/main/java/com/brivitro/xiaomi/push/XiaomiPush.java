package com.brivitro.xiaomi.push;

import android.app.Application;
import android.text.TextUtils;

import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.ChannelPush;
import com.brivitro.framework.push.base.util.ConfigUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米通道：appId、appKey 取自清单 meta-data（XIAOMI_APP_ID、XIAOMI_APP_KEY），注册结果由 XiaomiBroadcastReceiver 接收
 */
public class XiaomiPush extends ChannelPush {

    public XiaomiPush(Application application, boolean enableDebugLog) {
        super(application, enableDebugLog);
    }

    @Override
    public boolean init() {
        String appId = ConfigUtil.getValue(mApplication, "XIAOMI_APP_ID");
        String appKey = ConfigUtil.getValue(mApplication, "XIAOMI_APP_KEY");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            PushLogger.warn("XiaomiPush, no appId or appKey");
            return false;
        }
        MiPushClient.registerPush(mApplication, appId, appKey);
        return true;
    }

    @Override
    public void setAlias(String alias, PushNotificationMessage pushNotificationMessage) {
        MiPushClient.setAlias(mApplication, alias, null);
    }
}
