package com.brivitro.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.brivitro.framework.image.callback.BitmapCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传前的图片压缩：长边不超过 1280 像素、JPEG 质量逐级降低直到不超过 200KB，写入缓存目录，结果在主线程回调
 */
public class ImageCompressor {

    static final int MAX_SIDE = 1280;
    static final int MAX_BYTES = 200 * 1024;

    private static final ImageCompressor instance = new ImageCompressor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File dir;

    public static ImageCompressor getInstance() {
        return instance;
    }

    public void init(Context context) {
        dir = new File(context.getCacheDir(), "compress");
    }

    public void compress(Bitmap source, BitmapCallback callback) {
        executor.execute(() -> {
            try {
                Bitmap bitmap = scale(source);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int quality = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                while (out.size() > MAX_BYTES && quality > 30) {
                    quality -= 10;
                    out.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }
                dir.mkdirs();
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    out.writeTo(fos);
                }
                handler.post(() -> callback.onBitmapReady(file.getAbsolutePath(), bitmap));
            } catch (Exception e) {
                handler.post(() -> callback.onPathReady("compress failed", String.valueOf(e.getMessage())));
            }
        });
    }

    private static Bitmap scale(Bitmap source) {
        int side = Math.max(source.getWidth(), source.getHeight());
        if (side <= MAX_SIDE) {
            return source;
        }
        float ratio = MAX_SIDE / (float) side;
        return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * ratio), Math.round(source.getHeight() * ratio), true);
    }
}
