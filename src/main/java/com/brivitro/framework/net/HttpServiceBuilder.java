package com.brivitro.framework.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * 原样收发（ResponseBody/RequestBody）的 Retrofit 接口构建器
 */
public class HttpServiceBuilder {

    private final String baseUrl;
    private boolean log;
    private boolean retryOnConnectionFailure = true;
    private int timeoutSeconds = 15;

    public HttpServiceBuilder(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /**
     * @param log                      打印请求与返回
     * @param retryOnConnectionFailure 连接失败时重试
     */
    public HttpServiceBuilder configure(boolean log, boolean retryOnConnectionFailure) {
        this.log = log;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
        return this;
    }

    /**
     * 连接、读、写的超时（秒）
     */
    public HttpServiceBuilder timeout(int seconds) {
        this.timeoutSeconds = seconds;
        return this;
    }

    public <T> T create(Class<T> service) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure);
        if (log) {
            client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return new Retrofit.Builder().baseUrl(baseUrl).client(client.build()).build().create(service);
    }
}
