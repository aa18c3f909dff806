/*
 * Scanner overlay contract that the camera preview queries for framing, laser, offset and
 * visibility.
 */
package com.brivitro.phoneocr.scan;

import android.graphics.Rect;

public interface ScanView {
    Rect getFramingRect();

    void startScanning();

    void setEnabledLaser(boolean enable);

    void setFrameOffset(int offset);

    int getVisibility();
}
