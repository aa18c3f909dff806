package com.brivitro.framework.tools;

import android.graphics.BitmapFactory;

/**
 * 解码图片的采样率
 */
public class ImageSampleCalculator {

    /**
     * 不小于目标宽高的最大 2 的幂采样率（目标为 0 时不缩小）
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
