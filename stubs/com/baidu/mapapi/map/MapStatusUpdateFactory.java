package com.baidu.mapapi.map;

/**
 * Stands for the Baidu Map SDK's camera move factory.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
