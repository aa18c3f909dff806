package com.brivitro.base.net;

import android.os.Handler;
import android.os.Looper;

import com.brivitro.base.app.Log;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.net.callback.NetDownloadCallback;
import com.brivitro.base.utils.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 网关请求的执行者（OkHttp）：把 ApiBase 拼好的请求体按表单或 JSON POST 出去，
 * 返回的 JSON 按回调声明的类型解析后在主线程回调。
 */
public class BaseNetClient {
    private static final String TAG = "BaseNetClient";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** 请求的 tag，cancelAll 按它取消 */
    static final Object TAG_GATEWAY = new Object();

    /**
     * 机房/云切换：请求前换 URL，请求失败后判断是否要切
     */
    public interface CloudSwitchInteface {
        void handleSwitchCloud(String orgUrl, String requestBody, okhttp3.Response response, Exception exception);

        String checkSwitchCloudUrl(String orgRequestUrl, String requestBody);
    }

    /**
     * 返回原文的回调
     */
    public interface Callback {
        void onSuccess(String result);

        void onFailure(String result);
    }

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CloudSwitchInteface cloudSwitch;

    public BaseNetClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkhttp() {
        return okHttpClient;
    }

    public void setCloundSwitchImp(CloudSwitchInteface cloudSwitch) {
        this.cloudSwitch = cloudSwitch;
    }

    public <T> void request(String url, String body, NetCallback<T> callback) {
        send(url, body, null, false, callback);
    }

    public <T> void request(String url, String body, Headers headers, NetCallback<T> callback) {
        send(url, body, headers, false, callback);
    }

    /**
     * encryptFlag：接口要求加密的标记，加解密由拦截器按接口处理，这里照常发送
     */
    public <T> void request(String url, String body, NetCallback<T> callback, boolean encryptFlag) {
        send(url, body, null, false, callback);
    }

    public <T> void requestWithJson(String url, String body, NetCallback<T> callback) {
        send(url, body, null, true, callback);
    }

    /**
     * GET：请求体 JSON 的每个键作为查询参数
     */
    public <T> void get(String url, String body, NetCallback<T> callback) {
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        FormBody form = toForm(body);
        for (int i = 0; i < form.size(); i++) {
            builder.addQueryParameter(form.name(i), form.value(i));
        }
        send(builder.build().toString(), null, null, false, callback, true);
    }

    /**
     * 返回原文（不解析）
     */
    public void request(String url, String body, final Callback callback) {
        enqueue(url, body, null, false, false, new RawResult() {
            @Override
            public void onResponse(int code, String text) {
                if (code >= 200 && code < 300) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailure(code + " " + text);
                }
            }

            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 同步表单请求（在工作线程调用）：返回按 clazz 解析的结果；网络失败、非 2xx 或解析失败时为 null
     */
    public <T> T request(String url, String body, Class<T> clazz) {
        String target = cloudSwitch == null ? url : cloudSwitch.checkSwitchCloudUrl(url, body);
        Request request = new Request.Builder().url(target).tag(TAG_GATEWAY).post(toForm(body)).build();
        try (okhttp3.Response response = okHttpClient.newCall(request).execute(); ResponseBody responseBody = response.body()) {
            String text = responseBody == null ? "" : responseBody.string();
            return response.isSuccessful() ? JsonUtil.getGson().fromJson(text, clazz) : null;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "request " + target + " failed: " + e);
            return null;
        }
    }

    private <T> void send(String url, String body, Headers headers, boolean json, final NetCallback<T> callback) {
        send(url, body, headers, json, callback, false);
    }

    private <T> void send(String url, String body, Headers headers, boolean json, final NetCallback<T> callback,
                          boolean get) {
        final boolean unwrap = callback instanceof com.brivitro.base.http.BaseSubscriber;
        final Type type = unwrap
                ? com.google.gson.reflect.TypeToken.getParameterized(Response.class, resultType(callback)).getType()
                : resultType(callback);
        enqueue(url, body, headers, json, get, new RawResult() {
            @Override
            public void onResponse(int code, String text) {
                if (callback == null) {
                    return;
                }
                if (code < 200 || code >= 300) {
                    callback.onFail(code, "网络请求失败（" + code + "）");
                    return;
                }
                T data;
                try {
                    data = JsonUtil.getGson().fromJson(text, type);
                } catch (RuntimeException e) {
                    Log.e(TAG, "parse " + type + " failed: " + e);
                    data = null;
                }
                if (data == null) {
                    callback.onFail(NetCallback.ERROR_PARSE, "数据解析失败");
                } else if (unwrap) {
                    ((com.brivitro.base.http.BaseSubscriber) callback).deliver((Response) data);
                } else {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFail(NetCallback.ERROR_NETWORK, message);
                }
            }
        });
    }

    private interface RawResult {
        void onResponse(int code, String text);

        void onError(String message);
    }

    private void enqueue(final String url, final String body, Headers headers, boolean json, boolean get,
                         final RawResult result) {
        final String target = cloudSwitch == null ? url : cloudSwitch.checkSwitchCloudUrl(url, body);
        Request.Builder builder = new Request.Builder().url(target).tag(TAG_GATEWAY);
        if (headers != null) {
            builder.headers(headers);
        }
        if (!get) {
            builder.post(json ? RequestBody.create(JSON, body == null ? "{}" : body) : toForm(body));
        }
        Log.d(TAG, "request " + target + " " + body);
        okHttpClient.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (cloudSwitch != null) {
                    cloudSwitch.handleSwitchCloud(url, body, null, e);
                }
                if (!call.isCanceled()) {
                    mainHandler.post(() -> result.onError(e.getMessage() == null ? "网络异常" : e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful() && cloudSwitch != null) {
                    cloudSwitch.handleSwitchCloud(url, body, response, null);
                }
                final int code = response.code();
                Log.d(TAG, "response " + target + " " + code + " " + text);
                mainHandler.post(() -> result.onResponse(code, text));
            }
        });
    }

