package com.brivitro.framework.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片、文件与 Base64 互转
 */
public class Base64ConvertUtils {

    /**
     * Base64 文字解为图片，无法解码时为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * data URL（data:image/png;base64,....）解为图片
     */
    public static Bitmap decodeBase64(String dataUrl) {
        int comma = dataUrl.indexOf(',');
        return base64ToBitmap(comma >= 0 ? dataUrl.substring(comma + 1) : dataUrl);
    }

    /**
     * 图片以 JPEG 编码为 Base64 文字，图片为 null 时为 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 文件内容编码为 Base64 文字，读不到时为 null
     */
    public static String fileToBase64(String path) {
        try {
            return Base64.encodeToString(FileUtil.readFileBytesChecked(path), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
