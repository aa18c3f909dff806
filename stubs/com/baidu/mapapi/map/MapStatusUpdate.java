package com.baidu.mapapi.map;

/**
 * Stands for the Baidu Map SDK's camera move.
 */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
