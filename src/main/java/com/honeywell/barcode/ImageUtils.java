package com.honeywell.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The decoder's images: the greyscale (luminance) plane of a camera frame, one byte a pixel, saved
 * raw, as PNG or JPEG, or turned into a Bitmap.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static boolean SaveRawImage(String filename, byte[] image) {
        try (FileOutputStream out = new FileOutputStream(filename)) {
            out.write(image);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean SaveImageAsPNG(String filename, byte[] image, int width, int height) {
        return save(filename, CreateGreyscaleBitmap(image, width, height), Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean SaveImageAsJPG(String filename, byte[] image, int width, int height, int quality) {
        return save(filename, CreateGreyscaleBitmap(image, width, height), Bitmap.CompressFormat.JPEG, quality);
    }

    public static Bitmap CreateGreyscaleBitmap(byte[] image, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = image[i] & 0xFF;
            pixels[i] = 0xFF000000 | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The part of the image inside bounds, as JPEG bytes. */
    public static byte[] CreateCroppedGreyscaleJpg(byte[] image, int width, int height, BarcodeBounds bounds, int quality) {
        Rect rect = bounds.getBoundingRect();
        if (!rect.intersect(0, 0, width, height) || rect.isEmpty()) {
            return null;
        }
        Bitmap whole = CreateGreyscaleBitmap(image, width, height);
        Bitmap crop = Bitmap.createBitmap(whole, rect.left, rect.top, rect.width(), rect.height());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        crop.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static boolean save(String filename, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try (FileOutputStream out = new FileOutputStream(filename)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
