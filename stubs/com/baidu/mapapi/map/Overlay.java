package com.baidu.mapapi.map;

/**
 * Stands for the Baidu Map SDK's overlay on the map.
 */
public class Overlay {
    int zIndex;

    public int getZIndex() {
        return zIndex;
    }
}
