/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.data.Json;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.litesuits.http.listener.GlobalHttpListener;
import com.litesuits.http.request.param.HttpMethods;

import java.util.Map;

/** The settings of a LiteHttp; built by LiteHttp.build(context) and turned into one by create(). */
public class HttpConfig {
    protected Context context;
    protected boolean debugged;
    protected HttpMethods defaultHttpMethod = HttpMethods.Get;
    protected Map<String, String> commonHeaders;
    protected HttpUrlClient httpClient = new HttpUrlClient();
    protected boolean doStatistics;
    protected boolean detectNetwork;
    protected int socketTimeout = 20000;
    protected int connectTimeout = 20000;
    protected GlobalHttpListener globalHttpListener;
    protected String baseUrl;

    public HttpConfig(Context context) {
        this.context = context;
    }

    public LiteHttp create() {
        return new LiteHttp(this);
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebugged() {
        return debugged;
    }

    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    public HttpMethods getDefaultHttpMethod() {
        return defaultHttpMethod;
    }

    public HttpConfig setDefaultHttpMethod(HttpMethods defaultHttpMethod) {
        this.defaultHttpMethod = defaultHttpMethod;
        return this;
    }

    public Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    public HttpConfig setCommonHeaders(Map<String, String> commonHeaders) {
        this.commonHeaders = commonHeaders;
        return this;
    }

    public HttpUrlClient getHttpClient() {
        return httpClient;
    }

    public HttpConfig setHttpClient(HttpUrlClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public HttpConfig setJsonConvertor(Json json) {
        Json.set(json);
        return this;
    }

    public HttpConfig setDoStatistics(boolean doStatistics) {
        this.doStatistics = doStatistics;
        return this;
    }

    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        this.detectNetwork = detectNetwork;
        return this;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public HttpConfig setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public HttpConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public GlobalHttpListener getGlobalHttpListener() {
        return globalHttpListener;
    }

    public HttpConfig setGlobalHttpListener(GlobalHttpListener globalHttpListener) {
        this.globalHttpListener = globalHttpListener;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }
}
