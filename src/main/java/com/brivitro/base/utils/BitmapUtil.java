package com.brivitro.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.View;

import com.brivitro.base.app.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具：视图截图、缩放、压缩、Base64 互转
 */
public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    private BitmapUtil() {
    }

    /**
     * 已布局的视图画成图片（白底）
     */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return convertViewToBitmap(view);
    }

    /**
     * 视图截图压成 JPEG 再转 Base64，失败时为 null
     */
    public static String getScreenshotViewStr(Context context, View view, int quality) {
        try {
            return Base64.encodeToString(bitmap2Bytes(convertViewToBitmap(view), quality), Base64.NO_WRAP);
        } catch (RuntimeException e) {
            Log.e(TAG, "screenshot failed: " + e);
            return null;
        }
    }

    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        if (bitmap == null || newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean saveBitmapToPath(File file, Bitmap bitmap) {
        return FileUtil.bitmap2file(bitmap, file);
    }

    public static Bitmap getDiskBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }

    /**
     * 按质量压缩成 JPEG 再解码回来
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        byte[] bytes = bitmap2Bytes(bitmap, quality);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return Base64.encodeToString(bitmap2Bytes(bitmap, 100), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        if (StringUtil.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad base64 image: " + e);
            return null;
        }
    }

    /**
     * 图片文件读成 Base64（上传用）
     */
    public static String encodeUrlPhoto(String path) {
        Bitmap bitmap = getDiskBitmap(path);
        return bitmap == null ? null : bitmapToBase64(bitmap);
    }
}
