package com.baidu.mapapi.map;

/**
 * Stands for the Baidu Map SDK's overlay description; the map makes an Overlay from it.
 */
public abstract class OverlayOptions {
    abstract Overlay create();
}
