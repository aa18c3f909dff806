/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/** Runs requests synchronously with the settings of its HttpConfig. */
public class LiteHttp {
    private final HttpConfig config;

    LiteHttp(HttpConfig config) {
        this.config = config;
    }

    public static HttpConfig build(Context context) {
        return new HttpConfig(context);
    }

    public HttpConfig getConfig() {
        return config;
    }

    /** Runs the request; a failure is thrown. */
    public <T> Response<T> executeOrThrow(AbstractRequest<T> request) throws HttpException {
        Response<T> response = execute(request);
        if (response.getException() != null) {
            throw response.getException();
        }
        return response;
    }

    /** Runs the request; a failure is kept in the response. */
    public <T> Response<T> execute(AbstractRequest<T> request) {
        if (request.getMethod() == null) {
            request.setMethod(config.getDefaultHttpMethod());
        }
        request.setBaseUrl(config.getBaseUrl());
        Response<T> response = new Response<T>(request);
        if (config.getGlobalHttpListener() != null) {
            config.getGlobalHttpListener().onStart(request);
        }
        long start = System.currentTimeMillis();
        int[] status = new int[1];
        try {
            String text = config.getHttpClient().connect(config, request, status);
            response.setHttpStatus(new HttpStatus(status[0], ""));
            response.setResult(request.parse(text));
            if (config.getGlobalHttpListener() != null) {
                config.getGlobalHttpListener().onSuccess(response.getResult(), response);
            }
        } catch (HttpException e) {
            response.setException(e);
            if (config.getGlobalHttpListener() != null) {
                config.getGlobalHttpListener().onFailure(e, response);
            }
        }
        response.setUseTime(System.currentTimeMillis() - start);
        return response;
    }
}
