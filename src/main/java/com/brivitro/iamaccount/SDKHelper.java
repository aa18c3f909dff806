package com.brivitro.iamaccount;

import android.os.Handler;
import android.os.Looper;

import com.brivitro.iamaccount.user.User;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * IAM SDK 对外入口：登录用户，以及带 IAM 凭证的 HTTP 请求
 */
public class SDKHelper {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static User sUser;

    public interface GetCallback {
        /**
         * 响应内容；请求失败时为 null
         */
        void _result(String result);
    }

    public static class PostData {
        final String contentType;
        final byte[] content;

        public PostData(String contentType, byte[] content) {
            this.contentType = contentType;
            this.content = content;
        }
    }

    public static void setUser(User user) {
        sUser = user;
    }

    public static User getUser() {
        return sUser;
    }

    public static boolean hasLogged() {
        return sUser != null && sUser.access_token != null;
    }

    public static void doHttpGet(String url, Map<String, String> headers, GetCallback callback) {
        execute(request(url, headers).get().build(), callback);
    }

    public static void doHttpPost(String url, Map<String, String> headers, PostData data, GetCallback callback) {
        execute(request(url, headers).post(RequestBody.create(MediaType.parse(data.contentType), data.content)).build(), callback);
    }

    private static Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        if (hasLogged()) {
            builder.header("X-Access-Token", sUser.access_token);
        }
        return builder;
    }

    private static void execute(Request request, final GetCallback callback) {
        RetrofitService.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    body = null;
                } finally {
                    response.close();
                }
                deliver(callback, body);
            }
        });
    }

    private static void deliver(final GetCallback callback, final String result) {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback._result(result);
            }
        });
    }
}
