package com.brivitro.ztohand.web.bean;

/**
 * 离线包的服务端配置：业务名、版本与下载地址
 */
public class HybridConfigBean {

    private String domainName;
    private int packageVersion;
    private String packageUrl;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public int getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }
}
