package com.milavan.sdk;

/**
 * The outcome of a version check: the online version, whether it is newer (upgrade) or older than
 * the installed one, the message to show and where to download it.
 */
public class UpgradeInfo {
    public final int onlineVersion;
    public final boolean upgrade;
    public final boolean older;
    public final String message;
    public final String downloadUrl;

    public UpgradeInfo(int onlineVersion, boolean upgrade, boolean older, String message, String downloadUrl) {
        this.onlineVersion = onlineVersion;
        this.upgrade = upgrade;
        this.older = older;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String toString() {
        return "UpgradeInfo{onlineVersion=" + onlineVersion + ", upgrade=" + upgrade + ", older=" + older
                + ", message='" + message + "', downloadUrl='" + downloadUrl + "'}";
    }
}
