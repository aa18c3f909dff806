package com.sam.sdticreader;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the SAM ID-card photo decoder (native WLT decoder), which cannot run here. An
 * ID-card photo (WLT data) comes back as the card's 102x126 photo, blank since the data cannot be
 * decoded; no data gives no photo.
 */
public class WltDec {
    private static final int WIDTH = 102;
    private static final int HEIGHT = 126;

    public static Bitmap a(byte[] wlt) {
        if (wlt == null || wlt.length == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
