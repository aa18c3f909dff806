package com.brivitro.image.library;

import android.graphics.Bitmap;

/**
 * 图片下载到本地并解码后的结果
 */
public interface ImageLoadCallback {
    void loadCallback(boolean decodeSuc, String localResPath, Bitmap bmp);
}
