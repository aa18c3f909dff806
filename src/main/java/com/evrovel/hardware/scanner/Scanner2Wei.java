package com.evrovel.hardware.scanner;

import android.graphics.Bitmap;

/**
 * A 2D imager: besides codes it can take a picture of what it scanned.
 */
public interface Scanner2Wei extends Scanner {

    void takePicture();

    void preView();

    /** Also gets the code together with its picture, or the picture alone. */
    interface Scanner2weiListener extends ScannerListener {
        void getData(String data, Bitmap bitmap);

        void getPicture(Bitmap bitmap);
    }
}
