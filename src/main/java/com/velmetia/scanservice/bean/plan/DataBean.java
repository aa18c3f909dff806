package com.velmetia.scanservice.bean.plan;

import android.support.annotation.Keep;

/**
 * The current payment plan: whether it is open, and the activation key it carries.
 */
@Keep
public class DataBean {
    private String hwKey;
    private boolean isOpen;

    public String getHwKey() {
        return hwKey;
    }

    public void setHwKey(String hwKey) {
        this.hwKey = hwKey;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
