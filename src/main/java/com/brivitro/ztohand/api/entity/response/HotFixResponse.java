package com.brivitro.ztohand.api.entity.response;

/**
 * 热修复补丁：灰度范围、基线 tinkerId、适用版本与系统版本、补丁名、操作（1 下发）
 */
public class HotFixResponse {
    private boolean isInGray;
    private boolean isGrayEmCode;
    private String tinkerId;
    private String appVersion;
    private int supportMinSdk;
    private int supportMaxSdk;
    private String patchName;
    private int operation;

    public boolean isIsInGray() {
        return isInGray;
    }

    public boolean isIsGrayEmCode() {
        return isGrayEmCode;
    }

    public String getTinkerId() {
        return tinkerId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getSupportMinSdk() {
        return supportMinSdk;
    }

    public int getSupportMaxSdk() {
        return supportMaxSdk;
    }

    public String getPatchName() {
        return patchName;
    }

    public int getOperation() {
        return operation;
    }
}
