package com.brivitro.ztohand.web.newweb;

import com.brivitro.base.app.Log;
import com.brivitro.base.zbus.ZBus;

/**
 * H5 发给原生的命名消息
 */
public class HybridManager {

    /** 登录失效，去登录 */
    public static final String HYBRID_TO_LOGIN = "HYBRID_TO_LOGIN";

    private static final HybridManager instance = new HybridManager();

    public static HybridManager getInstance() {
        return instance;
    }

    public void sendMsgForName(String name, String msg) {
        if (HYBRID_TO_LOGIN.equals(name)) {
            ZBus.callData(null, "zaccount/sync/toLogin", null);
        } else {
            Log.d(">>>>>XWebView-Native-Method", "hybrid message " + name + " not handled: " + msg);
        }
    }
}
