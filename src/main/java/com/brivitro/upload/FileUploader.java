package com.brivitro.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one local file to the file upload service as a multipart form (part "file"), with the app
 * key and the user's token in the headers. The answer's text goes to the callback on the main
 * thread. The setting courier.server (a system property) points the service's host at another
 * server.
 */
public class FileUploader {

    public interface UploadCallback {
        void onSuccess(String result);

        void onError(int errorCode, String message);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void upload(UploadRequest request, final UploadCallback callback) {
        File file = request.getFilePath() == null ? null : new File(request.getFilePath());
        if (file == null || !file.isFile()) {
            deliverError(callback, -1, "文件不存在");
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request httpRequest = new Request.Builder().url(address(request.getUrl()))
                .header("X-App-Key", request.getKey() == null ? "" : request.getKey())
                .header("X-Token", request.getToken() == null ? "" : request.getToken())
                .post(body).build();
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverError(callback, code, text);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(text);
                    }
                });
            }
        });
    }

    private void deliverError(final UploadCallback callback, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    /** The service address, its scheme and host replaced by the courier.server setting when set. */
    static String address(String url) {
        String server = System.getProperty("courier.server");
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        server = server.trim();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        URI uri = URI.create(url);
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        return server + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
