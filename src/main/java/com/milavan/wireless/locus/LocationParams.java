package com.milavan.wireless.locus;

import java.io.Serializable;

/**
 * How positions are taken: their source mode and whether an address is looked up.
 */
public class LocationParams implements Serializable {
    private String locationMode;
    private boolean needAddress;

    public String getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
