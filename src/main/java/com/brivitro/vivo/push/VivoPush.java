package com.brivitro.vivo.push;

import android.app.Application;

import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.ChannelPush;
import com.vivo.push.PushClient;

/**
 * vivo 通道：打开推送后取注册 id
 */
public class VivoPush extends ChannelPush {

    public VivoPush(Application application, boolean enableDebugLog) {
        super(application, enableDebugLog);
    }

    @Override
    public boolean init() {
        PushClient client = PushClient.getInstance(mApplication);
        if (!client.isSupport()) {
            return false;
        }
        client.initialize();
        client.turnOnPush(state -> {
            PushLogger.info("VivoPush, turnOnPush state=" + state);
            if (state == 0) {
                PushConfig.pushBrand = "vivo";
                PushConfig.pushRegId = client.getRegId();
            }
        });
        return true;
    }

    @Override
    public void setAlias(String alias, PushNotificationMessage pushNotificationMessage) {
        PushClient.getInstance(mApplication).bindAlias(alias, state -> PushLogger.info("VivoPush, bindAlias state=" + state));
    }
}
