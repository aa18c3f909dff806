package com.milavan.sdk.zintlibrary;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;

/**
 * QR codes as pictures (black modules on white).
 */
public class ZintQRCode {

    /** The QR code of data, width pixels square (0: the code's own size). Null for empty data. */
    public static Bitmap encode(String data, int width, int height) {
        return render(data, BarcodeFormat.QR_CODE, width, width, 1);
    }

    static Bitmap render(String data, BarcodeFormat format, int width, int height, int heightDivisor) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            int h = height > 0 ? height : (width > 0 ? Math.max(1, width / heightDivisor) : 0);
            // UTF-8, so that Chinese text is written whole (ZXing's default is ISO-8859-1)
            BitMatrix matrix = new MultiFormatWriter().encode(data, format, Math.max(width, 0), Math.max(h, 0),
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            if (h <= 0) {
                // no size given: take the height from the code's own width
                matrix = new MultiFormatWriter().encode(data, format, matrix.getWidth(),
                        Math.max(1, matrix.getWidth() / heightDivisor),
                        Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            }
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
