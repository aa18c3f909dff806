package com.brivitro.sso;

import android.os.Handler;
import android.os.Looper;

import com.brivitro.base.net.Response;
import com.brivitro.sso.entity.UploadFileResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads a file to the file server with the user's SSO token; the answer comes back on the main
 * thread.
 */
public class UploadFileClient {

    private static final UploadFileClient INSTANCE = new UploadFileClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String baseUrl;
    private OkHttpClient okHttpClient;

    public static UploadFileClient getInstance() {
        return INSTANCE;
    }

    public void init(String baseUrl, OkHttpClient okHttpClient) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /**
     * @param expTime the time, in seconds since 1970, after which the server may drop the file
     */
    public void uploadFile(String token, String filePath, long expTime, final UploadFileCallback callback) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("expTime", String.valueOf(expTime))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(baseUrl + "upload")
                .header("X-Token", token == null ? "" : token)
                .post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Response<UploadFileResult> result = null;
                try {
                    if (response.body() != null) {
                        result = new Gson().fromJson(response.body().string(),
                                new TypeToken<Response<UploadFileResult>>() {
                                }.getType());
                    }
                } catch (RuntimeException | IOException e) {
                    result = null;
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final UploadFileCallback callback, final Response<UploadFileResult> result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadResult(result);
            }
        });
    }
}
