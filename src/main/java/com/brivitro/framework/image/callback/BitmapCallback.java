package com.brivitro.framework.image.callback;

import android.graphics.Bitmap;

/**
 * 图片压缩结果：成功时给出压缩后的文件路径与图片，失败时给出原因与原图说明
 */
public interface BitmapCallback {

    /** 压缩完成：压缩后的文件路径与图片 */
    void onBitmapReady(String path, Bitmap bitmap);

    /** 压缩失败：原因与说明 */
    void onPathReady(String message, String detail);
}
