package com.velmetia.scanservice.bean.exchangeBind;

import android.support.annotation.Keep;

/**
 * Data of exchangeBind/sendVerCode: the id the verification code is checked against.
 */
@Keep
public class SendVerCodeDataBean {
    private String exchangeBindId;

    public String getExchangeBindId() {
        return exchangeBindId;
    }

    public void setExchangeBindId(String exchangeBindId) {
        this.exchangeBindId = exchangeBindId;
    }
}
