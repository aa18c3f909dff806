package com.milavan.wireless.locus;

import java.io.Serializable;

/**
 * How Locus tracks: every trackInterval seconds a position, every reportinterval seconds a report
 * of the kept positions (at most maxCacheLocationAmount) through the transfer channel.
 */
public class LocusParams implements Serializable {
    private String transferType;
    private boolean openNotificationKeepAlive;
    private boolean displayReportMessage;
    private boolean openLocation;
    private int trackInterval;
    private int reportinterval;
    private long maxCacheLocationAmount;
    private boolean userServerConfig;

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public boolean isOpenNotificationKeepAlive() {
        return openNotificationKeepAlive;
    }

    public void setOpenNotificationKeepAlive(boolean openNotificationKeepAlive) {
        this.openNotificationKeepAlive = openNotificationKeepAlive;
    }

    public boolean isDisplayReportMessage() {
        return displayReportMessage;
    }

    public void setDisplayReportMessage(boolean displayReportMessage) {
        this.displayReportMessage = displayReportMessage;
    }

    public boolean isOpenLocation() {
        return openLocation;
    }

    public void setOpenLocation(boolean openLocation) {
        this.openLocation = openLocation;
    }

    public int getTrackInterval() {
        return trackInterval;
    }

    public void setTrackInterval(int trackInterval) {
        this.trackInterval = trackInterval;
    }

    public int getReportinterval() {
        return reportinterval;
    }

    public void setReportinterval(int reportinterval) {
        this.reportinterval = reportinterval;
    }

    public long getMaxCacheLocationAmount() {
        return maxCacheLocationAmount;
    }

    public void setMaxCacheLocationAmount(long maxCacheLocationAmount) {
        this.maxCacheLocationAmount = maxCacheLocationAmount;
    }

    /**
     * Whether reporting starts right after init, before the first report time.
     */
    public boolean isUserServerConfig() {
        return userServerConfig;
    }

    public void setUserServerConfig(boolean userServerConfig) {
        this.userServerConfig = userServerConfig;
    }
}
