/*
 * Builds Retrofit service proxies that share one OkHttp client. That client logs full request and
 * response bodies, applies 10-second connect, read and write timeouts, and retries on connection
 * failure. Each service gets RxJava 2 call adaptation and Gson body conversion, which lets
 * interfaces such as ApiService return Observables of beans.
 */
package com.velmetia.scanservice.util;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@NBSInstrumented
public class HttpClientFactory {
    /**
     * At BODY level the headers and full bodies of every call are written to the log.
     */
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(
            HttpLoggingInterceptor.Level.BODY);
    /**
     * Built once when the class loads and reused by every service, so connection pooling and the
     * interceptor are shared; the builder comes from the instrumentation library rather than a
     * plain OkHttpClient.Builder.
     */
    private  static OkHttpClient httpClient = NBSOkHttp3Instrumentation.builderInit().addInterceptor(
            loggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)  //连接超时
            .readTimeout(10, TimeUnit.SECONDS)     //读取超时
            .writeTimeout(10, TimeUnit.SECONDS)    //写入超时
            .retryOnConnectionFailure(true)
            .build();
    public static  <T> T createService(Class<T> serviceClass, String baseUrl) {
        // A new Retrofit is built on each call, so services with different base URLs can share the
        // same client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
