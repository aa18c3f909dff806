package com.brivitro.framework.push.base.bean;

import androidx.annotation.Keep;

/**
 * 设置服务端角标
 */
@Keep
public class SetBadge {
    public String registerId;
    public int badge;

    public SetBadge(String registerId, int badge) {
        this.registerId = registerId;
        this.badge = badge;
    }
}
