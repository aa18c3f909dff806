package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stands for the Baidu Map SDK's marker icon: the picture drawn for a marker.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
