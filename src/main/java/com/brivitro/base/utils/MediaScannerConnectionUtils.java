package com.brivitro.base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 新拍的照片等文件加进系统媒体库（相册里能看到）
 */
public class MediaScannerConnectionUtils {
    private MediaScannerConnectionUtils() {
    }

    public static void refresh(Context context, String path) {
        if (context != null && path != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        }
    }

    public static void refresh(Context context, File file) {
        if (file != null) {
            refresh(context, file.getAbsolutePath());
        }
    }
}
