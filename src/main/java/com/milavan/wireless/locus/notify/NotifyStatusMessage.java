package com.milavan.wireless.locus.notify;

import java.io.Serializable;

/**
 * What the tracking notification shows: whether tracking is on, how the last position and the
 * last report went. The *Init flags tell which part a message carries.
 */
public class NotifyStatusMessage implements Serializable {
    private boolean startTrack;
    private boolean locationInit;
    private boolean locationStatus;
    private long locationTime;
    private String locationError;
    private boolean reportInit;
    private boolean reportStatus;
    private long reportTime;
    private String reportError;

    public boolean isStartTrack() {
        return startTrack;
    }

    public void setStartTrack(boolean startTrack) {
        this.startTrack = startTrack;
    }

    public boolean isLocationInit() {
        return locationInit;
    }

    public void setLocationInit(boolean locationInit) {
        this.locationInit = locationInit;
    }

    public boolean isLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(boolean locationStatus) {
        this.locationStatus = locationStatus;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public String getLocationError() {
        return locationError;
    }

    public void setLocationError(String locationError) {
        this.locationError = locationError;
    }

    public boolean isReportInit() {
        return reportInit;
    }

    public void setReportInit(boolean reportInit) {
        this.reportInit = reportInit;
    }

    public boolean isReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(boolean reportStatus) {
        this.reportStatus = reportStatus;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportError() {
        return reportError;
    }

    public void setReportError(String reportError) {
        this.reportError = reportError;
    }
}
