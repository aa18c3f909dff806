package com.amap.api.location;

/**
 * Stand-in for AMap's location SDK (see AMapLocationClient).
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
