package com.velmetia.scanservice.bean.weixin;

import android.support.annotation.Keep;

/**
 * A WeChat order: the pay request handed to the pay SDK.
 */
@Keep
public class WeixinOrder {
    private String payApp;

    public String getPayApp() {
        return payApp;
    }

    public void setPayApp(String payApp) {
        this.payApp = payApp;
    }
}
