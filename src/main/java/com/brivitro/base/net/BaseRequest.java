package com.brivitro.base.net;

import com.google.gson.annotations.SerializedName;

/**
 * 网关请求信封（JSON 形式），字段名同表单形式的请求
 */
public class BaseRequest {
    @SerializedName("msg_type")
    private String msgType;
    @SerializedName("company_id")
    private String companyId;
    @SerializedName("version")
    private String version;
    @SerializedName("data_digest")
    private String dataDigest;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("open_id")
    private String openId;
    @SerializedName("data")
    private Object data;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDataDigest() {
        return dataDigest;
    }

    public void setDataDigest(String dataDigest) {
        this.dataDigest = dataDigest;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
