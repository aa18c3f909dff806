package com.brivitro.framework.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：在 OkHttp 的线程上写文件并报告进度与结果
 */
public class DownloadManager {

    /** 地址无效 */
    public static final int ERROR_URL = 1;
    /** 网络或服务失败 */
    public static final int ERROR_NETWORK = 2;
    /** 写文件失败 */
    public static final int ERROR_FILE = 3;

    private static final DownloadManager instance = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        void onDownloading(String url, long currentBytes, long totalBytes);

        void onDownloadSuccess(File downloadFile);

        void onError(int errorCode, String msg);
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public void download(final String url, final String filePath, final DownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onError(ERROR_URL, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(ERROR_NETWORK, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        listener.onError(ERROR_NETWORK, "http " + r.code());
                        return;
                    }
                    File file = new File(filePath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long total = r.body().contentLength();
                    long current = 0;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            listener.onDownloading(url, current, total);
                        }
                    }
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    listener.onError(ERROR_FILE, e.getMessage());
                }
            }
        });
    }
}
