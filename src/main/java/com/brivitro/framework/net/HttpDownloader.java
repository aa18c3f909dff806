package com.brivitro.framework.net;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.upgrade.callback.DownloadCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http 文件下载：在 OkHttp 的线程上写文件并报告进度，同一时刻只跟踪最近一次下载
 */
public class HttpDownloader {
    private static final HttpDownloader instance = new HttpDownloader();
    private final OkHttpClient client = new OkHttpClient();
    private volatile Call current;

    private HttpDownloader() {
    }

    public static HttpDownloader getInstance() {
        return instance;
    }

    /**
     * 下载 url 到 path，进度以整数百分比报告
     */
    public void download(String url, String path, DownloadCallback callback) {
        final Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        current = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed, http " + response.code());
                    }
                    ProgressResponseBody body = new ProgressResponseBody(response.body(),
                            (percent, read, total) -> callback.onProgress(Integer.parseInt(percent.replace("%", "")), read, total));
                    File file = new File(path);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    FileUtil.writeStreamToFile(path, body.byteStream());
                    if (call.isCanceled()) {
                        throw new IOException("download canceled");
                    }
                    callback.onFinished(file);
                } catch (Throwable t) {
                    callback.onError(t);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** 取消正在进行的下载 */
    public void cancel() {
        Call call = current;
        if (call != null) {
            call.cancel();
        }
    }
}
