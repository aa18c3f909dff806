/*
 * Interface that a finder view implements so scanner code can query and control it.
 */
package com.brivitro.scanner;

import android.graphics.Rect;

public interface Viewfinder {
    Rect getFramingRect();

    void setEnabledLaser(boolean enable);

    void startPreview();

    void setFrameOffset(int offset);

    int getVisibility();
}
