package com.milavan.sdk;

import com.milavan.sdk.top.model.ApiModel;

/**
 * One decrypted phone: the encoded number sent and the real one.
 */
public class PhoneDecodeResponse implements ApiModel {
    private String encodedPhone;
    private String realPhone;

    public String getEncodedPhone() {
        return encodedPhone;
    }

    public void setEncodedPhone(String encodedPhone) {
        this.encodedPhone = encodedPhone;
    }

    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }
}