    /**
     * 请求体 JSON 的每个键作为一个表单字段（值为对象时取其 JSON 文本）
     */
    static FormBody toForm(String body) {
        FormBody.Builder form = new FormBody.Builder();
        if (body != null && !body.isEmpty()) {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    JsonElement value = entry.getValue();
                    if (value.isJsonNull()) {
                        continue;
                    }
                    form.add(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        return form.build();
    }

    /**
     * 回调声明的 T（沿父类和接口找 NetCallback&lt;T&gt;，经过的泛型参数逐层代入）；找不到时按 Response 解析
     */
    static Type resultType(Object callback) {
        if (callback == null) {
            return Response.class;
        }
        Type result = resultType(callback.getClass(), new java.util.HashMap<>());
        return result == null || result instanceof java.lang.reflect.TypeVariable ? Response.class : result;
    }

    private static Type resultType(Class<?> clazz, java.util.Map<java.lang.reflect.TypeVariable<?>, Type> bound) {
        if (clazz == null || clazz == Object.class) {
            return null;
        }
        java.util.List<Type> supers = new java.util.ArrayList<>(java.util.Arrays.asList(clazz.getGenericInterfaces()));
        supers.add(clazz.getGenericSuperclass());
        for (Type superType : supers) {
            Class<?> superClass = superType instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) superType).getRawType() : (Class<?>) superType;
            if (superClass == null) {
                continue;
            }
            java.util.Map<java.lang.reflect.TypeVariable<?>, Type> next = new java.util.HashMap<>(bound);
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                java.lang.reflect.TypeVariable<?>[] parameters = superClass.getTypeParameters();
                for (int i = 0; i < parameters.length; i++) {
                    Type argument = arguments[i];
                    while (argument instanceof java.lang.reflect.TypeVariable && bound.containsKey(argument)) {
                        argument = bound.get(argument);
                    }
                    next.put(parameters[i], argument);
                }
            }
            if (superClass == NetCallback.class) {
                return next.get(NetCallback.class.getTypeParameters()[0]);
            }
            Type result = resultType(superClass, next);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * 下载文件到 filePath/fileName
     */
    public void download(String url, String filePath, String fileName, final NetDownloadCallback callback) {
        final File file = new File(filePath, fileName);
        okHttpClient.newCall(new Request.Builder().url(url).tag(TAG_GATEWAY).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFail(NetCallback.ERROR_NETWORK, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        final int code = response.code();
                        mainHandler.post(() -> callback.onFail(code, "下载失败（" + code + "）"));
                        return;
                    }
                    final long max = body.contentLength();
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long progress = done;
                            mainHandler.post(() -> callback.onProgress(max, progress));
                        }
                    }
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFail(NetCallback.ERROR_NETWORK, e.getMessage()));
                }
            }
        });
    }

    /**
     * 取消所有进行中的请求
     */
    public void cancelAll() {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (call.request().tag() == TAG_GATEWAY) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (call.request().tag() == TAG_GATEWAY) {
                call.cancel();
            }
        }
    }
}
