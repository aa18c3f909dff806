package com.brivitro.framework.push.base.bean;

import androidx.annotation.Keep;

/**
 * 注销设备
 */
@Keep
public class PushUnregister {
    public String registerId;

    public PushUnregister(String registerId) {
        this.registerId = registerId;
    }
}
