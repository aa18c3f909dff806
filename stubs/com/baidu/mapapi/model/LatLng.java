package com.baidu.mapapi.model;

/**
 * Stands for the Baidu Map SDK's coordinate (latitude, longitude).
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
