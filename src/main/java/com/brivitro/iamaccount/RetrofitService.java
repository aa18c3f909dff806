package com.brivitro.iamaccount;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例，指向 SDKConfig 的服务地址
 */
public class RetrofitService {

    private static RetrofitService sInstance;

    private final Retrofit retrofit;

    private RetrofitService() {
        String base = SDKConfig.getBaseUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(base.endsWith("/") ? base : base + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitService getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitService();
        }
        return sInstance;
    }

    static synchronized void reset() {
        sInstance = null;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient client() {
        return (OkHttpClient) retrofit.callFactory();
    }
}
