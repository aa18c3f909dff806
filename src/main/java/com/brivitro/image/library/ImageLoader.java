package com.brivitro.image.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.brivitro.image.library.core.ImageCallback;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载：显示到 ImageView 由 Glide 完成，下载到本地文件由 OkHttp 完成（回调在主线程）
 */
public class ImageLoader {

    /** 下载到文件的结果 */
    public interface DownloadListener {
        void onStart();

        void onFailure();

        void onSuccess(String path);
    }

    private static final ImageLoader instance = new ImageLoader();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public void display(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void displayImage(File file, ImageView imageView) {
        load(file, imageView);
    }

    public void load(File file, ImageView imageView) {
        Glide.with(imageView).load(file).into(imageView);
    }

    public void load(Uri uri, ImageView imageView) {
        Glide.with(imageView).load(uri).into(imageView);
    }

    public void load(ImageCallback.ImageRequest request) {
        Glide.with(request.target).load(request.url).placeholder(request.placeholder).into(request.target);
    }

    /**
     * 下载 url 到 file
     */
    public void download(Context context, String url, File file, DownloadListener listener) {
        listener.onStart();
        executor.execute(() -> {
            boolean ok = save(url, file);
            mainHandler.post(() -> {
                if (ok) {
                    listener.onSuccess(file.getAbsolutePath());
                } else {
                    listener.onFailure();
                }
            });
        });
    }

    /**
     * 下载 url 到 file 并解码成 Bitmap
     */
    public void loadImage(Context context, String url, File file, ImageLoadCallback callback) {
        executor.execute(() -> {
            Bitmap bitmap = save(url, file) ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            mainHandler.post(() -> callback.loadCallback(bitmap != null, file.getAbsolutePath(), bitmap));
        });
    }

    private boolean save(String url, File file) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
