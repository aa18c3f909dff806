package com.velmetia.scanservice.util;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.a.a.a_2;
import retrofit2.adapter.rxjava2.g_2;

@NBSInstrumented
public class HttpClientFactory {
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(
            HttpLoggingInterceptor.Level.BODY);
    private  static OkHttpClient httpClient = NBSOkHttp3Instrumentation.builderInit().addInterceptor(
            loggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)  //连接超时
            .readTimeout(10, TimeUnit.SECONDS)     //读取超时
            .writeTimeout(10, TimeUnit.SECONDS)    //写入超时
            .retryOnConnectionFailure(true)
            .build();
    public static  <T> T createService(Class<T> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(g_2.a())
                .addConverterFactory(a_2.a())
                .build();
        return retrofit.create(serviceClass);
    }
}
