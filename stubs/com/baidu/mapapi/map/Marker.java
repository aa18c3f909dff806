package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands for the Baidu Map SDK's marker: a point with an icon.
 */
public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
