/*
 * Fetches epidemic figures over HTTP with Retrofit and delivers them to a NetCallback.
 * fetchEpidemic wraps the callback in a FetchTask and hands it to ThreadUtil; the task enqueues
 * the EpidemicApi call, and EpidemicCallback parses, stores and reports the reply. One lazily
 * created instance holds the Retrofit service. Its OkHttp client sets each request's User-Agent to
 * the WebView default, with characters outside printable ASCII escaped. The base URL is fixed
 * once, when the class loads, and comes from a system property when that property is set.
 */
package com.brivitro.ztohand.common;

import android.webkit.WebSettings;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.EpidemicApi;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.common.bean.EpidemicItemBean;
import com.brivitro.ztohand.utils.ThreadUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class EpidemicRepository {
    private static final String tag = "===NetEpidemic===";
    /**
     * Computed once at class initialisation, so changing the system property later does not affect
     * this repository.
     */
    private static final String baseUrl = epidemicBaseUrl("https://view.inews.qq.com/g2/");

    /**
     * The server setting (AppConfig.SERVER_PROPERTY, the courier server stand-in) takes the place
     * of the news host when it is set.
     */
    static String epidemicBaseUrl(String production) {
        String server = System.getProperty(AppConfig.SERVER_PROPERTY);
        // An unset, empty or blank property leaves the given production URL unchanged.
        if (server == null || server.trim().isEmpty()) {
            return production;
        }
        server = server.trim();
        // Retrofit needs a base URL that ends in a slash. A property of " x " becomes "x/g2/", and
        // "x/" also becomes "x/g2/", so no double slash appears.
        return (server.endsWith("/") ? server : server + "/") + "g2/";
    }

    private static EpidemicRepository instance;

    public static EpidemicRepository getInstance() {
        // Created on first use; the constructor builds the Retrofit service, so that setup cost is
        // paid here.
        if (instance == null) {
            instance = new EpidemicRepository();
        }
        return instance;
    }

    EpidemicApi api;

    private EpidemicRepository() {
        // Gson turns the JSON reply into EpidemicResponse, and the custom client adds the
        // User-Agent header.
        Retrofit retrofit = new Retrofit.Builder().client(EpidemicRepository.buildClient()).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        api = retrofit.create(EpidemicApi.class);
    }

    public void fetchEpidemic(NetCallback<EpidemicItemBean> callback) {
        // Returns at once. A result arrives later through the callback, and only if the request
        // fails or the reply yields a non-empty list.
        ThreadUtil.execute(new FetchTask(callback));
    }

    private static OkHttpClient buildClient() {
        return NBSOkHttp3Instrumentation.builderInit()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any User-Agent already on the request instead of
                        // adding a second one. The agent string is rebuilt for every request.
                        Request request = chain.request().newBuilder()
                                .header("User-Agent", getEscapedUserAgent())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
    }

    // The WebView user agent with every character outside printable ASCII written as \\uXXXX
    static String getEscapedUserAgent() {
        String userAgent = "";
        // If WebView cannot supply its default agent, the exception is printed and the header
        // value stays the empty string.
        try {
            userAgent = WebSettings.getDefaultUserAgent(MyAppLike.getInstance());
        }catch (Exception e){
            e.printStackTrace();
        }
        final int length = userAgent.length();
        final StringBuilder buffer = new StringBuilder();
        for (int index = 0; index < length; index++) {
            final char character = userAgent.charAt(index);
            // OkHttp rejects header values that contain control or non-ASCII characters, so 0x00
            // to 0x1f and 0x7f upward are escaped. For example, é (0xe9) becomes backslash-u00e9
            // and a tab becomes backslash-u0009, while space through tilde pass unchanged.
            if (character <= 0x1f || character >= 0x7f) {
                buffer.append(String.format("\\u%04x", (int) character));
            } else {
                buffer.append(character);
            }
        }
        return buffer.toString();
    }

    /**
     * An inner class, so run() can reach the outer instance's api; EpidemicCallback reads callback
     * back from this task when the reply arrives.
     */
    class FetchTask implements Runnable {

        NetCallback<EpidemicItemBean> callback;

        public FetchTask(NetCallback<EpidemicItemBean> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // enqueue is asynchronous, so run() returns before the reply arrives. A null callback
            // is allowed and simply receives no notification.
            api.getEpidemic().enqueue(new EpidemicCallback(this));
        }
    }
}
