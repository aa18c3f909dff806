/*
 * Offers two static helpers for bitmaps. One crops a region and scales it with a Matrix. The other
 * compresses a bitmap into an in-memory byte array.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Description: bitmap工具类
 */
public class BitmapUtil {

    public BitmapUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Crops the rectangle that starts at (left, top) and has size width × height, then scales it
     * evenly by scale. Filtering is turned on for the resize.
     */
    public static Bitmap transfer(Bitmap bitmap, int left, int top, int width, int height, float scale) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LogUtil.d("resizing, x=" + left + ",y=" + top + ",w=" + width + ",h=" + height + "scale=" + scale);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Example: with width 200, height 100 and scale 0.5, the result is about 100 × 50.
        // Bitmap.createBitmap throws IllegalArgumentException if the rectangle falls outside the
        // source.
        return Bitmap.createBitmap(bitmap, left, top, width, height, matrix, true);
    }

    /**
     * @param bitmap 图片资源
     * @param format 图片格式PNG、JPG、WEBP
     * @param quality 0~100
     * @return 压缩后的图片字节流
     */
    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Encodes with the given format and quality (0 to 100) into a growable in-memory buffer,
        // then returns the encoded bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(format, quality, baos);
            // The array is copied out before the finally block closes the stream. Closing a
            // ByteArrayOutputStream does not affect data already copied.
            return baos.toByteArray();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
