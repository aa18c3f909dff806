package com.velmetia.scanservice.bean;

import android.support.annotation.Keep;

/**
 * Envelope of every licence request: the JSON postData, its signature, the company id and the SDK version.
 */
@Keep
public class SendFormat {
    private String signature;
    private String companyId;
    private String nonce;
    private String postData;
    private String version;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
