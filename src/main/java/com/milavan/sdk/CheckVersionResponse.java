package com.milavan.sdk;

import com.milavan.sdk.top.model.ApiModel;

/**
 * One platform's entry of milavan.yima.app.version.check.
 */
public class CheckVersionResponse implements ApiModel {
    private String osType;
    private String version;
    private String message;
    private String exportDownloadUrl;

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExportDownloadUrl() {
        return exportDownloadUrl;
    }

    public void setExportDownloadUrl(String exportDownloadUrl) {
        this.exportDownloadUrl = exportDownloadUrl;
    }
}
