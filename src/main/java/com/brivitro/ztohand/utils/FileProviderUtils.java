package com.brivitro.ztohand.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 文件转 Uri（7.0 以上经 FileProvider）
 */
public class FileProviderUtils {

    public static Uri getUriForFile(Context context, File file) {
        return FileUriUtil.getUriForFile(context, file);
    }
}
